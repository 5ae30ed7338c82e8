/*
 * Plain getters and setters hold one trip's endpoints, one point, its figures and its route
 * points, and no method checks or converts anything. latitude and longitude are primitives, so an
 * unset trip reads as 0.0, 0.0. Distance, speeds and running time are kept as strings, so any sum
 * or comparison needs parsing first.
 */
package com.renlavel.gps.tracker.model;

import java.util.ArrayList;

/**
 * One trip of a played-back route: from a start (or a stop's departure) to the next stop, with
 * its distance, speeds, running time and the coordinates it covers.
 */
public class RouteTripSummaryModel {
    /**
     * Both dates are strings in whatever format the caller set; nothing here parses them.
     */
    private String sourceDate;
    private String destinationDate;
    private String sourceAddress;
    private String destinationAddress;
    private double latitude;
    private double longitude;
    /**
     * Text, not a number: a total over several trips needs it parsed.
     */
    private String distance;
    private String maxSpeed;
    private String avgSpeed;
    private String runningTime;
    /**
     * Stored as passed: setList keeps the caller's list and getList returns that same list, so
     * changes made through either show in the other.
     */
    private ArrayList<VehicleCoordinate> list;

    public String getSourceDate() {
        return sourceDate;
    }

    public void setSourceDate(String sourceDate) {
        this.sourceDate = sourceDate;
    }

    public String getDestinationDate() {
        return destinationDate;
    }

    public void setDestinationDate(String destinationDate) {
        this.destinationDate = destinationDate;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(String avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public ArrayList<VehicleCoordinate> getList() {
        return list;
    }

    public void setList(ArrayList<VehicleCoordinate> list) {
        this.list = list;
    }
}
