package callback;

/**
 * Host of the payment-detail step, told once the payment detail is saved.
 */
public interface TransporterListener {
    void onDataSaved();
}
