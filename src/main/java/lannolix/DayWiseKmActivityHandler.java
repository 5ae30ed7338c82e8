package lannolix;

import com.renlavel.gps.tracker.lannoLix.DayWiseKmActivity;

/**
 * Single-method hook that receives a DayWiseKmActivity.
 */
public interface DayWiseKmActivityHandler {
   void handle(DayWiseKmActivity activity);
}
