/*
 * Declares one method that receives a GroupSummaryKMActivity instance.
 */
package lannolix;

import com.renlavel.gps.tracker.lannoLix.GroupSummaryKMActivity;

public interface GroupSummaryKmActivityHandler {
   void injectGroupSummaryKMActivity(GroupSummaryKMActivity activity);
}
