/*
 * Describes one stop in a trip, with its times, point of interest, halt time, distance and
 * duration from the previous stop, and speed. A static counter shared by all instances numbers the
 * stops. Callers reset the counter, then call setIndex() on each stoppage in turn; each call takes
 * the next number. Without a reset, numbering carries on from the last list built.
 */
package com.renlavel.gps.tracker.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StoppageModel {

    /**
     * The Companion singleton holds the accessors for the shared static counter.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * One counter for the whole class, not per instance; every setIndex() call on any stoppage
     * advances it.
     */
    private static int index;
    private String arrivalTime;
    private int averageSpeed;
    private String departureTime;
    private String distanceFromPrevious;
    private String durationFromPrevious;
    private int number;
    private String poi;
    private String stoppageHaltTime;

    // Static shortcut to the companion method, for Kotlin callers.
    public static void resetIndex() {
        Companion.resetIndex();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public overload taking an unused marker, so the static field above can construct the
         * singleton with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getIndex() {
            return StoppageModel.index;
        }

        /**
         * Sets the counter to 0, so the next setIndex() hands out 1.
         */
        public final void resetIndex() {
            setIndex(0);
        }

        public final void setIndex(int index) {
            StoppageModel.index = index;
        }
    }

    public final String getArrivalTime() {
        return arrivalTime;
    }

    public final int getAverageSpeed() {
        return averageSpeed;
    }

    public final String getDepartureTime() {
        return departureTime;
    }

    public final String getDistanceFromPrevious() {
        return distanceFromPrevious;
    }

    public final String getDurationFromPrevious() {
        return durationFromPrevious;
    }

    /**
     * Returns the shared counter, not this stoppage's number; after three stops are numbered it
     * reads 3 on every instance. Use getNumber for this stop's own value.
     */
    public final int getIndex() {
        return index;
    }

    /**
     * 0 until setIndex() is called on this instance.
     */
    public final int getNumber() {
        return number;
    }

    public final String getPoi() {
        return poi;
    }

    public final String getStoppageHaltTime() {
        return stoppageHaltTime;
    }

    public final void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public final void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public final void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public final void setDistanceFromPrevious(String distanceFromPrevious) {
        this.distanceFromPrevious = distanceFromPrevious;
    }

    public final void setDurationFromPrevious(String durationFromPrevious) {
        this.durationFromPrevious = durationFromPrevious;
    }

    // Advances the shared counter and takes its new value as this stoppage's number.
    public final void setIndex() {
        // Trace: after resetIndex, three stoppages calling this in turn get numbers 1, 2 and 3,
        // and the counter is left at 3.
        int nextIndex = index + 1;
        index = nextIndex;
        number = nextIndex;
    }

    public final void setPoi(String poi) {
        this.poi = poi;
    }

    public final void setStoppageHaltTime(String stoppageHaltTime) {
        this.stoppageHaltTime = stoppageHaltTime;
    }
}
