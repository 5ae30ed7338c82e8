package driver;

import df.d_2;

public abstract class DriverViewModelLookup implements qf.a_2 {
    public static String resolveDriverViewModelClassName() {
        // The result is cast to String; any other type throws ClassCastException.
        return (String) d_2.d(DriverViewModelClassName.getDriverViewModelClassName());
    }
}
