/*
 * Returns a fixed, fully qualified class name string, the same on every call.
 */
package app.settings;

public abstract class SettingsViewModelNames {
  public static String getClassName() {
    return "com.renlavel.gps.tracker.settings.SettingsViewModel";
  }
}
