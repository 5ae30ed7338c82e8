/*
 * Adapts a Kotlin one-argument function to LiveData's Observer interface, so that a Kotlin-style
 * lambda can be passed to observe.
 */
package app.dialog;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

// Passes each LiveData value on to a Kotlin function.
final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        // Two instances are equal only when both are observers exposing equal wrapped functions,
        // so wrapping the same function twice yields equal observers.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter))
            return z;
        else
            z = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        return z;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped function itself, which keeps hashCode consistent with equals.
        return getFunctionDelegate().hashCode();
    }

}
