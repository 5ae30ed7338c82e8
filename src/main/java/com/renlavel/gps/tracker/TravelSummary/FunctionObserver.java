/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, and onChanged passes each
 * emitted value to that function. equals and hashCode compare only the wrapped function, so two
 * wrappers around the same function count as the same observer.
 */
package com.renlavel.gps.tracker.TravelSummary;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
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
        // Anything that is not both an Observer and a FunctionAdapter is unequal, even if it wraps
        // the same function.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing only the delegate, so equal wrappers share a hash.
        return getFunctionDelegate().hashCode();
    }
}
