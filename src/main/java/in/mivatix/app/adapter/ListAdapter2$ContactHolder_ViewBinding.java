/*
 * Fills the nine view fields of a ListAdapter2.ContactHolder from one inflated row, which
 * ButterKnife.bind triggers from the holder's constructor. Each lookup is required, so a row
 * layout missing any of these ids makes construction throw. unbind drops the stored holder and
 * nulls every field. A second call throws instead of clearing again.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.mivatix.app.R;

public class ListAdapter2$ContactHolder_ViewBinding implements Unbinder {
    private ListAdapter2.ContactHolder target;

    /**
     * The lookups run in field order, and the first missing or wrongly typed view stops binding
     * with an exception.
     */
    public ListAdapter2$ContactHolder_ViewBinding(ListAdapter2.ContactHolder target, View source) {
        this.target = target;

        target.tvVehicleNo = Utils.castView(Utils.findRequiredView(source, R.id.tv_list_item_vehicle_no, "field 'tvVehicleNo'"),
                R.id.tv_list_item_vehicle_no, "field 'tvVehicleNo'", TextView.class);
        target.tvStatus = Utils.castView(Utils.findRequiredView(source, R.id.tv_list_item_status, "field 'tvStatus'"),
                R.id.tv_list_item_status, "field 'tvStatus'", TextView.class);
        // statusColor is declared as a plain View, so the found view is assigned without a cast.
        target.statusColor = Utils.findRequiredView(source, R.id.list_item_status_color, "field 'statusColor'");
        target.tvOrigin = Utils.castView(Utils.findRequiredView(source, R.id.tv_list_item_origin, "field 'tvOrigin'"),
                R.id.tv_list_item_origin, "field 'tvOrigin'", TextView.class);
        target.tvDest = Utils.castView(Utils.findRequiredView(source, R.id.tv_list_item_dest, "field 'tvDest'"),
                R.id.tv_list_item_dest, "field 'tvDest'", TextView.class);
        target.tvDriver = Utils.castView(Utils.findRequiredView(source, R.id.list_item_driver, "field 'tvDriver'"),
                R.id.list_item_driver, "field 'tvDriver'", TextView.class);
        target.tvList_item_trip_id = Utils.castView(Utils.findRequiredView(source, R.id.list_item_trip_id, "field 'tvList_item_trip_id'"),
                R.id.list_item_trip_id, "field 'tvList_item_trip_id'", TextView.class);
        target.tvLastUpdate = Utils.castView(Utils.findRequiredView(source, R.id.list_item_last_update, "field 'tvLastUpdate'"),
                R.id.list_item_last_update, "field 'tvLastUpdate'", TextView.class);
        target.tvUpdatedTime = Utils.castView(Utils.findRequiredView(source, R.id.last_updated_time, "field 'tvUpdatedTime'"),
                R.id.last_updated_time, "field 'tvUpdatedTime'", TextView.class);
    }

    @Override
    public void unbind() {
        ListAdapter2.ContactHolder target = this.target;
        // The target is nulled before the fields are cleared, so a second call fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the row's views from the holder.
        target.tvVehicleNo = null;
        target.tvStatus = null;
        target.statusColor = null;
        target.tvOrigin = null;
        target.tvDest = null;
        target.tvDriver = null;
        target.tvList_item_trip_id = null;
        target.tvLastUpdate = null;
        target.tvUpdatedTime = null;
    }
}
