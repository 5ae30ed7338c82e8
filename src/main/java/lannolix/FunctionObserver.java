package lannolix;

import androidx.lifecycle.Observer;

import dg.l_2;

import eg.h_2;
import eg.m;

import rf.c_2;

// Lets a function object act as a LiveData observer.
final class FunctionObserver implements Observer, h_2 {
   private final l_2 function;

   FunctionObserver(l_2 function) {
      m.i(function, "function");
      this.function = function;
   }

   @Override
   public final c_2 a() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.i(value);
   }

   /**
    * Only an Observer that also implements h_2 can be equal. The wrapped functions are then
    * compared through m.d, and hashCode follows the same function.
    */
   @Override
   public final boolean equals(Object other) {
      boolean defaultResult = false;
      boolean result;
      if(!(other instanceof Observer)) {
         result = defaultResult;
      } else {
         result = defaultResult;
         if(other instanceof h_2) {
            result = m.d(this.a(), ((h_2)other).a());
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.a().hashCode();
   }
}
