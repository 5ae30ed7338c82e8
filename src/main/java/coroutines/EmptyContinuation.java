/*
 * A singleton continuation with the empty coroutine context that discards every resumption,
 * whether it carries a value or a failure.
 */
package coroutines;

final class EmptyContinuation implements kotlin.coroutines.Continuation {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
    private static final kotlin.coroutines.CoroutineContext context = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;

    private EmptyContinuation() {
    }

    @Override // kotlin.coroutines.Continuation
    public kotlin.coroutines.CoroutineContext getContext() {
        return context;
    }

    @Override // kotlin.coroutines.Continuation
    public void resumeWith(Object obj) {
    }
}
