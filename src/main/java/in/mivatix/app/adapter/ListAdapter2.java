/*
 * Shows trip records in a RecyclerView, binding each TripInfo to a row of the item_list_2 layout,
 * and builds two kinds of popup dialog. items is what gets displayed and counted. allItems is the
 * list given at construction, and the two start as the same reference. Attaching to a RecyclerView
 * captures the context that binding and the dialogs use and registers a ListSearchObserver on the
 * shared view model's searchQuery. Detaching removes that observer, so attach must happen before
 * any binding. Click listeners receive this adapter, and most also receive a position, so their
 * actions work on the adapter's own state.
 */
package in.mivatix.app.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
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

import app.model.TripInfo;

import app.ui.listener.CancelDialogClickListener;
import app.ui.listener.CancelPermissionDialogListener;
import app.ui.listener.ConsentPopupClickListener;
import app.ui.listener.DialPhoneClickListener;
import app.ui.listener.DismissAfterClickListener;
import app.ui.listener.ListSearchObserver;
import app.ui.listener.TripItemClickListener;

import app.wallet.DashboardViewModel;

import display.text.status.StatusFormatter;

import in.mivatix.app.R;

import java.util.List;

/**
 * Adapter for the list of trips.
 */


public class ListAdapter2 extends RecyclerView.Adapter {
    /**
     * This stays null until onAttachedToRecyclerView runs. Binding and both popups dereference it.
     */
    public Context context;
    public List<TripInfo> items;
    /**
     * This holds the same list object as items until some code reassigns items.
     */
    public List<TripInfo> allItems;

    /**
     * Only showConsentPopup sets this, to the dialog it just showed.
     */
    public AlertDialog currentDialog;
    public View rootView;
    /**
     * This is assigned in onAttachedToRecyclerView and again in each onCreateViewHolder. Both
     * fetch it from the hosting FragmentActivity.
     */
    public DashboardViewModel viewModel;
    /**
     * The observer is kept so that onDetachedFromRecyclerView removes the same instance it
     * registered.
     */
    public ListSearchObserver searchObserver;

    public ListAdapter2(List<TripInfo> items) {
        this.items = items;
        this.allItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_2, parent, false);
        // The parent's context must be a FragmentActivity, or this cast throws ClassCastException.
        // The view model is fetched again for every created holder.
        viewModel = ViewModelProviders.of((FragmentActivity) view.getContext()).get(DashboardViewModel.class);

        return new ListAdapter2.ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder, so the cast holds.
        final ContactHolder vH = (ContactHolder) holder;

        final TripInfo trip = items.get(position);

