/*
 * Adapts a Kotlin one-argument function to an androidx Observer: each value LiveData delivers goes
 * straight to the function's invoke. As a FunctionAdapter it exposes that function as its
 * delegate, and equals and hashCode are based on the delegate rather than on the wrapper object.
 */
package com.renlavel.gps.tracker.settings;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards LiveData changes to a Kotlin function
 */
final class FunctionObserver implements Observer, FunctionAdapter {

    private final Function1 function;

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Any Observer that is also a FunctionAdapter counts as equal when its delegate equals this
     * one's, so two wrappers around the same function compare equal.
     */
    @Override
    public final boolean equals(Object otherLiveData) {
        if (!(otherLiveData instanceof Observer && otherLiveData instanceof FunctionAdapter)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) otherLiveData).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
