package com.renlavel.gps.tracker.report;

import androidx.lifecycle.Observer;

/**
 * Wraps a function as a LiveData Observer and passes each value to it. hashCode is the wrapped
 * function's hash.
 */
final class LambdaObserver implements Observer, eg.h_2 {
    private final dg.l_2 function;

    LambdaObserver(dg.l_2 function) {
        this.function = function;
    }

    @Override
    public final rf.c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.i(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both an Observer and this interface can compare equal.
        if (!(obj instanceof Observer) || !(obj instanceof eg.h_2)) {
            return false;
        }
        return eg.m.d(a(), ((eg.h_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}
