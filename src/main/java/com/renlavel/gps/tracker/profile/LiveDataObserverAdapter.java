package com.renlavel.gps.tracker.profile;

import androidx.lifecycle.Observer;

import dg.l_2;

import eg.h_2;

import rf.c_2;

/**
 * Lets a function object observe LiveData: every changed value is passed straight to its i method.
 */
final class LiveDataObserverAdapter implements Observer, h_2 {
    private final l_2 function;

    LiveDataObserverAdapter(l_2 function) {
        this.function = function;
    }

    @Override
    public final c_2 a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.i(obj);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof Observer && other instanceof h_2 ? eg.m.d(this.a(), ((h_2) other).a()) : false;
    }

    /**
     * The hash depends only on the wrapped function, the same value that equals compares through
     * a().
     */
    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
