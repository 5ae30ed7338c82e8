/*
 * Wraps the list of fuel fill report rows. The getter hands back the stored list itself, which
 * stays null until the setter runs.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

public final class FuelFillReportNewDto {

    private List<FuelFillReportData> fuelFillReportData;

    public final List<FuelFillReportData> getFuelFillReportData() {
        return this.fuelFillReportData;
    }

    public final void setFuelFillReportData(List<FuelFillReportData> fuelFillReportData) {
        this.fuelFillReportData = fuelFillReportData;
    }

}
