package coroutines;

import dg.p_2;

/**
 * Carries an exception alongside a delegate; every interface call is forwarded unchanged to that
 * delegate.
 */
public final class ThrowableContext implements uf.g_2 {
    public final Throwable exception;
    private final uf.g_2 delegate;

    public ThrowableContext(Throwable th, uf.g_2 g_2Var) {
        this.exception = th;
        this.delegate = g_2Var;
    }

    @Override // uf.g_2
    public uf.g_2.b_2 a(uf.g_2.c_2 c_2Var) {
        return delegate.a(c_2Var);
    }

    @Override // uf.g_2
    public Object u(Object r, p_2 p_2Var) {
        return delegate.u(r, p_2Var);
    }

    @Override // uf.g_2
    public uf.g_2 Z(uf.g_2.c_2 c_2Var) {
        return delegate.Z(c_2Var);
    }

    @Override // uf.g_2
    public uf.g_2 h0(uf.g_2 g_2Var) {
        return delegate.h0(g_2Var);
    }
}
