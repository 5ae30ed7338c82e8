package app.fuel.ui;

import com.renlavel.gps.tracker.fuel.FuelViewModel;

import qf.a_2;

public abstract class FuelViewModelModule implements a_2 {
/**
 * Returns a new FuelViewModel on every call; nothing is cached.
 */
public static FuelViewModel createViewModel(){
    return new FuelViewModel();
}
}
