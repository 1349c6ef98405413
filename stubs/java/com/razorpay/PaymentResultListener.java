// Stand-in for Razorpay Checkout's payment result callback (see Checkout). The activity that
// opens the checkout implements it.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
