/*
 * Injection contract that fills the dependencies of a given PaymentDetailFragment.
 */
package app.customfield;

public interface VehicleEventListener {
    void injectPaymentDetailFragment(PaymentDetailFragment paymentDetailFragment);
}
