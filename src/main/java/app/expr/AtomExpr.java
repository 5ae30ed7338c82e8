/*
 * Three fixed device colour-space kinds, each wrapping one bare PdfName and returning a constant
 * component count. Expr.parse creates them when the resolved object equals that name.
 */
package app.expr;

import com.itextpdf.kernel.pdf.PdfName;

/**
 * Atom kinds wrap one fixed value, have isWrappedObjectMustBeIndirect() false, and return a constant count that takes no
 * input.
 */
public abstract class AtomExpr extends Expr {
    protected AtomExpr(PdfName s) {
        super(s);
    }

    @Override
    protected boolean isWrappedObjectMustBeIndirect() {
        return false;
    }

    public static class FourAtomExpr extends AtomExpr {
        public FourAtomExpr() {
            super(PdfName.DeviceCMYK);
        }

        @Override
        public int count() {
            // Four components for DeviceCMYK. ThreeAtomExpr and OneAtomExpr below follow the same
            // pattern with 3 and 1.
            return 4;
        }
    }

    public static class ThreeAtomExpr extends AtomExpr {
        public ThreeAtomExpr() {
            super(PdfName.DeviceRGB);
        }

        @Override
        public int count() {
            return 3;
        }
    }

    public static class OneAtomExpr extends AtomExpr {
        public OneAtomExpr() {
            super(PdfName.DeviceGray);
        }

        @Override
        public int count() {
            return 1;
        }
    }

}
