/*
 * A coroutine context that stores an exception alongside another context and forwards get, fold,
 * minusKey and plus to that context. Because the wrapper is not an Element, get never finds it.
 * The contexts returned by plus and minusKey come from the wrapped context alone, so they no
 * longer carry the exception. Only code holding this object can read the exception field.
 */
package coroutines;

import kotlin.jvm.functions.Function2;

public final class ThrowableContext implements kotlin.coroutines.CoroutineContext {
    public final Throwable exception;
    private final kotlin.coroutines.CoroutineContext delegate;

    public ThrowableContext(Throwable th, kotlin.coroutines.CoroutineContext g_2Var) {
        this.exception = th;
        this.delegate = g_2Var;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key c_2Var) {
        return delegate.get(c_2Var);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public Object fold(Object r, Function2 p_2Var) {
        return delegate.fold(r, p_2Var);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key c_2Var) {
        return delegate.minusKey(c_2Var);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext g_2Var) {
        // The result is the wrapped context combined with the argument; the stored exception is
        // not part of it.
        return delegate.plus(g_2Var);
    }
}
