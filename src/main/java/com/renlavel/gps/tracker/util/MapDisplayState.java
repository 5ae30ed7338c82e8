package com.renlavel.gps.tracker.util;

import com.renlavel.gps.tracker.model.VehicleCoordinate;

import z5.k_2;
import z5.p_2;

/**
 * Mutable holder for one map overlay entry. All fields stay null or false until set.
 */
public final class MapDisplayState {

    private boolean visible;
    private MapOverlayType mode;
    private k_2 coordinate;
    private p_2 marker;
    private VehicleCoordinate coordinate2;


    public MapOverlayType getMode() {
        return this.mode;
    }

    /**
     * The polyline accessors use the field named coordinate, while getCoordinate and setCoordinate
     * use coordinate2.
     */
    public k_2 getPolyline() {
        return this.coordinate;
    }

    public p_2 getMarker() {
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

    public void setPolyline(k_2 polyline) {
        this.coordinate = polyline;
    }

    public void setMarker(p_2 marker) {
        this.marker = marker;
    }

    public void setCoordinate(VehicleCoordinate vehicleCoordinate) {
        this.coordinate2 = vehicleCoordinate;
    }

}
