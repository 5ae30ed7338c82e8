/*
 * Names four account kinds, each with a display value that the Companion lookup maps back to its
 * constant, returning null when no value matches.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum UserTypes {
    CLIENT("Client"),
    TRANSPORTER("Transporter"),
    USER("User"),
    GROUP("Group");

    public static final Companion Companion = new Companion(null);

    private String value;

    UserTypes(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans the constants in declaration order with null-safe, case-sensitive equality and
         * returns the first whose value equals the argument. For example, "client" gives null
         * while "Client" gives CLIENT.
         */
        public final UserTypes getAnnouncementForByValue(String value) {
            UserTypes[] values = values();
            for (UserTypes announcementFor : values) {
                if (Intrinsics.areEqual(announcementFor.value, value)) {
                    return announcementFor;
                }
            }
            return null;
        }
    }
}
