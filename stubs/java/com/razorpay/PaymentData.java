// Stand-in for Razorpay checkout (com.razorpay.PaymentData): the ids and signature of a payment.
package com.razorpay;

import java.io.Serializable;

public class PaymentData implements Serializable {
    private String paymentId;
    private String orderId;
    private String signature;

    public PaymentData() {
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSignature() {
        return signature;
    }

    void set(String paymentId, String orderId, String signature) {
        this.paymentId = paymentId;
        this.orderId = orderId;
        this.signature = signature;
    }
}
