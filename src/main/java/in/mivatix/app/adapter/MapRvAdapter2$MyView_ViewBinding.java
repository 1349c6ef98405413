/*
 * Connects the views of one MapRvAdapter2 row to the public fields of MapRvAdapter2.MyView, and
 * releases them again. The constructor looks up each view id in source and stores the view in the
 * holder. unbind clears the same eleven fields and drops the holder. The constructor must run
 * first, and unbind can run at most once, because a second call throws.
 */
package in.mivatix.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class MapRvAdapter2$MyView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null marks the bindings as cleared.
   */
  private MapRvAdapter2.MyView target;

  public MapRvAdapter2$MyView_ViewBinding(MapRvAdapter2.MyView target, View source) {
    this.target = target;
    // findRequiredView throws if the id is absent from source, naming the field from the
    // description string. viewStatusColor is a plain View, so it skips the castView step that
    // every later line applies; castView throws if the found view has a different type.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.view_status_color, "field 'viewStatusColor'");
    target.tvStatus = Utils.castView(Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvVehicleNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_vehicle_no, "field 'tvVehicleNumber'"), R.id.tv_vehicle_no, "field 'tvVehicleNumber'", TextView.class);
    target.tvTripId = Utils.castView(Utils.findRequiredView(source, R.id.tv_trip_id, "field 'tvTripId'"), R.id.tv_trip_id, "field 'tvTripId'", TextView.class);
    target.tvPhoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvOrigin = Utils.castView(Utils.findRequiredView(source, R.id.tv_origin, "field 'tvOrigin'"), R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvDestination = Utils.castView(Utils.findRequiredView(source, R.id.tv_dest, "field 'tvDestination'"), R.id.tv_dest, "field 'tvDestination'", TextView.class);
    target.tvUpdatedTime = Utils.castView(Utils.findRequiredView(source, R.id.tv_updated_time, "field 'tvUpdatedTime'"), R.id.tv_updated_time, "field 'tvUpdatedTime'", TextView.class);
    target.tvLastUpdate = Utils.castView(Utils.findRequiredView(source, R.id.tv_last_update, "field 'tvLastUpdate'"), R.id.tv_last_update, "field 'tvLastUpdate'", TextView.class);
    target.mBtnViewMore = Utils.castView(Utils.findRequiredView(source, R.id.btn_view_more, "field 'mBtnViewMore'"), R.id.btn_view_more, "field 'mBtnViewMore'", AppCompatButton.class);
    target.lnr_route = Utils.castView(Utils.findRequiredView(source, R.id.rv_map_lnr_route, "field 'lnr_route'"), R.id.rv_map_lnr_route, "field 'lnr_route'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapRvAdapter2.MyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind fail the check above.
    this.target = null;

    target.viewStatusColor = null;
    target.tvStatus = null;
    target.tvVehicleNumber = null;
    target.tvTripId = null;
    target.tvPhoneNumber = null;
    target.tvOrigin = null;
    target.tvDestination = null;
    target.tvUpdatedTime = null;
    target.tvLastUpdate = null;
    target.mBtnViewMore = null;
    target.lnr_route = null;
  }
}
