package lannolix;

import df.d_2;

import qf.a_2;

public abstract class ViewModelResolver implements a_2 {
   public static String resolve() {
      // Passes the view model class name to d_2.d and casts the result to String.
      return (String) d_2.d(LannoLixViewModelClassName.getClassName());
   }
}
