/*
 * Callback for a successful result that carries an object, a message and two item lists, with a
 * helper that fills left-out arguments with null before it calls the callback.
 */
package callbacks;

import java.util.ArrayList;
import java.util.List;

public interface SuccessCallback {
   abstract class SuccessCallbackDefaults {
      // Each set bit in defaultsMask replaces the matching argument with its default (null).
      public static void onSuccess(SuccessCallback callback, Object result, String message, List items, ArrayList extraItems, int defaultsMask, Object superMarker) {
         // A non-null superMarker always throws, so the helper serves direct calls only and needs
         // null here.
         if(superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSuccess");
         } else {
            // The result is never replaced; bits 2, 4 and 8 null out message, items and
            // extraItems, so mask 6 passes only result and extraItems.
            callback.onSuccess(result, (defaultsMask & 2) != 0 ? null : message, (defaultsMask & 4) != 0 ? null : items, (defaultsMask & 8) != 0 ? null : extraItems);
         }
      }
   }

 void onSuccess(Object result, String message, List items, ArrayList extraItems);
}
