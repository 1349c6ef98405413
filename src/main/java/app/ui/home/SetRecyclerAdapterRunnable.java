package app.ui.home;

// Attaches the payment history adapter to the RecyclerView
public final class SetRecyclerAdapterRunnable implements Runnable {
    public final PaymentHistoryFragment owner;

    @Override
    public final void run() {
        PaymentHistoryFragment owner = this.owner;
        owner.recyclerView.setAdapter(owner.adapter);
    }

    public SetRecyclerAdapterRunnable(PaymentHistoryFragment owner) {
        this.owner = owner;
    }
}
