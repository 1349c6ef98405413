package app.ui.listener;

import android.view.View;

import app.model.PaymentRecord;
import in.mivatix.app.adapter.PaymentHistoryAdapter;

/**
 * Click handler bound to one row position of a payment history list. On click it reads the
 * PaymentRecord at that position from the adapter's items list.
 */
public final class PaymentHistoryClickListener implements View.OnClickListener {
    public final PaymentHistoryAdapter adapter;
    public final int position;

    /**
     * position is fixed when the listener is built. items.get throws if it is out of range.
     */
    public PaymentHistoryClickListener(PaymentHistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Only looks up the clicked record; no further action is taken
        PaymentRecord currentItem = adapter.items.get(position);
    }
}
