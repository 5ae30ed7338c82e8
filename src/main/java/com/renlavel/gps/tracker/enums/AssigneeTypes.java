/*
 * Names the kinds of target an item can be assigned to, each backed by a string resource, and
 * converts a label back to its type by resolving each resource through the given Context.
 */
package com.renlavel.gps.tracker.enums;

import android.content.Context;

import co.tbtrack.gps.R;

import java.util.NoSuchElementException;

public enum AssigneeTypes {
    All_Vehicles(R.string.all_vehicles),
    CLIENT(R.string.client),
    VEHICLE(R.string.vehicle),
    TRANSPORTER(R.string.transporter),
    GROUP(R.string.group);

    private final int resourceId;

    public static final Companion Companion = new Companion();

    // Static shortcut to the companion method, for Kotlin callers.
    public static AssigneeTypes getTypeByValue(Context context, String value) {
        return Companion.getTypeByValue(context, value);
    }

    public static final class Companion {
        private Companion() {
        }

        // Matches the localized label of each type, ignoring case
        public final AssigneeTypes getTypeByValue(Context context, String value) {
            // Labels are resolved at call time, so the match follows the Context's current locale;
            // if R.string.vehicle reads "Vehicle", the input "VEHICLE" returns VEHICLE.
            for (AssigneeTypes entries : AssigneeTypes.values())
            {   if (kotlin.text.StringsKt.equals(context.getString(entries.getResourceId()), value, true))
            {
                return  entries;
            }
            }
            // When nothing matches, this lookup throws instead of returning null, so the caller
            // must handle the exception.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        }
    }

    AssigneeTypes(int i) {
        this.resourceId = i;

    }

    public final int getResourceId() {
        return this.resourceId;
    }
}
