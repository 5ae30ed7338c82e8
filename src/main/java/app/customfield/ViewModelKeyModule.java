/*
 * Provider that returns the add-vehicle view model's class name as a key; it throws if that name
 * is null.
 */
package app.customfield;

public abstract class ViewModelKeyModule implements dagger.internal.Factory {
    public static String provideViewModelKey() {
        return (String) dagger.internal.Preconditions.checkNotNullFromProvides(ViewModelClassNames.getViewModelClassName());
    }
}
