/*
 * Static factory that returns a new settings view model on every call, with nothing cached or
 * shared.
 */
package app.settings;

import com.renlavel.gps.tracker.settings.SettingsViewModel;

import dagger.internal.Factory;

public abstract class SettingsViewModelFactory implements Factory {
  public static SettingsViewModel create() {
    return new SettingsViewModel();
  }
}
