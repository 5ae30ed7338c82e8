package lannolix;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class ViewModelResolver implements Factory {
   public static String resolve() {
      // Passes the view model class name to Preconditions.checkNotNullFromProvides and casts the result to String.
      return (String) Preconditions.checkNotNullFromProvides(LannoLixViewModelClassName.getClassName());
   }
}
