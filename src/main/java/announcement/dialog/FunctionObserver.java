package announcement.dialog;

import androidx.lifecycle.Observer;

import dg.l_2;

import eg.h_2;
import eg.m;

import rf.c_2;

// Passes every LiveData value on to the wrapped function.
final class FunctionObserver implements Observer, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.i(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the wrapped function from a(), matching hashCode, so observers
        // wrapping the same function are treated as the same observer.
        return (obj instanceof Observer) && (obj instanceof h_2) && m.d(a(), ((h_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
