/*
 * Lists payment records as a timeline. Each row shows the amount, the timestamp and a success or
 * failed tag, and the connecting lines and separator are hidden at the ends of the list. Rows are
 * bound straight from items, and each non-null row gets a click listener built from the adapter
 * and its position.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.HttpUtils;

import app.ui.listener.PaymentHistoryClickListener;
import app.model.PaymentRecord;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<PaymentRecord> items;

    public PaymentHistoryAdapter(List<PaymentRecord> payments) {
        this.items = payments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = HttpUtils.inflateLayout(parent, R.layout.item_payment_history, parent, false);
        // The view model looked up here is not used; the cast still requires the context to be
        // FragmentActivity.
        ViewModelProviders.of(((FragmentActivity) view.getContext())).get(DashboardViewModel.class);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        PaymentRecord info = items.get(position);
        // A null record leaves the row as inflated, with no click listener.
        if (info != null) {

            // The amount is written after a fixed currency label through
            // HttpUtils.setLabelledText.
            HttpUtils.setLabelledText(
                    HttpUtils.startLabel("\u20B9"),
                    info.amount,
                    contactHolder.tvAmoutn
            );
            contactHolder.tvPackageDesc.setText(info.timestamp);
            // paid selects the icon, the tag text and the tag background together: true gives
            // SUCCESS and false gives FAILED.
            if (info.paid) {
                contactHolder.ivTimelineStatus.setImageResource(R.drawable.pay_hist_status_success);
                contactHolder.tvPayTag.setText("SUCCESS");
                contactHolder.tvPayTag.setBackgroundResource(R.drawable.pay_hist_tag_success);

            } else {
                contactHolder.ivTimelineStatus.setImageResource(R.drawable.pay_hist_status_failed);
                contactHolder.tvPayTag.setText("FAILED");
                contactHolder.tvPayTag.setBackgroundResource(R.drawable.pay_hist_tag_failed);
            }

            // The timeline line is hidden above the first entry and below the last one
            if (position == 0) {
                // INVISIBLE keeps the line's space in the layout, unlike GONE.
                contactHolder.lineUp.setVisibility(View.INVISIBLE);
            } else {
                contactHolder.lineUp.setVisibility(View.VISIBLE);
            }

            // Example: with three records, position 0 hides lineUp, position 2 hides lineDown and
            // the separator, and position 1 shows all three. A single record hides both lines and
            // the separator. Both branches set visibility because holders are reused.
            if (position == getItemCount() - 1) {
                contactHolder.lineDown.setVisibility(View.INVISIBLE);
                contactHolder.separator.setVisibility(View.GONE);
            } else {
                contactHolder.lineDown.setVisibility(View.VISIBLE);
                contactHolder.separator.setVisibility(View.VISIBLE);
            }

            // The listener captures the adapter and the position at bind time.
            contactHolder.itemView.setOnClickListener(new PaymentHistoryClickListener(PaymentHistoryAdapter.this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only calls the superclass; no view model or context is kept here.
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * ButterKnife.bind fills these fields through PaymentHistoryAdapter$ContactHolder_ViewBinding.
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_package_amt)
        public TextView tvAmoutn;

        @BindView(R.id.tv_package_desc)
        public TextView tvPackageDesc;

        @BindView(R.id.timeline_status)
        public ImageView ivTimelineStatus;

        @BindView(R.id.pay_tag)
        public TextView tvPayTag;

        @BindView(R.id.line_up)
        public View lineUp;

        @BindView(R.id.line_down)
        public View lineDown;

        @BindView(R.id.separator)
        public View separator;

        public ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
