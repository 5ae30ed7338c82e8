package com.renlavel.gps.tracker.fuel;

import kotlin.jvm.functions.Function1;

import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public final class LabelFormatterAdapter extends IndexAxisValueFormatter {
   final Function1 formatter;

   LabelFormatterAdapter(Function1 formatter) {
      this.formatter = formatter;
   }

   @Override
   public String getFormattedValue(float value) {
      // The float is boxed for invoke(). The formatter must return a String, or the cast throws
      // ClassCastException.
      return (String)formatter.invoke(value);
   }
}
