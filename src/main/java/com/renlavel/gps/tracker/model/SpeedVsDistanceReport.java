/*
 * Holds distance in four speed bands for one ouid. Setters store raw doubles, and each band getter
 * returns the value rounded to two decimals. Rounding only happens on read, so the stored values
 * keep full precision.
 */
package com.renlavel.gps.tracker.model;

import java.util.Arrays;
import java.util.Locale;

public final class SpeedVsDistanceReport {

    private double eightyPlus;
    private double fortyToSixty;
    private String ouid;
    private double sixtyToEighty;
    private double zeroToForty;

    // The distance getters round their value to two decimals.
    public final double getEightyPlus() {
        // Locale.US makes the formatter write '.' as the decimal mark, which Double.parseDouble
        // needs; under a comma locale it would throw. Arrays.copyOf only wraps the value as the
        // one-element varargs array. For example, 7.256 formats to "7.26" and is returned as 7.26.
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(eightyPlus)}, 1));
        return Double.parseDouble(format);
    }

    public final double getFortyToSixty() {
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(fortyToSixty)}, 1));
        return Double.parseDouble(format);
    }

    public final String getOuid() {
        return ouid;
    }

    public final double getSixtyToEighty() {
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(sixtyToEighty)}, 1));
        return Double.parseDouble(format);
    }

    public final double getZeroToForty() {
        String format = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(zeroToForty)}, 1));
        return Double.parseDouble(format);
    }

    /**
     * Stores the value unrounded; rounding happens only in the getter.
     */
    public final void setEightyPlus(double eightyPlus) {
        this.eightyPlus = eightyPlus;
    }

    public final void setFortyToSixty(double fortyToSixty) {
        this.fortyToSixty = fortyToSixty;
    }

    public final void setOuid(String ouid) {
        this.ouid = ouid;
    }

    public final void setSixtyToEighty(double sixtyToEighty) {
        this.sixtyToEighty = sixtyToEighty;
    }

    public final void setZeroToForty(double zeroToForty) {
        this.zeroToForty = zeroToForty;
    }
}
