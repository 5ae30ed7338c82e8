package enquiry;

/**
 * Key of EnquiryViewModel in the view-model map: its class name.
 */
public abstract class EnquiryViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.com.renlavel.gps.tracker.enquiry.EnquiryViewModel";
    }
}
