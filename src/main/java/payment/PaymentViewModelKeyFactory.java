package payment;

/**
 * Key of PaymentViewModel in the view-model map: its class name.
 */
public abstract class PaymentViewModelKeyFactory {
    public static String provide() {
        return "com.renlavel.gps.tracker.payment.PaymentViewModel";
    }
}
