// Stand-in for Google Maps (com.google.android.gms.maps.CameraUpdateFactory): builds camera moves;
// fitting bounds uses the Web Mercator projection with 256 dp world tiles, as the map does.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        return new CameraUpdate((current, w, h, density) -> cameraPosition);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h, density) ->
                new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /**
     * Works before layout in this stub, because GoogleMap falls back to the screen size, while the
     * real map throws IllegalStateException while its size is still zero.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h, density) -> fit(bounds, w, h, padding, density));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, w, h, density) -> fit(bounds, width, height, padding, density));
    }

    private static CameraPosition fit(LatLngBounds bounds, int widthPx, int heightPx, int padding, float density) {
        double west = bounds.southwest.longitude;
        double east = bounds.northeast.longitude;
        double spanX = ((east - west + 360.0) % 360.0) / 360.0;
        double north = mercatorY(bounds.northeast.latitude);
        double south = mercatorY(bounds.southwest.latitude);
        double spanY = south - north;
        double availableX = Math.max(1, widthPx - 2 * padding) / density;
        double availableY = Math.max(1, heightPx - 2 * padding) / density;
        double zoomX = spanX > 0 ? log2(availableX / (256.0 * spanX)) : Double.MAX_VALUE;
        double zoomY = spanY > 0 ? log2(availableY / (256.0 * spanY)) : Double.MAX_VALUE;
        float zoom = (float) Math.max(0.0, Math.min(21.0, Math.min(zoomX, zoomY)));
        double centerLat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - (north + south)))));
        double centerLng = west + (east - west + 360.0) % 360.0 / 2.0;
        return new CameraPosition(new LatLng(centerLat, centerLng), zoom, 0.0f, 0.0f);
    }

    /** 0 at the top of the world square, 1 at the bottom. */
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2.0);
    }
}
