/*
 * Adapts a Kotlin one-argument function to a LiveData Observer: onChanged passes each value to the
 * function and drops its result. equals and hashCode delegate to the wrapped function, so two
 * adapters around the same function instance are equal.
 */
package com.renlavel.gps.tracker.report;

import androidx.lifecycle.Observer;

final class LambdaObserver implements Observer, kotlin.jvm.internal.FunctionAdapter {
    private final kotlin.jvm.functions.Function1 function;

    LambdaObserver(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final kotlin.Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // An object that is not both an Observer and a FunctionAdapter is never equal to this one.
        if (!(obj instanceof Observer) || !(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(getFunctionDelegate(), ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
