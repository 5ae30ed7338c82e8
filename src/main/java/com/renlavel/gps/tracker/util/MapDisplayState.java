/*
 * A mutable holder for one map overlay: its visibility, its overlay kind, polyline and marker
 * options, and a vehicle coordinate. Fields start as null or false until set, and each getter
 * returns the object last stored.
 */
package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.VehicleCoordinate;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public final class MapDisplayState {

    private boolean visible;
    /**
     * No check ties mode to which options are set; polyline and marker can both be held at once.
     */
    private MapOverlayType mode;
    /**
     * Backs getPolyline and setPolyline.
     */
    private PolylineOptions coordinate;
    private MarkerOptions marker;
    /**
     * Backs getCoordinate and setCoordinate.
     */
    private VehicleCoordinate coordinate2;


    public MapOverlayType getMode() {
        return this.mode;
    }

    public PolylineOptions getPolyline() {
        return this.coordinate;
    }

    public MarkerOptions getMarker() {
        return this.marker;
    }

    public VehicleCoordinate getCoordinate() {
        return this.coordinate2;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMode(MapOverlayType mapOverlayType) {
        this.mode = mapOverlayType;
    }

    public void setPolyline(PolylineOptions polyline) {
        this.coordinate = polyline;
    }

    public void setMarker(MarkerOptions marker) {
        this.marker = marker;
    }

    public void setCoordinate(VehicleCoordinate vehicleCoordinate) {
        this.coordinate2 = vehicleCoordinate;
    }

}
