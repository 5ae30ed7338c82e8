/*
 * Lists support ticket states with their display strings. The companion maps a string back to its
 * constant.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum TicketStatus {
    ALL("All"),
    PENDING("Pending"),
    ANSWERED("Answered"),
    CLOSED("Closed");

    public static final Companion Companion = new Companion(null);
    private final String value;

    TicketStatus(String value) {
        this.value = value;
    }

    public final String getValue(){
        return value;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }

        public final TicketStatus getStatus(String value) {

            for (TicketStatus status : TicketStatus.values())
                if (Intrinsics.areEqual(status.value, value))
                    return status;
            return  null;
        }
    }

}
