package in.mivatix.app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import c.b.a_2;

import in.mivatix.app.R;

/**
 * Binds each field of MyView to its view by id; the string names the field in lookup or cast
 * failure messages.
 */
public class MapRvAdapter2$MyView_ViewBinding implements Unbinder {
  public MapRvAdapter2$MyView_ViewBinding(MapRvAdapter2.MyView target, View source) {
    // viewStatusColor is a plain View, so only the lookup is done and no cast is needed.
    target.viewStatusColor = a_2.b(source, R.id.view_status_color, "field 'viewStatusColor'");
    target.tvStatus = a_2.a(a_2.b(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvVehicleNumber = a_2.a(a_2.b(source, R.id.tv_vehicle_no, "field 'tvVehicleNumber'"), R.id.tv_vehicle_no, "field 'tvVehicleNumber'", TextView.class);
    target.tvTripId = a_2.a(a_2.b(source, R.id.tv_trip_id, "field 'tvTripId'"), R.id.tv_trip_id, "field 'tvTripId'", TextView.class);
    target.tvPhoneNumber = a_2.a(a_2.b(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvOrigin = a_2.a(a_2.b(source, R.id.tv_origin, "field 'tvOrigin'"), R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvDestination = a_2.a(a_2.b(source, R.id.tv_dest, "field 'tvDestination'"), R.id.tv_dest, "field 'tvDestination'", TextView.class);
    target.tvUpdatedTime = a_2.a(a_2.b(source, R.id.tv_updated_time, "field 'tvUpdatedTime'"), R.id.tv_updated_time, "field 'tvUpdatedTime'", TextView.class);
    target.tvLastUpdate = a_2.a(a_2.b(source, R.id.tv_last_update, "field 'tvLastUpdate'"), R.id.tv_last_update, "field 'tvLastUpdate'", TextView.class);
    target.mBtnViewMore = a_2.a(a_2.b(source, R.id.btn_view_more, "field 'mBtnViewMore'"), R.id.btn_view_more, "field 'mBtnViewMore'", AppCompatButton.class);
    target.lnr_route = a_2.a(a_2.b(source, R.id.rv_map_lnr_route, "field 'lnr_route'"), R.id.rv_map_lnr_route, "field 'lnr_route'", LinearLayout.class);
  }
}
