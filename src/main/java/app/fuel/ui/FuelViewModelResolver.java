package app.fuel.ui;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class FuelViewModelResolver implements Factory {
 /**
  * The result of Preconditions.checkNotNullFromProvides is cast to String, so any other type throws.
  */
 public static String resolveViewModelClassName() {
   Object singleton  = FuelViewModelNames.getViewModelClassName();
   Object resolved = Preconditions.checkNotNullFromProvides(singleton);
   return (String) resolved;
 }
}
