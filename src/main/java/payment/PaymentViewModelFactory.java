package payment;

import com.renlavel.gps.tracker.payment.PaymentViewModel;

/**
 * Returns a new PaymentViewModel on every call; nothing is cached.
 */
public abstract class PaymentViewModelFactory {
    public static PaymentViewModel newInstance() {
        return new PaymentViewModel();
    }
}
