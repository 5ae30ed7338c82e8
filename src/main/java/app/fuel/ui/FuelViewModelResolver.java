package app.fuel.ui;

import df.d_2;

import qf.a_2;

public abstract class FuelViewModelResolver implements a_2 {
 /**
  * The result of d_2.d is cast to String, so any other type throws.
  */
 public static String resolveViewModelClassName() {
   Object singleton  = FuelViewModelNames.getViewModelClassName();
   Object resolved = d_2.d(singleton);
   return (String) resolved;
 }
}
