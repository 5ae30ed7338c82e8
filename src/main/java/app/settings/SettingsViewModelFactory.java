package app.settings;

import com.renlavel.gps.tracker.settings.SettingsViewModel;

import provider.ViewModelProvider;

public abstract class SettingsViewModelFactory implements ViewModelProvider {
  /**
   * Returns a new SettingsViewModel on every call; nothing is cached here.
   */
  public static SettingsViewModel create() {
    return new SettingsViewModel();
  }
}
