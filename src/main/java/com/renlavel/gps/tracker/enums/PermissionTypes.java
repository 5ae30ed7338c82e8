/*
 * Permission kinds keyed by a short string, with one constant, LOCATION, keyed by "location". The
 * nested helper maps such a string back to its constant.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PermissionTypes {
    LOCATION("location");
    public static final PermissionTypes.Companion Companion = new PermissionTypes.Companion(null);
    private String permission;

    PermissionTypes(String permission) {
        this.permission = permission;
    }

    public final String getPermission() {
        return this.permission;
    }

    /**
     * A replaced string changes what getTypeBySt matches for every caller.
     */
    public final void setPermission(String permission) {
        this.permission = permission;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Exact, case-sensitive match in declaration order: "location" returns LOCATION, while
         * "Location", any other text or null returns null.
         */
        public final PermissionTypes getTypeBySt(String permission) {
            PermissionTypes[] types = PermissionTypes.values();
            int length = types.length;

            for(int i = 0; i < length; ++i) {
                PermissionTypes e = types[i];
                if (Intrinsics.areEqual(e.getPermission(), permission)) {
                    return e;
                }
            }

            return null;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
