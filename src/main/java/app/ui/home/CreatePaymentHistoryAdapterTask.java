/*
 * Builds a PaymentHistoryAdapter from the payment list off the main thread, then hands attaching
 * it to SetRecyclerAdapterRunnable on the UI thread. The adapter is stored on the owning fragment
 * first, and the UI-thread runnable reads it from there.
 */
package app.ui.home;

import android.util.Log;

import com.google.gson.Gson;

import in.mivatix.app.adapter.PaymentHistoryAdapter;

import java.util.List;

// Creates the payment history adapter, then attaches it on the UI thread
public final class CreatePaymentHistoryAdapterTask implements Runnable {
    public final PaymentHistoryFragment owner;
    public final List payments;

    @Override
    public final void run() {
        Log.e("Utils",
                " recentViewModel.paymentHistory.observe: fired in paymentHistoryFragment" + new Gson().toJson(payments));
        owner.paymentAdapter = new PaymentHistoryAdapter(payments);
        // If the fragment is detached, the adapter is still stored but never attached to the list.
        if (owner.getActivity() != null) {
            owner.getActivity().runOnUiThread(new SetRecyclerAdapterRunnable(owner));
        }
    }

    public CreatePaymentHistoryAdapterTask(PaymentHistoryFragment owner, List payments) {
        this.owner = owner;
        this.payments = payments;
    }
}
