/*
 * Computes the great-circle distance between two latitude/longitude points with the spherical law
 * of cosines, giving statute miles unless kilometers or meters are asked for.
 */
package com.renlavel.gps.tracker.util;

public final class DistanceCalculator {

    public static final DistanceCalculator instance = new DistanceCalculator();

    private DistanceCalculator() {

    }

    public static double calculateDistance(double lat1, double lon1, double lat2, double lon2, DistanceUnit unit) {
        // Identical points return 0 directly; through the formula, rounding can push the cosine
        // sum just above 1, where Math.acos gives NaN.
        if ((lat1 == lat2) && (lon1 == lon2)) {
            return 0;
        } else {
            double theta = lon1 - lon2;
            // Central angle in degrees times 60 nautical miles per degree times 1.1515 gives
            // statute miles, about 69.09 per degree.
            double dist = instance.toDegrees(Math.acos(Math.sin(instance.toRadians(lat1)) * Math.sin(instance.toRadians(lat2)) + Math.cos(instance.toRadians(lat1)) * Math.cos(instance.toRadians(lat2)) * Math.cos(instance.toRadians(theta)))) * 60 * 1.1515;
            // Any unit other than these two leaves the result in miles.
            if (unit == DistanceUnit.KILO_METER) {
                dist = dist * 1.609344;
            } else if (unit == DistanceUnit.METER) {
                dist = dist * 1.609344 * 1000;
            }
            return (dist);
        }
    }

    private double toRadians(double degree) {
        return degree * Math.PI / 180;
    }

    private double toDegrees(double rad) {
        return rad * 180 / Math.PI;
    }

}
