/*
 * Returns the TechnicianViewModel class name from TechnicianViewModelNames and fails if that value
 * is ever null.
 */
package app.dialog;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class TechnicianViewModelLookup implements Factory {

    public static String resolveViewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(TechnicianViewModelNames.getViewModelClassName());
    }
}
