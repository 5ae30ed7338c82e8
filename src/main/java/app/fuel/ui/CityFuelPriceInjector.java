/*
 * Single method taking a CityFuelPriceFragment, called by FuelHiltFragmentBase on its component.
 */
package app.fuel.ui;

public interface CityFuelPriceInjector {
    void injectCityFuelPriceFragment(CityFuelPriceFragment injectee);
}
