/*
 * Lets a Kotlin Function1 serve as a LiveData Observer: each onChanged value is passed straight to
 * the wrapped function. Two adapters count as equal, and hash the same, when their wrapped
 * functions are equal.
 */
package com.renlavel.gps.tracker.profile;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.Function;

final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    /**
     * Keeps the function for the adapter's whole life; this is the only value that equals and
     * hashCode depend on.
     */
    LiveDataObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        // The function's return value is dropped, because Observer.onChanged returns nothing.
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter compares by delegate, so two separate
        // adapters around one function are equal. Anything else is unequal.
        return other instanceof Observer && other instanceof FunctionAdapter ? kotlin.jvm.internal.Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    /**
     * The hash depends only on the wrapped function, the same value that equals compares through
     * getFunctionDelegate().
     */
    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
