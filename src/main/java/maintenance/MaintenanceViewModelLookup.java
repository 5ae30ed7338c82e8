/*
 * Dagger factory method that returns the maintenance view-model class name string, throwing
 * NullPointerException if it is null.
 */
package maintenance;

import dagger.internal.Preconditions;

public abstract class MaintenanceViewModelLookup implements dagger.internal.Factory {
    public static String resolveMaintenanceViewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(MaintenanceViewModelClassName.getMaintenanceViewModelClassName());
    }
}
