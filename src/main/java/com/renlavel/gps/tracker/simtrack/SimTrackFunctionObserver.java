/*
 * Passes each value LiveData delivers to the wrapped one-argument function and discards whatever
 * the function returns.
 */
package com.renlavel.gps.tracker.simtrack;

import androidx.lifecycle.Observer;

import kotlin.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a LiveData observer.
final class SimTrackFunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    SimTrackFunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // The other object must be an observer and a function adapter; two wrappers around equal
        // functions then compare equal.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Hashing the wrapped function keeps equal wrappers in the same hash bucket.
        return getFunctionDelegate().hashCode();
    }
}
