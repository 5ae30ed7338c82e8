package com.renlavel.gps.tracker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UnitsAndFormatsTest {

    @Test
    public void distanceFollowsTheChosenUnit() {
        assertEquals(0.0, DistanceCalculator.calculateDistance(28.6, 77.2, 28.6, 77.2, DistanceUnit.KILO_METER), 0.0);
        // One degree of latitude is 60 nautical miles: 69.09 statute miles, 111.19 km.
        double miles = DistanceCalculator.calculateDistance(10.0, 77.0, 11.0, 77.0, DistanceUnit.MILES);
        double km = DistanceCalculator.calculateDistance(10.0, 77.0, 11.0, 77.0, DistanceUnit.KILO_METER);
        double meters = DistanceCalculator.calculateDistance(10.0, 77.0, 11.0, 77.0, DistanceUnit.METER);
        assertEquals(69.09, miles, 0.01);
        assertEquals(111.19, km, 0.01);
        assertEquals(km * 1000, meters, 1e-6);
    }

    @Test
    public void durationDropsLeftoverSecondsAndCarriesMinutesIntoHours() {
        assertEquals("1H 2M", DurationFormatter.INSTANCE.formatDuration(3725));
        assertEquals("0H 0M", DurationFormatter.INSTANCE.formatDuration(59));
        assertEquals("0H 59M", DurationFormatter.INSTANCE.formatDuration(3599));
        assertEquals("0H 0M", DurationFormatter.INSTANCE.formatDuration(-120));
    }
}
