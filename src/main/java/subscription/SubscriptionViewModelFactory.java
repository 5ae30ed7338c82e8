package subscription;

import com.renlavel.gps.tracker.subscription.SubscriptionViewModel;

/**
 * Returns a new SubscriptionViewModel on every call; nothing is cached.
 */
public abstract class SubscriptionViewModelFactory {
    public static SubscriptionViewModel newInstance() {
        return new SubscriptionViewModel();
    }
}
