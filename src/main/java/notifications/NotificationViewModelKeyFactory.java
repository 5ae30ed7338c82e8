package notifications;

/**
 * Key of NotificationViewModel in the view-model map: its class name.
 */
public abstract class NotificationViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.notifications.NotificationViewModel";
    }
}
