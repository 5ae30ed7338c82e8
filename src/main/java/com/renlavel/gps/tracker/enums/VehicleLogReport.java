/*
 * Names vehicle record items such as imei, subscription and timezone, each with a mutable display
 * label, and maps a label back to its constant. Lookup goes from fromUiValue to the Companion
 * method, which falls back to imei instead of returning null.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum VehicleLogReport {
    imei("Imei"),
    simno("Sim No."),
    subscription("Subscription"),
    inactive("Inactive"),
    active("Active"),
    timezone("Timezone"),
    ignitionWireNotConnectedChange("Ignition Wire Not connected change"),
    ignitionWirePositiveChange("Ignition wire positive change"),
    autoRenewal("Auto Renewal"),
    vehicleNo("Vehicle No.");

    public static final Companion Companion = new Companion(null);

    private String uiValue;

    VehicleLogReport(String uiValue) {
        this.uiValue = uiValue;
    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final void setUiValue(String uiValue) {
        // Rejects null with an exception, so a label never becomes null through this setter.
        Intrinsics.checkNotNullParameter(uiValue, "<set-?>");
        this.uiValue = uiValue;
    }

    public static VehicleLogReport fromUiValue(String uiValue) {
        return Companion.getUiValue(uiValue);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Compares exactly and case-sensitively in declaration order. Any unmatched text,
         * including null, returns imei, so from the result alone a caller cannot tell "Imei" from
         * an unknown label.
         */
        public final VehicleLogReport getUiValue(String uiValue) {
            VehicleLogReport[] values = values();
            for (VehicleLogReport item : values) {
                if (Intrinsics.areEqual(uiValue, item.getUiValue())) {
                    return item;
                }
            }
            return VehicleLogReport.imei;
        }
    }
}
