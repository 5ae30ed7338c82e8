/*
 * Converts a count between kotlin.time units through java.util.concurrent.TimeUnit, and both
 * methods do the same thing. TimeUnit.convert truncates toward zero and saturates at
 * Long.MIN_VALUE or Long.MAX_VALUE on overflow, so 1500 milliseconds converted to seconds gives 1.
 */
package app.time;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

abstract class TimeConversion {
    public static final long convertTime(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    public static final long convertTimeUnits(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }
}
