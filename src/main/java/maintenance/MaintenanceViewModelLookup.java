package maintenance;

import df.d_2;

public abstract class MaintenanceViewModelLookup implements qf.a_2 {
    public static String resolveMaintenanceViewModelClassName() {
        // The result is cast to String; any other type throws ClassCastException.
        return (String) d_2.d(MaintenanceViewModelClassName.getMaintenanceViewModelClassName());
    }
}
