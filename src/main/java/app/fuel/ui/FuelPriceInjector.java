/*
 * Declares one method that takes a FuelPriceActivity and returns nothing.
 */
package app.fuel.ui;

import com.renlavel.gps.tracker.fuel.FuelPriceActivity;

public interface FuelPriceInjector {
    void injectFuelPriceActivity(FuelPriceActivity injectee);
}
