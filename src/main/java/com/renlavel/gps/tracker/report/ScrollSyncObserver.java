package com.renlavel.gps.tracker.report;

import androidx.lifecycle.Observer;

import dg.Function1;
import eg.FunctionAdapter;
import eg.Intrinsics;
import rf.Function;

// Forwards LiveData changes to a Kotlin function.
final class ScrollSyncObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    ScrollSyncObserver(Function1 function) {
        Intrinsics.i(function, "function");
        this.function = function;
    }

    public final Function a() {
        return this.function;
    }

    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Equality and hashCode both go by the wrapped function, so two wrappers of one function
     * compare equal.
     */
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.d(a(), ((FunctionAdapter)other).a()) : false;
    }

    public final int hashCode() {
        return a().hashCode();
    }
}
