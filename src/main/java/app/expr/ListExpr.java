/*
 * List-backed colour-space kinds that parse chooses for CalGray (OneExpr), CalRGB (ThreeArgExpr),
 * Lab (ThreeExpr) and ICCBased (CountExpr). Only CountExpr reads its count from the data.
 */
package app.expr;

import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.PdfName;

/**
 * Base for kinds backed by a list; isWrappedObjectMustBeIndirect() is true for all of them, while count() is decided by each
 * subclass.
 */
public abstract class ListExpr extends Expr {
    protected ListExpr(PdfArray d) {
        super(d);
    }

    @Override
    protected boolean isWrappedObjectMustBeIndirect() {
        return true;
    }

    public static class CountExpr extends ListExpr {
        public CountExpr(PdfArray d) {
            super(d);
        }

        @Override
        public int count() {
            // Reads N from the stream at index 1 on every call, so an ICC stream with N 4 gives 4.
            return ((PdfArray) getPdfObject()).getAsStream(1).getAsInt(PdfName.N);
        }
    }

    public static class ThreeExpr extends ListExpr {
        public ThreeExpr(PdfArray d) {
            super(d);
        }

        @Override
        public int count() {
            // Returns 3 for Lab whatever the list holds.
            return 3;
        }
    }

    public static class ThreeArgExpr extends ListExpr {
        public ThreeArgExpr(PdfArray d) {
            super(d);
        }

        @Override
        public int count() {
            return 3;
        }
    }

    public static class OneExpr extends ListExpr {
        public OneExpr(PdfArray d) {
            super(d);
        }

        @Override
        public int count() {
            return 1;
        }
    }

}
