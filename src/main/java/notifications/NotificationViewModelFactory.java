package notifications;

import com.renlavel.gps.tracker.notifications.NotificationViewModel;

/**
 * Returns a new NotificationViewModel on every call; nothing is cached.
 */
public abstract class NotificationViewModelFactory {
    public static NotificationViewModel newInstance() {
        return new NotificationViewModel();
    }
}
