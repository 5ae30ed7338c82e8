/*
 * Packs a duration into one long. The value is shifted left one bit, and the low bit marks the
 * unit: clear for nanoseconds, set for milliseconds. durationOf and toDurationLong choose the
 * unit, and TimeConversion does the conversions.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.LongRange;
import kotlin.ranges.RangesKt;

import kotlin.time.DurationUnit;

public abstract class DurationKt {
    private static final long storeRaw(long value, int flag) {
        // The flag is added after the shift, so it stays in the low bit only when it is 0 or 1.
        return (value << 1) + flag;
    }

    private static final long storeRawFlag(long value) {
        return (value << 1) + 1;
    }

    private static final long storeRawNoFlag(long value) {
        return value << 1;
    }

    private static final long millisToNanosRaw(long value) {
        return value * 1000000;
    }

    public static final long rawFromParts(long value, int flag) {
        return storeRaw(value, flag);
    }

    public static final long rawFromLongOne(long value) {
        return storeRawFlag(value);
    }

    public static final long toNanosFromMillis(long value) {
        return millisToNanosRaw(value);
    }

    public static final long durationOf(int value, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Units up to SECONDS skip the range check. For example, 2 seconds becomes 2000000000 ns,
        // stored as 4000000000.
        return unit.compareTo(DurationUnit.SECONDS) <= 0 ? storeRawNoFlag(TimeConversion.convertTimeUnits(value, unit, DurationUnit.NANOSECONDS)) : toDurationLong(value, unit);
    }

    public static final long toDurationLong(long value, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        DurationUnit durationUnit = DurationUnit.NANOSECONDS;
        long maxInUnit = TimeConversion.convertTimeUnits(4611686018426999999L, durationUnit, unit);
        // Values that fit in nanoseconds keep the low bit clear; larger ones are stored as clamped milliseconds with the low bit set
        return new LongRange(-maxInUnit, maxInUnit).contains(value) ? storeRawNoFlag(TimeConversion.convertTimeUnits(value, unit, durationUnit)) : storeRawFlag(RangesKt.coerceIn(TimeConversion.convertTime(value, unit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L));
    }
}
