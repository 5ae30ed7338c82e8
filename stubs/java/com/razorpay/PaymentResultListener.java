// Stand-in for Razorpay checkout (com.razorpay.PaymentResultListener): the activity that opens a
// checkout implements it to hear how the payment ended.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
