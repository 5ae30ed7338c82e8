/*
 * Three geofence shape kinds, with a nested helper that picks a drawable icon for a shape from an
 * integer index.
 */
package com.renlavel.gps.tracker.enums;

import co.tbtrack.gps.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum GeoJsonTypes {
    CIRCLE,
    POLYGON,
    RECTANGLE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The index follows declaration order, so 0 gives the circle icon, 1 geofence_polyline and
         * 2 the rectangle icon; any other number returns 0.
         */
        public final int getIcon(int type) {
            switch (type) {
                case 0:
                    return R.drawable.geofence_circle;
                case 1:
                    return R.drawable.geofence_polyline;
                case 2:
                    return R.drawable.geofence_rectangle;
            }
            return 0;
        }
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
