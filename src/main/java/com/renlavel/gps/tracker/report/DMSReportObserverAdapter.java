package com.renlavel.gps.tracker.report;

import androidx.lifecycle.Observer;

import dg.l_2;

import eg.h_2;

import rf.c_2;

/**
 * Same adapter as LiveDataObserverAdapter, used for report observers: each new LiveData value goes
 * straight to the wrapped function's i.
 */
final class DMSReportObserverAdapter implements Observer, h_2 {
    private final l_2 function;

    DMSReportObserverAdapter(l_2 function) {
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
     * The hash uses only the wrapped function, matching what equals compares through a().
     */
    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}
