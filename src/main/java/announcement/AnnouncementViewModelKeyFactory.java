package announcement;

/**
 * Key of AnnouncementViewModel in the view-model map: its class name.
 */
public abstract class AnnouncementViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel";
    }
}
