package enquiry;

import com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel;

/**
 * Returns a new EnquiryViewModel on every call; nothing is cached.
 */
public abstract class EnquiryViewModelFactory {
    public static EnquiryViewModel newInstance() {
        return new EnquiryViewModel();
    }
}
