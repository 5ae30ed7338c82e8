/*
 * A cancellation exception that records which flow collector aborted the flow. Since
 * fillInStackTrace only sets an empty stack, throwing it captures no trace.
 */
package coroutines;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    /**
     * Transient, so serialization does not carry it; FlowExceptionsKt compares it by reference.
     */
    public final transient kotlinx.coroutines.flow.FlowCollector owner;

    public AbortFlowException(kotlinx.coroutines.flow.FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override // java.lang.Throwable
    public Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
