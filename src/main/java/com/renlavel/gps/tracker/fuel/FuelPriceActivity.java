package com.renlavel.gps.tracker.fuel;

import android.os.Bundle;

import app.fuel.ui.CityFuelPriceFragment;
import app.resources2.LayoutIds;

/**
 * Fuel price by city: the pinned fuel price layout, with the city picker and its price list
 * (CityFuelPriceFragment) over the content frame.
 */
public final class FuelPriceActivity extends Hilt_FuelPriceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.fuelPriceLayoutId);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CityFuelPriceFragment()).commit();
        }
    }
}
