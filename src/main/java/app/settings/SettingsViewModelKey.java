package app.settings;

import provider.ViewModelProvider;

public abstract class SettingsViewModelKey implements ViewModelProvider {
  public static String getViewModelKey() {
    // The key comes from the class-name string, so renaming SettingsViewModel means updating that
    // string too.
    return (String) util.Values.resolve(SettingsViewModelNames.getClassName());
  }
}
