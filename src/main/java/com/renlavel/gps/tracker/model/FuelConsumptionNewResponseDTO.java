/*
 * Wraps a list of fuel consumption report entries in a mutable holder. The list is stored and
 * returned as the same instance and stays null until set.
 */
package com.renlavel.gps.tracker.model;

import java.util.List;

public final class FuelConsumptionNewResponseDTO {

    private List<FuelConsumptionReportDTO> fuelConsumptionReportDTOS;

    public final List<FuelConsumptionReportDTO> getFuelConsumptionReportDTOS() {
        return this.fuelConsumptionReportDTOS;
    }

    public final void setFuelConsumptionReportDTOS(List<FuelConsumptionReportDTO> fuelConsumptionReportDTOS) {
        this.fuelConsumptionReportDTOS = fuelConsumptionReportDTOS;
    }

}
