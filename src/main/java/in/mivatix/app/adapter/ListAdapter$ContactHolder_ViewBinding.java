/*
 * Finds the row's vehicle-number TextView by id in the source view and stores it on the holder.
 * unbind clears that field and may run only once per binding.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.mivatix.app.R;

public class ListAdapter$ContactHolder_ViewBinding implements Unbinder {
    private ListAdapter$ContactHolder target;

    public ListAdapter$ContactHolder_ViewBinding(ListAdapter$ContactHolder target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view is not a TextView, and the quoted
        // field description names the field in that error.
        target.tvVehicleNo = Utils.castView(Utils.findRequiredView(source, R.id.tv_list_item_vehicle_no, "field 'tvVehicleNo'"),
                R.id.tv_list_item_vehicle_no, "field 'tvVehicleNo'", TextView.class);
    }

    @Override
    public void unbind() {
        ListAdapter$ContactHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the field is cleared, so a second unbind call hits the check
        // above and throws.
        this.target = null;

        target.tvVehicleNo = null;
    }
}
