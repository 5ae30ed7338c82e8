/*
 * Wraps a Kotlin Function1 as a LiveData Observer; the function's return value is discarded.
 * equals and hashCode depend only on the wrapped function, so two wrappers around one function
 * compare equal.
 */
package com.renlavel.gps.tracker.report;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Function;

// Forwards LiveData changes to a Kotlin function.
final class ScrollSyncObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    ScrollSyncObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final Function getFunctionDelegate() {
        return this.function;
    }

    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Equal to any object that is both an Observer and a FunctionAdapter and has an equal
     * delegate, not only to other instances of this class.
     */
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter ? Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()) : false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
