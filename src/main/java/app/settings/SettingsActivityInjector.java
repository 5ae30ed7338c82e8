/*
 * Single-method contract for supplying dependencies to a settings activity instance.
 */
package app.settings;

import com.renlavel.gps.tracker.settings.SettingsActivity;

public interface SettingsActivityInjector {
  void injectSettingsActivity(SettingsActivity arg);
}
