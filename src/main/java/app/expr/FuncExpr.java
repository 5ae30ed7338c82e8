package app.expr;

import java.util.Arrays;

import mb.a0_2;
import mb.i_2;
import mb.u_2;

public abstract class FuncExpr extends Expr {
    protected FuncExpr(i_2 d) {
        super(d);
    }

    @Override
    protected boolean f() {
        return true;
    }

    /**
     * Extends NoArgExpr but overrides f() to true and takes its count from the inner expression.
     */
    public static class WrapExpr extends NoArgExpr {
        public WrapExpr(i_2 d) {
            super(d);
        }

        @Override
        protected boolean f() {
            return true;
        }

        @Override
        public int count() {
            // Parses the second element on every call; if parse finds no matching kind it returns
            // null and this call throws NullPointerException.
            return Expr.parse(((i_2) d()).j1(1)).count();
        }

        public Expr unwrap() {
            return Expr.parse(((i_2) d()).j1(1));
        }

        /**
         * Builds the two-element list headed by ga, the shape parse turns back into a WrapExpr.
         */
        public WrapExpr(Expr expr) {
            super(new i_2(Arrays.asList(new a0_2[]{u_2.ga, expr.d()})));
        }

    }

    public static class NoArgExpr extends Expr {
        public NoArgExpr() {
            super(u_2.ga);
        }

        @Override
        protected boolean f() {
            return false;
        }

        @Override
        public int count() {
            return 0;
        }


        /**
         * Lets WrapExpr supply its own list instead of the bare ga value.
         */
        protected NoArgExpr(a0_2 d) {
            super(d);
        }

    }

    /**
     * Adds nothing; the separate type only records that the list did not have four elements.
     */
    public static class ArgsExpr extends CountArgsExpr {
        public ArgsExpr(i_2 d) {
            super(d);
        }
    }

    public static class CountArgsExpr extends FuncExpr {
        protected int argCount = 0;

        public CountArgsExpr(i_2 d) {
            super(d);
            // Counted once here; count() returns this stored number afterwards.
            this.argCount = d.l1(1).size();
        }

        @Override
        public int count() {
            return argCount;
        }

    }

    public static class UnaryFuncExpr extends FuncExpr {
        public UnaryFuncExpr(i_2 d) {
            super(d);
        }

        @Override
        public int count() {
            return 1;
        }

    }

    public static class BinaryFuncExpr extends FuncExpr {
        public BinaryFuncExpr(i_2 d) {
            super(d);
        }

        @Override
        public int count() {
            return 1;
        }
    }

}
