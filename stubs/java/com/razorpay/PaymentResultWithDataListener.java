// Stand-in for Razorpay checkout (com.razorpay.PaymentResultWithDataListener): like
// PaymentResultListener, with the payment's data (ids and signature).
package com.razorpay;

public interface PaymentResultWithDataListener {
    void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData);

    void onPaymentError(int code, String response, PaymentData paymentData);
}
