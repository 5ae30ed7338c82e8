package com.renlavel.gps.tracker.fuel;

import dg.l_2;

import q3.e_2;

public final class LabelFormatterAdapter extends e_2 {
   final l_2 formatter;

   LabelFormatterAdapter(l_2 formatter) {
      this.formatter = formatter;
   }

   @Override
   public String d(float value) {
      // The float is boxed for i(). The formatter must return a String, or the cast throws
      // ClassCastException.
      return (String)formatter.i(value);
   }
}
