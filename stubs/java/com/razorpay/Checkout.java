// Stand-in for Razorpay checkout (com.razorpay.Checkout): billing. There is no payment page
// here, so open() answers at once that the payment was not made: the opening activity's
// onPaymentError gets PAYMENT_CANCELED. Only test code may make it answer paid, through
// answerPaidForTests.
package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static volatile PaymentData paidForTests;

    public Checkout() {
    }

    public final void setKeyID(String keyId) {
    }

    public final void open(Activity activity, JSONObject options) {
        PaymentData paid = paidForTests;
        PaymentData data = new PaymentData();
        if (paid != null) {
            data.set(paid.getPaymentId(), options.optString("order_id", null), paid.getSignature());
            if (activity instanceof PaymentResultWithDataListener) {
                ((PaymentResultWithDataListener) activity).onPaymentSuccess(data.getPaymentId(), data);
            } else if (activity instanceof PaymentResultListener) {
                ((PaymentResultListener) activity).onPaymentSuccess(data.getPaymentId());
            }
            return;
        }
        data.set(null, options.optString("order_id", null), null);
        String response = "{\"error\":{\"code\":\"BAD_REQUEST_ERROR\",\"description\":\"Payment processing cancelled by user\"}}";
        if (activity instanceof PaymentResultWithDataListener) {
            ((PaymentResultWithDataListener) activity).onPaymentError(PAYMENT_CANCELED, response, data);
        } else if (activity instanceof PaymentResultListener) {
            ((PaymentResultListener) activity).onPaymentError(PAYMENT_CANCELED, response);
        }
    }

    /**
     * FOR TESTS ONLY, never called by the app: makes every later open() answer paid with this
     * payment id and signature (the order id comes from the options), until called with nulls.
     */
    public static void answerPaidForTests(String paymentId, String signature) {
        if (paymentId == null) {
            paidForTests = null;
        } else {
            PaymentData data = new PaymentData();
            data.set(paymentId, null, signature);
            paidForTests = data;
        }
    }
}
