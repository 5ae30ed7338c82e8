package lannolix;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

// Lets a function object act as a LiveData observer.
final class FunctionObserver implements Observer, FunctionAdapter {
   private final Function1 function;

   FunctionObserver(Function1 function) {
      Intrinsics.checkNotNullParameter(function, "function");
      this.function = function;
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final void onChanged(Object value) {
      this.function.invoke(value);
   }

   /**
    * Only an Observer that also implements FunctionAdapter can be equal. The wrapped functions are then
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
         if(other instanceof FunctionAdapter) {
            result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
