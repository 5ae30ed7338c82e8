/*
 * Supplies the fully qualified view model class name as a constant string.
 */
package lannolix;

public abstract class LannoLixViewModelClassName {
   public static String getClassName() {
      return "com.renlavel.gps.tracker.lannoLix.LannoLixViewModel";
   }
}
