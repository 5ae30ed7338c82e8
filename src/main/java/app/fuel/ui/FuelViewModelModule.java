/*
 * Static factory that builds a new FuelViewModel on every call.
 */
package app.fuel.ui;

import com.renlavel.gps.tracker.fuel.FuelViewModel;

import dagger.internal.Factory;

public abstract class FuelViewModelModule implements Factory {
public static FuelViewModel createViewModel(){
    return new FuelViewModel();
}
}
