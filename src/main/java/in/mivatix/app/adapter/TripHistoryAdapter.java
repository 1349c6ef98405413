/*
 * Shows a list of LocationRecord entries in a RecyclerView, one item_track_history row per record.
 * onCreateViewHolder inflates the row and wraps it in a ContactHolder, whose TextViews are bound
 * by id. onBindViewHolder then fills those views from the record at the given position. The
 * constructor keeps the list by reference, so the item count follows whatever that list holds.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import common.util.HttpUtils;

import app.model.LocationRecord;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.util.List;

public class TripHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Each bind overwrites this with the record just shown, so it holds the last bound item, not a
     * selected one.
     */
    public LocationRecord currentPoint;

    public List<LocationRecord> points;

    public TripHistoryAdapter(final List<LocationRecord> points) {

        this.points = points;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return this.points.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int pos) {
        ContactHolder contactHolder = (ContactHolder) viewHolder;
        this.currentPoint = points.get(pos);

        // A null phone number clears the title, so a recycled view does not keep the previous
        // item's text.
        if (currentPoint.phoneNumber != null)
            contactHolder.mTvTitle.setText(String.valueOf(currentPoint.phoneNumber));
        else
            contactHolder.mTvTitle.setText("");
        // the timestamp holds the date and the time separated by a space
        String updatedAt = currentPoint.timeRecorded.substring(0,currentPoint.timeRecorded.indexOf(" "));
        // For example, a timeRecorded of "aa-bb-cc dd" gives updatedAt "aa-bb-cc", date "aa bb cc"
        // and time "dd". With no space, indexOf returns -1 and the first substring throws
        // StringIndexOutOfBoundsException.
        String date = updatedAt.replace("-"," ");
        String time = currentPoint.timeRecorded.substring(currentPoint.timeRecorded.indexOf(" ")+1);
        contactHolder.mTvUpdatedDate.setText(date);
        contactHolder.mTvUpdatedTime.setText(time);
        contactHolder.mTvDesc.setText(currentPoint.location);

    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = HttpUtils.inflateLayout(parent, R.layout.item_track_history, parent, false);
        // The context must be a FragmentActivity or this cast throws; the model obtained here is not passed to
        // the holder.
        ViewModelProviders.of((FragmentActivity) view.getContext()).get(DashboardViewModel.class);
        return new ContactHolder(view);
    }

    public static class ContactHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_title_text)
        public TextView mTvTitle;
        @BindView(R.id.item_description_text)
        public TextView mTvDesc;

        @BindView(R.id.item_updated_date)
        public TextView mTvUpdatedDate;
        @BindView(R.id.item_updated_time)
        public TextView mTvUpdatedTime;

        /**
         * Binding in the constructor means each holder's views are looked up once, when the row is
         * created, not on every bind.
         */
        public ContactHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
