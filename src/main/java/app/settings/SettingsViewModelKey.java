/*
 * Supplies the settings view model's class name as a key. checkNotNullFromProvides throws if that
 * name were null.
 */
package app.settings;

import dagger.internal.Factory;

public abstract class SettingsViewModelKey implements Factory {
  public static String getViewModelKey() {
    return (String) dagger.internal.Preconditions.checkNotNullFromProvides(SettingsViewModelNames.getClassName());
  }
}
