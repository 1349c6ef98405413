package app.ui.home;

// Attaches the payment history adapter to the RecyclerView
public final class SetRecyclerAdapterRunnable implements Runnable {
    public final PaymentHistoryFragment owner;

    @Override
    public final void run() {
        owner.paymentList.setAdapter(owner.paymentAdapter);
    }

    public SetRecyclerAdapterRunnable(PaymentHistoryFragment owner) {
        this.owner = owner;
    }
}
