package app.expr;

import mb.i_2;
import mb.u_2;

/**
 * Base for kinds backed by a list; f() is true for all of them, while count() is decided by each
 * subclass.
 */
public abstract class ListExpr extends Expr {
    protected ListExpr(i_2 d) {
        super(d);
    }

    @Override
    protected boolean f() {
        return true;
    }

    public static class CountExpr extends ListExpr {
        public CountExpr(i_2 d) {
            super(d);
        }

        /**
         * Unlike its siblings, this count is read from the wrapped list instead of being a
         * constant.
         */
        @Override
        public int count() {
            return ((i_2) d()).p1(1).n1(u_2.C8);
        }
    }

    public static class ThreeExpr extends ListExpr {
        public ThreeExpr(i_2 d) {
            super(d);
        }

        @Override
        public int count() {
            return 3;
        }
    }

    public static class ThreeArgExpr extends ListExpr {
        public ThreeArgExpr(i_2 d) {
            super(d);
        }

        @Override
        public int count() {
            return 3;
        }
    }

    public static class OneExpr extends ListExpr {
        public OneExpr(i_2 d) {
            super(d);
        }

        @Override
        public int count() {
            return 1;
        }
    }

}
