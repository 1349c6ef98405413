/*
 * Lists trips as rows that show a name or phone number, a description that depends on status, and
 * an update time. It can also show a non-cancellable SMS-sent notice. onAttachedToRecyclerView
 * must run before binding or the dialog: it fetches the activity-scoped DashboardViewModel,
 * registers a TripSearchObserver on searchQuery, and stores the context.
 * onDetachedFromRecyclerView later removes that same observer. Each bound row gets a click
 * listener built from the adapter and its position.
 */
package in.mivatix.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.HttpUtils;

import app.ui.listener.CancelDialogListener;
import app.ui.listener.ConsentPopupListener;
import app.ui.listener.TripSearchObserver;
import app.ui.listener.TripAdapterClickListener;
import app.model.TripInfo;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.util.List;

public class TripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DashboardViewModel viewModel;
    public List<TripInfo> items;
    /**
     * allItems starts as the same list reference as items; binding and counting read only items.
     */
    public List<TripInfo> allItems;
    public Context context;
    /**
     * Overwritten on each bind, so it holds the item of the last bound row.
     */
    public TripInfo currentItem;
    public AlertDialog dialog;
    public View contentView;
    /**
     * Kept so that onDetachedFromRecyclerView can remove the exact instance registered on attach.
     */
    public TripSearchObserver searchObserver;

    public TripAdapter(List<TripInfo> trips) {
        this.items = trips;
        this.allItems = trips;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = HttpUtils.inflateLayout(parent, R.layout.item_track, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactHolder contactHolder = (ContactHolder) holder;
        currentItem = items.get(position);
        // Rows with a null phoneNumber get no text and no click listener.
        if (currentItem.phoneNumber != null) {
            // When there is a name, the carrier line shows the phone number with the name in
            // brackets; otherwise the title shows the number and the carrier line is cleared.
            if (currentItem.name != null && !currentItem.name.equals("")) {
                // Example: a name N with number P gives the title N and the carrier text "P (N)".
                // A null or empty name gives the title P and an empty carrier line.
                contactHolder.mTvTitle.setText(currentItem.name);
                contactHolder.mTvCarrier.setText(currentItem.phoneNumber + " (" + currentItem.name + ")");
            } else {
                contactHolder.mTvTitle.setText(String.valueOf(currentItem.phoneNumber));
                contactHolder.mTvCarrier.setText("");
            }

            // A null status matches none of the checks.
            if (currentItem.status != null && currentItem.status.equals("PENDING")) {
                // Status matching is exact and case-sensitive. "PENDING", "ALLOWED" and the empty
                // string each have a branch, and any other value leaves the text and colour of
                // mTvDesc unchanged.
                contactHolder.mTvDesc.setText("Permission pending");
                contactHolder.mTvDesc.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
            } else if ("ALLOWED".equals(currentItem.status)) {
                // lastLoc must be non-null for every row that reaches here, because its time is
                // read below as well. For ALLOWED rows its address must be non-null too, and the
                // literal "None" shows a placeholder in place of the address.
                if (currentItem.lastLoc.address.equals("None")) {
                    contactHolder.mTvDesc.setText("Fetching Location");
                } else {
                    contactHolder.mTvDesc.setText(HttpUtils.startLabel("")
                            .append(currentItem.lastLoc.address)
                            .toString());
                }
                contactHolder.mTvDesc.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
            } else if ("".equals(currentItem.status)) {
                // Uses the adapter's stored context for the low-balance string, while the colours
                // come from the row's own context.
                contactHolder.mTvDesc.setText(context.getString(R.string.low_balance));
                contactHolder.mTvDesc.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.red));
            }


            HttpUtils.setLabelledText(
                    HttpUtils.startLabel("Updated at - "),
                    currentItem.lastLoc.time,
                    contactHolder.mTvUpdatedAt
            );
            // The listener captures the adapter and the position at bind time.
            contactHolder.itemView.setOnClickListener(new TripAdapterClickListener(TripAdapter.this, position));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The view model is scoped to the activity, so it is shared with other code that uses that
        // activity.
        viewModel = ViewModelProviders.of(((FragmentActivity) recyclerView.getContext())).get(DashboardViewModel.class);
        // This observer is registered through observeForever, unlike the map adapter, which passes
        // the activity through observe; onDetachedFromRecyclerView removes it.
        searchObserver = new TripSearchObserver(TripAdapter.this);
        viewModel.searchQuery.observeForever(searchObserver);
        // context is set only here, and both showSmsSentDialog and the empty-status branch read
        // it.
        context = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Needs viewModel and searchObserver from onAttachedToRecyclerView; removing the observer
        // here stops the forever observer from outliving the attachment.
        viewModel.searchQuery.removeObserver(searchObserver);
    }

    /* Shows the non-cancellable "SMS sent" notice with a single OK button */
    public final AlertDialog showSmsSentDialog(String phoneNumber) {
        Integer alertIcon = R.drawable.ic_info_outline_black_24dp;
        // The number is appended straight after the resource text, with no separator added.
        String message = context.getString(R.string.permission_sms_sent_to) + phoneNumber;
        // The OK listener receives the adapter and the same phone number.
        ConsentPopupListener okClickListener = new ConsentPopupListener(TripAdapter.this, phoneNumber);

        View viewHeader = LayoutInflater.from(context).inflate(R.layout.custom_popup_layout, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(viewHeader);
        AlertDialog popupDialog = alertDialogBuilder.create();

        if (alertIcon != null) {
            ((ImageView) viewHeader.findViewById(R.id.imgPopup)).setImageResource(alertIcon);
            ((TextView) viewHeader.findViewById(R.id.tvPopupMessage)).setText(message);
        } else {
            viewHeader.findViewById(R.id.imgPopup).setVisibility(View.GONE);
        }

        viewHeader.findViewById(R.id.btnYes).setOnClickListener(okClickListener);
        if (!TextUtils.isEmpty("OK")) {
            ((Button) viewHeader.findViewById(R.id.btnYes)).setText("OK");
        }
        viewHeader.findViewById(R.id.btnNo).setVisibility(View.GONE);
        // No stays hidden, though it is still given a CancelDialogListener for this dialog.
        viewHeader.findViewById(R.id.btnNo).setOnClickListener(new CancelDialogListener(popupDialog));
        // Not cancellable, so the back key and outside touches do not close it. The dialog is also
        // stored in the dialog field.
        popupDialog.setCancelable(false);
        popupDialog.show();
        dialog = popupDialog;
        return popupDialog;
    }

    /**
     * ButterKnife.bind fills these fields through TripAdapter$ContactHolder_ViewBinding, so each
     * id must match what that class looks up.
     */
    public static class ContactHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title_text)
        public TextView mTvTitle;

        @BindView(R.id.item_description_text)
        public TextView mTvDesc;

        @BindView(R.id.item_updated_at)
        public TextView mTvUpdatedAt;

        @BindView(R.id.item_carrier_text)
        public TextView mTvCarrier;

        public ContactHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
