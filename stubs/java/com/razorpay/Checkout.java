// Stand-in for Razorpay Checkout (billing: the payment gateway cannot be reached here). It answers
// UNPAID: open() reports onPaymentError to the activity (which implements PaymentResultListener)
// on the main thread. Only a test's own call to payNextWith(paymentId) makes the next open() pay,
// reporting onPaymentSuccess(paymentId) instead; nothing else sets it.
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Checkout {
    public static final int PAYMENT_CANCELED = 0;

    private static String nextPaymentId;

    /** Test hook: the next open() pays with this payment id. Consumed by that open(). */
    public static synchronized void payNextWith(String paymentId) {
        nextPaymentId = paymentId;
    }

    private static synchronized String takeNextPaymentId() {
        String paymentId = nextPaymentId;
        nextPaymentId = null;
        return paymentId;
    }

    public Checkout() {
    }

    public void open(final Activity activity, JSONObject options) {
        final String paymentId = takeNextPaymentId();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!(activity instanceof PaymentResultListener)) {
                    return;
                }
                PaymentResultListener listener = (PaymentResultListener) activity;
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(PAYMENT_CANCELED, "Payment not completed: no payment was made");
                }
            }
        });
    }
}
