/*
 * Formats a mileage axis value as a whole number of kilometres, dropping the fraction, so 399.7
 * becomes "399 km"; configureAxis uses the single INSTANCE.
 */
package com.renlavel.gps.tracker.fuel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class KmLabelFormatter extends Lambda implements Function1 {
    public static final KmLabelFormatter INSTANCE = new KmLabelFormatter();

    KmLabelFormatter() {
        super(1);
    }

    public final String format(float f) {
        return (int) f + " km";
    }

    @Override
    public Object invoke(Object o) {
        return format(((Number) o).floatValue());
    }
}
