/*
 * Declares one method that receives a DayWiseKmActivity instance.
 */
package lannolix;

import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity;

public interface DayWiseKmActivityHandler {
   void injectDayWiseKmActivity(DayWiseKmActivity activity);
}
