// Stand-in for Play services Tasks (com.google.android.gms.tasks.RuntimeExecutionException):
// thrown by getResult() of a task that failed, wrapping the failure.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
