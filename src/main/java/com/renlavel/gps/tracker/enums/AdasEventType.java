/*
 * Lists the ADAS event kinds, each pairing a numeric code with display text, and resolves a
 * constant back from that text by scanning the constants in declaration order.
 */
package com.renlavel.gps.tracker.enums;

public enum AdasEventType {
    LDW_LEFT(0, "Ldw Left"),
    LDW_RIGHT(1, "Ldw Right"),
    SAFE_DISTANCE_ALARM(2, "Safe Distance Alarm"),
    FORWARD_PROXIMITY(4, "Forward Proximity"),
    FORWARD_COLLISION(5, "Forward Collision"),
    PEDESTRIAN_COLLISION(6, "Pedestrian Collision"),
    ERROR_CODE(7, "Error Code"),
    LOW_VISIBILITY(8, "Low Visibility"),
    CAMERA_BLOCKING(9, "Camera Blocking");

    /**
     * Numeric code; the codes are not contiguous, so it is not the ordinal (FORWARD_PROXIMITY is 4
     * at ordinal 3).
     */
    private int val;
    private String uiValue;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {


        }
        // Case-insensitive lookup by display text; null when nothing matches
        public final AdasEventType getByUiValue(String s) {
            for (AdasEventType value : AdasEventType.values()) {

                // With ignoreCase set to true, "forward collision" matches FORWARD_COLLISION, and
                // the first match in declaration order wins.
                if (kotlin.text.StringsKt.equals(value.getUiValue(), s, true)){
                    return value;
                }
            }
            return null;

        }

    }

    AdasEventType(int val, String uiValue) {
        this.val=val;
        this.uiValue=uiValue;

    }

    public final String getUiValue() {
        return this.uiValue;
    }

    public final int getVal() {
        return this.val;
    }

    public final void setUiValue(String str) {

        this.uiValue = str;
    }

    public final void setVal(int val) {

        this.val = val;
    }

}
