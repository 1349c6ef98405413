/*
 * Shows trip rows in a RecyclerView, each with vehicle, phone, trip id, route, status and consent
 * text, and can collapse the list so that its last row becomes a view-more button.
 * onAttachedToRecyclerView must run first: it fetches the activity-scoped DashboardViewModel,
 * observes its searchQuery with a MapSearchObserver, and stores the context that binding and both
 * dialog methods read. onBindViewHolder fills each MyView from items and attaches click listeners
 * that receive the adapter. The two dialog methods build popups from one shared layout, and
 * showTripDialog also keeps its dialog in a field.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.HttpUtils;

import display.text.status.StatusFormatter;

import app.ui.listener.MapSearchObserver;
import app.ui.listener.CancelMapDialogListener;
import app.ui.listener.ViewListBroadcastListener;
import app.ui.listener.DismissingClickListener;
import app.ui.listener.MapTripClickListener;
import app.ui.listener.ConsentPopupListener2;
import app.model.TripInfo;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.util.List;

public class MapRvAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * items is what the list shows and counts. allItems starts as the same list reference, because
     * the constructor assigns tripList to both.
     */
    public List<TripInfo> items;
    public List<TripInfo> allItems;
    public DashboardViewModel viewModel;
    /**
     * Together with viewMoreClicked, this decides whether the last row is drawn as a view-more
     * button.
     */
    public boolean showViewMore = false;
    public boolean viewMoreClicked = false;
    public Context context;
    /**
     * Overwritten on every bind, so it holds the item of the most recently bound row, not
     * necessarily the row being tapped.
     */
    public TripInfo currentItem;
    public AlertDialog dialog;
    public View contentView;

    public MapRvAdapter2(List<TripInfo> tripList, boolean showViewMore) {
        this.items = tripList;
        this.allItems = tripList;
        this.viewMoreClicked = false;
        this.showViewMore = showViewMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contactView = HttpUtils.inflateLayout(parent, R.layout.rv_map_item_list_2, parent, false);
        return new MyView(contactView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyView myView = (MyView) holder;
        currentItem = items.get(position);
        // Rows are kept out of the recycled pool. Because of this, the GONE visibilities set by
        // the view-more branch, which the trip branch never resets, are not carried into another
        // row.
        myView.setIsRecyclable(false);
        // While the list is collapsed, the last row turns into a "view more" button
        if (!viewMoreClicked && showViewMore && position == items.size() - 1 && items.size() != 1) {
            // Example: with five items, showViewMore true and viewMoreClicked false, only position
            // 4 takes this branch. A one-item list never does, and once viewMoreClicked is true
            // every row is drawn as a trip.
            myView.mBtnViewMore.setVisibility(View.VISIBLE);
            myView.tvStatus.setVisibility(View.GONE);
            myView.viewStatusColor.setVisibility(View.GONE);
            myView.tvLastUpdate.setVisibility(View.GONE);
            myView.tvOrigin.setVisibility(View.GONE);
            myView.tvDestination.setVisibility(View.GONE);
            myView.lnr_route.setVisibility(View.GONE);
            // The listener is given the adapter itself, not a position.
            myView.mBtnViewMore.setOnClickListener(new ViewListBroadcastListener(MapRvAdapter2.this));
        } else {
            // Rows whose phoneNumber is null get no text and no click listener, so they show the
            // layout's defaults.
            if (currentItem.phoneNumber != null) {
                myView.tvVehicleNumber.setText(String.valueOf(currentItem.truckNumber));
                myView.tvPhoneNumber.setText(currentItem.phoneNumber);
                HttpUtils.setLabelledText(
                        HttpUtils.startLabel("Trip ID-"),
                        currentItem.indentId,
                        myView.tvTripId
                );
                // origin and destination must be non-null here, because their address fields are
                // read directly.
                myView.tvOrigin.setText(currentItem.origin.address);
                myView.tvDestination.setText(currentItem.destination.address);

                myView.tvStatus.setText(StatusFormatter.format(currentItem.status));
                // Matching uses exact, case-sensitive equals. "running" and "completed" give black
                // text, "stopped" and "pending" give red text, and each gets its own background
                // drawable; any other value leaves the colour and background as inflated.
                if (currentItem.status != null) {
                    myView.tvStatus.setText(StatusFormatter.format(currentItem.status));
                    if (currentItem.status.equals("running")) {
                        myView.viewStatusColor.setBackgroundResource(R.drawable.running_status_background);
                        myView.tvStatus.setTextColor(Color.parseColor("#000000"));

                    } else if (currentItem.status.equals("stopped") || currentItem.status.equals("pending")) {
                        myView.viewStatusColor.setBackgroundResource(R.drawable.stopped_status_background);
                        myView.tvStatus.setTextColor(Color.parseColor("#fe0001"));

                    } else if (currentItem.status.equals("completed")) {
                        myView.viewStatusColor.setBackgroundResource(R.drawable.completed_status_background);
                        myView.tvStatus.setTextColor(Color.parseColor("#000000"));

                    }
                }
                myView.tvLastUpdate.setText(currentItem.consentStatus);
                HttpUtils.setLabelledText(
                        HttpUtils.startLabel("Updated - "),
                        currentItem.lastLoc.time,
                        myView.tvUpdatedTime
                );

                // Both substrings are matched case-sensitively, so "LOW BALANCE - recharge" or
                // "pending" turns red but "Pending" does not. The context used here is the one
                // stored by onAttachedToRecyclerView.
                if (myView.tvLastUpdate.getText().toString().contains("LOW BALANCE") || myView.tvLastUpdate.getText().toString().contains("pending")) {
                    myView.tvLastUpdate.setTextColor(context.getResources().getColor(R.color.red));
                }
                // The listener captures the adapter and the position at bind time.
                myView.itemView.setOnClickListener(new MapTripClickListener(MapRvAdapter2.this, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts items, so when the list is collapsed the view-more row takes the place of the
        // last item.
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The context must be the activity type FragmentActivity, otherwise this cast throws.
        viewModel = ViewModelProviders.of(((FragmentActivity) recyclerView.getContext())).get(DashboardViewModel.class);
        // The activity is passed as lifecycle owner, so this observer follows the activity's
        // lifecycle, not the adapter's attachment.
        viewModel.searchQuery.observe(((FragmentActivity) recyclerView.getContext()), new MapSearchObserver(this));
        context = recyclerView.getContext();
    }

    /* Shows a popup with an icon, a message, an OK button and an optional cancel button */
    public AlertDialog showPopupDialog(Integer alertIcon, String message, View.OnClickListener okClickListener, boolean showNegativeButton, String positiveBtnText) {

        // Relies on the context from onAttachedToRecyclerView. The layout is inflated without a
        // parent and becomes the dialog's whole content.
        View viewHeader = LayoutInflater.from(context).inflate(R.layout.custom_popup_layout, null, false);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(viewHeader);
        final AlertDialog popupDialog = alertDialogBuilder.create();

        // A null icon hides the image view instead of leaving an empty slot.
        if (alertIcon != null) {
            ((ImageView) viewHeader.findViewById(R.id.imgPopup)).setImageResource(alertIcon);
        } else {
            viewHeader.findViewById(R.id.imgPopup).setVisibility(View.GONE);
        }
        ((TextView) viewHeader.findViewById(R.id.tvPopupMessage)).setText(message);

        // OK gets a DismissingClickListener built from the caller's listener and this dialog, not
        // the caller's listener alone.
        viewHeader.findViewById(R.id.btnYes).setOnClickListener(new DismissingClickListener(okClickListener, popupDialog));
        // A null or empty label keeps the button text from the layout.
        if (!TextUtils.isEmpty(positiveBtnText)) {
            ((Button) viewHeader.findViewById(R.id.btnYes)).setText(positiveBtnText);
        }

        // This only hides No; its cancel listener below is attached either way.
        if (!showNegativeButton) {
            viewHeader.findViewById(R.id.btnNo).setVisibility(View.GONE);
        }

        viewHeader.findViewById(R.id.btnNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.cancel();
            }
        });

        // Unlike showTripDialog, this dialog stays cancellable and is not stored in the dialog
        // field.
        popupDialog.show();
        return popupDialog;
    }

    /* Shows the non-cancellable "SMS sent" notice with a single OK button */
    public final AlertDialog showTripDialog(TripInfo currentItem, boolean hasConcent) {
        Integer alertIcon = R.drawable.ic_info_outline_black_24dp;
        // The number is appended straight after the resource text, with no separator added here.
        // It comes from the parameter, which shadows the currentItem field.
        String message = context.getString(R.string.permission_sms_sent_to) + currentItem.phoneNumber;
        // hasConcent is handed to the OK listener together with the adapter.
        ConsentPopupListener2 okClickListener = new ConsentPopupListener2(this, hasConcent);
        String positiveBtnText = context.getString(R.string.ok);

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
        if (!TextUtils.isEmpty(positiveBtnText)) {
            ((Button) viewHeader.findViewById(R.id.btnYes)).setText(positiveBtnText);
        }

        viewHeader.findViewById(R.id.btnNo).setVisibility(View.GONE);
        viewHeader.findViewById(R.id.btnNo).setOnClickListener(new CancelMapDialogListener(this, popupDialog));
        // Not cancellable, so the back key and outside touches do not close it.
        popupDialog.setCancelable(false);
        popupDialog.show();
        // Kept in the dialog field as well as returned.
        dialog = popupDialog;
        return popupDialog;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * MapRvAdapter2$MyView_ViewBinding, so each annotation id must match the id that class looks
     * up.
     */
    public static class MyView extends RecyclerView.ViewHolder {

        @BindView(R.id.view_status_color)
        public View viewStatusColor;

        @BindView(R.id.tv_status)
        public TextView tvStatus;

        @BindView(R.id.tv_vehicle_no)
        public TextView tvVehicleNumber;

        @BindView(R.id.tv_trip_id)
        public TextView tvTripId;

        @BindView(R.id.tv_phone_number)
        public TextView tvPhoneNumber;

        @BindView(R.id.tv_origin)
        public TextView tvOrigin;

        @BindView(R.id.tv_dest)
        public TextView tvDestination;

        @BindView(R.id.tv_updated_time)
        public TextView tvUpdatedTime;

        @BindView(R.id.tv_last_update)
        public TextView tvLastUpdate;

        @BindView(R.id.btn_view_more)
        public AppCompatButton mBtnViewMore;

        @BindView(R.id.rv_map_lnr_route)
        public LinearLayout lnr_route;

        public MyView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
