package app.expr;

import mb.c0_2;

public abstract class SimpleExpr extends c0_2 {
    protected SimpleExpr() {
        // Passes null as the wrapped object, so these kinds carry no data of their own.
        super(null);
    }

    public abstract static class SimpleExprImpl extends SimpleExpr {

    }
}
