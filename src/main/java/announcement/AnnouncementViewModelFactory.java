package announcement;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.announcement.AnnouncementViewModel;

/**
 * Returns a new AnnouncementViewModel on every call; nothing is cached.
 */
public abstract class AnnouncementViewModelFactory {
    public static AnnouncementViewModel newInstance() {
        return new AnnouncementViewModel();
    }
}
