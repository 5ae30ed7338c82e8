/*
 * Chat message kinds, each carrying a string value; the value lives on the shared constant and can
 * be replaced through the setter for every caller.
 */
package com.renlavel.gps.tracker.enums;

import kotlin.jvm.internal.Intrinsics;

public enum MessageTypes {
    TEXT("text"),
    IMAGE("image"),
    TICKET("ticket"),
    TICKET_RESPONSE("ticket response"),
    ENQUIRY("enquiry"),
    RAZORPAY_MODE("RazroPay"),
    OTHER_MODE("Other"),
    PAYMENT_SUCCESS("Payment Success");

    private String value;

    MessageTypes(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }


    public final void setValue(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.value = str;
    }
}
