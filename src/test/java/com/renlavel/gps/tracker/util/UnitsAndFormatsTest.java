/*
 * Checks the unit and format helpers. DistanceCalculator is tested for each DistanceUnit, and
 * MeasurementUnits for reading the distance unit from the stored profile setting. The two duration
 * formatters are tested by their expected strings. These strings fix the rounding: leftover
 * seconds are dropped, and DurationFormatter turns negative input into zero.
 */
package com.renlavel.gps.tracker.util;

import static org.junit.Assert.assertEquals;

import com.renlavel.gps.tracker.model.UserProfileSettingDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnitsAndFormatsTest {

    @Test
    public void distanceFollowsTheChosenUnit() {
        // Equal points give exactly zero, with a tolerance of 0.
        assertEquals(0.0, DistanceCalculator.calculateDistance(28.6, 77.2, 28.6, 77.2, DistanceUnit.KILO_METER), 0.0);
        // One degree of latitude is 60 nautical miles: 69.09 statute miles, 111.19 km.
        double miles = DistanceCalculator.calculateDistance(10.0, 77.0, 11.0, 77.0, DistanceUnit.MILES);
        double km = DistanceCalculator.calculateDistance(10.0, 77.0, 11.0, 77.0, DistanceUnit.KILO_METER);
        double meters = DistanceCalculator.calculateDistance(10.0, 77.0, 11.0, 77.0, DistanceUnit.METER);
        assertEquals(69.09, miles, 0.01);
        assertEquals(111.19, km, 0.01);
        // The meter result must equal the kilometer result times 1000 to within 1e-6.
        assertEquals(km * 1000, meters, 1e-6);
    }

    @Test
    public void distancesAndLabelsFollowTheProfileSetting() {
        new PrefUtils(RuntimeEnvironment.getApplication());
        // With no stored profile setting the unit is kilometers, so 2500 m gives 2.5.
        assertEquals(2.5, MeasurementUnits.companion.convertMetersToUnit(2500), 1e-9);
        assertEquals("km", MeasurementUnits.getDistanceLabel(RuntimeEnvironment.getApplication()));

        UserProfileSettingDTO settings = new UserProfileSettingDTO();
        settings.setDistanceUnits(DistanceUnit.MILES);
        PrefUtils.Companion.setUserProfileSetting(settings);
        // The setting is staged; the next setter's commit writes it, as after sign-in.
        PrefUtils.Companion.setUserTimezone("UTC");
        // 2500 m is 2.5 km, and 2.5 × 0.621 = 1.5525, so miles come from kilometers times 0.621.
        assertEquals(1.5525, MeasurementUnits.companion.convertMetersToUnit(2500), 1e-9);
        assertEquals("mi", MeasurementUnits.getDistanceLabel(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void durationDropsLeftoverSecondsAndCarriesMinutesIntoHours() {
        // 3725 s is 1 h, 2 min and 5 s; the 5 s are dropped, and 59 s rounds down to 0 minutes.
        assertEquals("1H 2M", DurationFormatter.INSTANCE.formatDuration(3725));
        assertEquals("0H 0M", DurationFormatter.INSTANCE.formatDuration(59));
        assertEquals("0H 59M", DurationFormatter.INSTANCE.formatDuration(3599));
        assertEquals("0H 0M", DurationFormatter.INSTANCE.formatDuration(-120));
    }

    @Test
    public void reportDurationsLeaveOutZeroPartsAndSplitDays() {
        DateFormatter formatter = DateFormatter.instance;
        // 86460 s is 1 day and 1 minute, so zero hours are left out, yet 59 s still prints as "0h
        // 0m". formatHoursMinutes carries the day of 90061 s into 25 hours, while
        // formatElapsedClock adds a days field only from one day up.
        assertEquals("1d 1m", formatter.formatDuration(86460));
        assertEquals("0h 0m", formatter.formatDuration(59));
        assertEquals("2h 5m 7s", formatter.formatDurationWithSeconds(7507));
        assertEquals("25:01", formatter.formatHoursMinutes(90061));
        assertEquals("01:01:01:01", formatter.formatElapsedClock(90061));
        assertEquals("00:59:59", formatter.formatElapsedClock(3599));
    }
}
