package com.renlavel.gps.tracker.vault;

import androidx.lifecycle.t_2;

import dg.Function1;

import eg.Intrinsics;
import eg.h_2;

import rf.Function;

/**
 * Adapts a Function1 so it can be used as a LiveData observer. Equality and hashCode use only the
 * wrapped function, so two wrappers around the same function count as equal.
 */
final class FunctionObserver implements t_2, h_2 {
   private final Function1 function;

   FunctionObserver(Function1 function) {
      this.function = function;
   }

   @Override
   public final Function a() {
      return this.function;
   }

   @Override
   public final void b(Object value) {
      this.function.i(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof t_2 && other instanceof h_2) {
         result = Intrinsics.d(this.a(), ((h_2)other).a());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.a().hashCode();
   }
}
