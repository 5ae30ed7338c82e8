package com.renlavel.gps.tracker.fuel;

import dg.l_2;

import eg.n_2;

final class KmLabelFormatter extends n_2 implements l_2 {
    public static final KmLabelFormatter INSTANCE = new KmLabelFormatter();

    KmLabelFormatter() {
        super(1);
    }

    public final String format(float f) {
        // The value is truncated toward zero and "km" is always appended, so 399.7 becomes "399
        // km".
        return (int) f + " km";
    }

    @Override
    public Object i(Object o) {
        return format(((Number) o).floatValue());
    }
}
