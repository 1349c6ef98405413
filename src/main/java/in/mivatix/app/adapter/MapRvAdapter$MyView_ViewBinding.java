/*
 * Finds the vehicle-number TextView by id in the source view and stores it on the target holder.
 * unbind nulls the field and may run only once.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.mivatix.app.R;

public class MapRvAdapter$MyView_ViewBinding implements Unbinder {
    private MapRvAdapter$MyView target;

    public MapRvAdapter$MyView_ViewBinding(MapRvAdapter$MyView target, View source) {
        this.target = target;

        // Butter Knife throws if the id is absent or the view is not a TextView.
        target.tvVehicleNo = Utils.castView(Utils.findRequiredView(source, R.id.tv_list_item_vehicle_no, "field 'tvVehicleNo'"),
                R.id.tv_list_item_vehicle_no, "field 'tvVehicleNo'", TextView.class);
    }

    @Override
    public void unbind() {
        MapRvAdapter$MyView target = this.target;
        // The target is cleared before the field is nulled, so a repeated unbind fails at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVehicleNo = null;
    }
}
