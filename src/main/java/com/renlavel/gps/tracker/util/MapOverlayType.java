/*
 * Overlay kinds a map display state can carry: polyline or marker.
 */
package com.renlavel.gps.tracker.util;

public enum MapOverlayType {

    polyline,
    marker

}
