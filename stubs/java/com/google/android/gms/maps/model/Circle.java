// Stand-in for Google Maps (com.google.android.gms.maps.model.Circle): a circle kept in the map's
// list; nothing draws it.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {
    private final Collection<Circle> owner;
    /**
     * Unlike Google Maps' Circle, which has setters for centre, colours and stroke width, only the
     * radius changes here.
     */
    private final LatLng center;
    private double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    /** Stand-in only: made by GoogleMap.addCircle, kept in owner until removed. */
    public Circle(CircleOptions options, Collection<Circle> owner) {
        if (options.getCenter() == null) {
            throw new NullPointerException("center must not be null.");
        }
        this.owner = owner;
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
        owner.add(this);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void remove() {
        owner.remove(this);
    }
}
