package app.expr;

import mb.u_2;

/**
 * Atom kinds wrap one fixed value, have f() false, and return a constant count that takes no
 * input.
 */
public abstract class AtomExpr extends Expr {
    protected AtomExpr(u_2 s) {
        super(s);
    }

    @Override
    protected boolean f() {
        return false;
    }

    public static class FourAtomExpr extends AtomExpr {
        public FourAtomExpr() {
            super(u_2.r3);
        }

        @Override
        public int count() {
            return 4;
        }
    }

    public static class ThreeAtomExpr extends AtomExpr {
        public ThreeAtomExpr() {
            super(u_2.u3);
        }

        @Override
        public int count() {
            return 3;
        }
    }

    public static class OneAtomExpr extends AtomExpr {
        public OneAtomExpr() {
            super(u_2.s3);
        }

        @Override
        public int count() {
            return 1;
        }
    }

}