        if (trip != null) {
            vH.tvVehicleNo.setText(trip.truckNumber);
            vH.tvOrigin.setText(trip.getOriginAddress());
            vH.tvDest.setText(trip.getDestinationAddress());
            vH.tvDriver.setText(trip.phoneNumber);
            String tripIdStr = "Trip ID: ";
            vH.tvList_item_trip_id.setText(tripIdStr + trip.indentId);
            vH.tvLastUpdate.setText(trip.consentStatus);
            // The colour is chosen from the consentStatus text just set, using a case-sensitive
            // substring test. "LOW BALANCE" or "pending" anywhere in it gives red, and anything
            // else gives soft_black.
            if (vH.tvLastUpdate.getText().toString().contains("LOW BALANCE") || vH.tvLastUpdate.getText().toString().contains("pending")) {
                vH.tvLastUpdate.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                vH.tvLastUpdate.setTextColor(context.getResources().getColor(R.color.soft_black));
            }
            vH.tvUpdatedTime.setText(trip.lastLoc.time);

            // The listener is given the position captured at bind time.
            vH.tvDriver.setOnClickListener(new DialPhoneClickListener(this,position));
            vH.tvVehicleNo.setText(trip.truckNumber);

            // With a null status, no status text, colours or row click listener are set in this
            // call.
            if(trip.status != null){
                vH.tvStatus.setText(StatusFormatter.format(trip.status));
                // "running" and "completed" use black text, while "stopped" and "pending" use red.
                // Any other status gets only the formatted text.
                if(trip.status.equals("running")){
                    vH.statusColor.setBackgroundResource(R.drawable.running_status_background);
                    vH.tvStatus.setTextColor(Color.parseColor("#000000"));
                }
                else if(trip.status.equals("stopped") || trip.status.equals("pending")){
                    vH.statusColor.setBackgroundResource(R.drawable.stopped_status_background);
                    vH.tvStatus.setTextColor(Color.parseColor("#fe0001"));
                }
                else if(trip.status.equals("completed"))
                {
                    vH.statusColor.setBackgroundResource(R.drawable.completed_status_background);
                    vH.tvStatus.setTextColor(Color.parseColor("#000000"));
                }
                // Only rows whose trip has a status become clickable here.
                vH.itemView.setOnClickListener(new TripItemClickListener(this,position,trip));

            }


        }
    }


    @Override
    public int getItemCount() {
        // The count follows items and not allItems.
        return items.size();
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_list_item_vehicle_no)
        public TextView tvVehicleNo;

        @BindView(R.id.tv_list_item_status)
        public TextView tvStatus;

        @BindView(R.id.list_item_status_color)
        public View statusColor;

        @BindView(R.id.tv_list_item_origin)
        public TextView tvOrigin;

        @BindView(R.id.tv_list_item_dest)
        public TextView tvDest;

        @BindView(R.id.list_item_driver)
        public TextView tvDriver;
        @BindView(R.id.list_item_trip_id)
        public TextView tvList_item_trip_id;

        @BindView(R.id.list_item_last_update)
        public TextView tvLastUpdate;

        @BindView(R.id.last_updated_time)
        public TextView tvUpdatedTime;

        public ContactHolder(View itemView) {
            super(itemView);
            // Binding runs the generated ListAdapter2$ContactHolder_ViewBinding, which throws if
            // the row layout lacks any bound id. The returned Unbinder is not kept.
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Shows the dialog immediately and returns it. The message is always set; a null iconRes
     * hides the image.
     */
    public AlertDialog showPopup(Integer iconRes, String message, View.OnClickListener clickListener, boolean showNoButton, String yesText) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The view is inflated with no parent because the dialog becomes its container through
        // setView.
        View promptView = layoutInflater.inflate(R.layout.custom_popup_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(promptView);
        final AlertDialog dialog = builder.create();
        if (iconRes != null) {
            ImageView imgPopup = promptView.findViewById(R.id.imgPopup);
            imgPopup.setImageResource(iconRes);
        } else {
            promptView.findViewById(R.id.imgPopup).setVisibility(View.GONE);
        }
        TextView tvPopupMessage = promptView.findViewById(R.id.tvPopupMessage);
        tvPopupMessage.setText(message);
        // The Yes button always gets a listener that wraps clickListener together with this
        // dialog.
        promptView.findViewById(R.id.btnYes).setOnClickListener(new DismissAfterClickListener(clickListener, dialog));
        // An empty or null yesText keeps the button label from the layout.
        if (!TextUtils.isEmpty(yesText)) {

            Button btnYes = promptView.findViewById(R.id.btnYes);
            btnYes.setText(yesText);
        }
        if (!showNoButton) {
            promptView.findViewById(R.id.btnNo).setVisibility(View.GONE);
        }
        // The No button gets its listener even when hidden, so showing it later needs no further
        // setup.
        promptView.findViewById(R.id.btnNo).setOnClickListener(new CancelPermissionDialogListener(dialog));
        dialog.show();
        return dialog;

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
        // The RecyclerView's context must be a FragmentActivity for this cast to succeed.
        viewModel = ViewModelProviders.of((FragmentActivity) recyclerView.getContext()).get(DashboardViewModel.class);
        searchObserver = new ListSearchObserver(this);
        // observeForever is not tied to a lifecycle, so the observer stays active until
        // onDetachedFromRecyclerView removes it.
        viewModel.searchQuery.observeForever(searchObserver);

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The observer must be the same instance that was registered in attach.
        viewModel.searchQuery.removeObserver(searchObserver);
    }

    /**
     * Builds the same popup layout as showPopup, but with a fixed info icon and an OK label. The
     * No button is hidden and the dialog cannot be cancelled.
     */
    public final AlertDialog showConsentPopup(final TripInfo data, final boolean isConsent) {
        // The message is the string resource followed directly by the trip's phone number, with
        // nothing between them.
        String message = context.getString(R.string.permission_sms_sent_to) + data.phoneNumber;

        Integer iconRes = R.drawable.ic_info_outline_black_24dp;

        View.OnClickListener clickListener = new ConsentPopupClickListener(this,data, isConsent);

        String yesText = context.getString(R.string.ok);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View promptView = layoutInflater.inflate(R.layout.custom_popup_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(promptView);
        final AlertDialog dialog = builder.create();
        if (iconRes != null) {
            ImageView imgPopup = promptView.findViewById(R.id.imgPopup);
            imgPopup.setImageResource(iconRes);

            TextView tvPopupMessage = promptView.findViewById(R.id.tvPopupMessage);
            tvPopupMessage.setText(message);
        } else {
            promptView.findViewById(R.id.imgPopup).setVisibility(View.GONE);
        }
        // Unlike showPopup, the Yes listener is attached directly and not wrapped with the dialog.
        promptView.findViewById(R.id.btnYes).setOnClickListener(clickListener);
        if (!TextUtils.isEmpty(yesText)) {

            Button btnYes = promptView.findViewById(R.id.btnYes);
            btnYes.setText(yesText);
        }
        promptView.findViewById(R.id.btnNo).setVisibility(View.GONE);
        promptView.findViewById(R.id.btnNo).setOnClickListener(new CancelDialogClickListener(this,dialog));
        // Because it is not cancelable, back presses and outside touches leave the dialog open.
        dialog.setCancelable(false);
        dialog.show();
        // The shown dialog is stored so the adapter holds a reference to it after this method
        // returns.
        currentDialog = dialog;
        return dialog;
    }
}
