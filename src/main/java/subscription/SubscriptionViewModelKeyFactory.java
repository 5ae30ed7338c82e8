package subscription;

/**
 * Key of SubscriptionViewModel in the view-model map: its class name.
 */
public abstract class SubscriptionViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.subscription.SubscriptionViewModel";
    }
}
