/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each value the LiveData emits
 * is passed straight to the wrapped function. Equality and hash code follow the wrapped function
 * rather than the wrapper, so two wrappers around the same function are equal, which matters for
 * lookups such as removing an observer.
 */
package com.renlavel.gps.tracker.newVehicle;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p1) {
        this.function.invoke(p1);
    }

    @Override
    public final boolean equals(Object other) {
        // A match needs an object that is both an Observer and a FunctionAdapter; two
        // FunctionObservers built around SaveBooleanAction.INSTANCE are equal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
