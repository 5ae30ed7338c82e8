/*
 * Lets an abort pass only where the collector matches by reference; an abort owned by any other
 * collector is thrown again.
 */
package coroutines;

public abstract class FlowExceptionsKt {
    public static final void rethrowIfNotOwner(AbortFlowException abortFlowException, kotlinx.coroutines.flow.FlowCollector owner) {
        if (abortFlowException.owner != owner) {
            throw abortFlowException;
        }
    }
}
