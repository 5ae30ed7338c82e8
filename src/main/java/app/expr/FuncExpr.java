/*
 * Colour-space kinds built on PDF arrays, where the component count comes from the list contents
 * or is fixed, plus the Pattern kinds. FuncExpr reports its wrapped array as needing to be
 * indirect. NoArgExpr, a direct Expr subclass, wraps the bare Pattern name and reports false, and
 * WrapExpr reuses it for [/Pattern base] lists.
 */
package app.expr;

import java.util.Arrays;

import com.itextpdf.kernel.pdf.PdfObject;
import com.itextpdf.kernel.pdf.PdfArray;
import com.itextpdf.kernel.pdf.PdfName;

public abstract class FuncExpr extends Expr {
    protected FuncExpr(PdfArray d) {
        super(d);
    }

    @Override
    protected boolean isWrappedObjectMustBeIndirect() {
        return true;
    }

    /**
     * Extends NoArgExpr but overrides isWrappedObjectMustBeIndirect() to true and takes its count from the inner expression.
     */
    public static class WrapExpr extends NoArgExpr {
        public WrapExpr(PdfArray d) {
            super(d);
        }

        @Override
        protected boolean isWrappedObjectMustBeIndirect() {
            return true;
        }

        @Override
        public int count() {
            // Parses element 1 on each call, so [/Pattern /DeviceRGB] gives 3; element 1 must be a
            // kind parse recognises.
            return Expr.parse(((PdfArray) getPdfObject()).get(1)).count();
        }

        public Expr unwrap() {
            // Returns a new wrapper on every call rather than a cached one.
            return Expr.parse(((PdfArray) getPdfObject()).get(1));
        }

        /**
         * Builds the two-element list headed by Pattern, the shape parse turns back into a WrapExpr.
         */
        public WrapExpr(Expr expr) {
            super(new PdfArray(Arrays.asList(new PdfObject[]{PdfName.Pattern, expr.getPdfObject()})));
        }

    }

    public static class NoArgExpr extends Expr {
        public NoArgExpr() {
            super(PdfName.Pattern);
        }

        @Override
        protected boolean isWrappedObjectMustBeIndirect() {
            return false;
        }

        @Override
        public int count() {
            // The bare Pattern name carries no component count of its own.
            return 0;
        }


        /**
         * Lets WrapExpr supply its own list instead of the bare Pattern value.
         */
        protected NoArgExpr(PdfObject d) {
            super(d);
        }

    }

    /**
     * Behaves exactly as CountArgsExpr; parse picks it for DeviceN lists whose size is not four.
     */
    public static class ArgsExpr extends CountArgsExpr {
        public ArgsExpr(PdfArray d) {
            super(d);
        }
    }

    public static class CountArgsExpr extends FuncExpr {
        protected int argCount = 0;

        public CountArgsExpr(PdfArray d) {
            super(d);
            // Counted once here from the array at index 1, so [/DeviceN [/C /M /Y] /DeviceCMYK f]
            // gives 3. Later edits to that array do not change argCount.
            this.argCount = d.getAsArray(1).size();
        }

        @Override
        public int count() {
            return argCount;
        }

    }

    public static class UnaryFuncExpr extends FuncExpr {
        public UnaryFuncExpr(PdfArray d) {
            super(d);
        }

        @Override
        public int count() {
            return 1;
        }

    }

    public static class BinaryFuncExpr extends FuncExpr {
        public BinaryFuncExpr(PdfArray d) {
            super(d);
        }

        @Override
        public int count() {
            return 1;
        }
    }

}
