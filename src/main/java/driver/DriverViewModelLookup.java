/*
 * Dagger factory method returning the view-model class name string, throwing NullPointerException
 * if it is null.
 */
package driver;

import dagger.internal.Preconditions;

public abstract class DriverViewModelLookup implements dagger.internal.Factory {
    public static String resolveDriverViewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(DriverViewModelClassName.getDriverViewModelClassName());
    }
}
