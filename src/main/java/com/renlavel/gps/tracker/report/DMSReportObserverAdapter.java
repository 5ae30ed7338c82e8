/*
 * Adapts a Kotlin Function1 to a LiveData Observer for the DMS report: each emitted value is
 * passed to the function. Equality and hashing follow the wrapped function, so two adapters around
 * one function are equal.
 */
package com.renlavel.gps.tracker.report;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.Function;

final class DMSReportObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    /**
     * The wrapped function is fixed at construction and is the only state that equals and hashCode
     * use.
     */
    DMSReportObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        // Whatever the function returns, usually Unit, is discarded.
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Compares delegates only when the other object is both an Observer and a FunctionAdapter;
        // any other object is unequal.
        return other instanceof Observer && other instanceof FunctionAdapter ? kotlin.jvm.internal.Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    /**
     * The hash uses only the wrapped function, matching what equals compares through getFunctionDelegate().
     */
    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
