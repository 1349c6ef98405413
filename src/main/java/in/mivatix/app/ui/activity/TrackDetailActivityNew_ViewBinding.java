package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import c.b.a_2;

import in.mivatix.app.R;

public class TrackDetailActivityNew_ViewBinding implements Unbinder {
  private TrackDetailActivityNew target;

  public TrackDetailActivityNew_ViewBinding(TrackDetailActivityNew target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist. a_2.b receives the field description used when the
    // id is missing, and a_2.a checks the view's class against the field type.
    target.tvTripDetailShare = a_2.a(a_2.b(source, R.id.tvTripDetailShare, "field 'tvTripDetailShare'"), R.id.tvTripDetailShare, "field 'tvTripDetailShare'", TextView.class);
    target.tvTripDetailCall = a_2.a(a_2.b(source, R.id.tvTripDetailCall, "field 'tvTripDetailCall'"), R.id.tvTripDetailCall, "field 'tvTripDetailCall'", TextView.class);
    target.tvTripDetailHistory = a_2.a(a_2.b(source, R.id.tvTripDetailHistory, "field 'tvTripDetailHistory'"), R.id.tvTripDetailHistory, "field 'tvTripDetailHistory'", TextView.class);
    target.tvTripDetailEmergency = a_2.a(a_2.b(source, R.id.tvTripDetailEmergency, "field 'tvTripDetailEmergency'"), R.id.tvTripDetailEmergency, "field 'tvTripDetailEmergency'", TextView.class);
    target.ivTripTimeline = a_2.a(a_2.b(source, R.id.ivTripTimeline, "field 'ivTripTimeline'"), R.id.ivTripTimeline, "field 'ivTripTimeline'", ImageView.class);
    // Bound as a plain View, so no cast check is needed.
    target.viewStatusColor = a_2.b(source, R.id.view_status_color, "field 'viewStatusColor'");
    target.tvTripStatus = a_2.a(a_2.b(source, R.id.tv_trip_status, "field 'tvTripStatus'"), R.id.tv_trip_status, "field 'tvTripStatus'", TextView.class);
    target.vhNumber = a_2.a(a_2.b(source, R.id.track_detail_item_vh_number, "field 'vhNumber'"), R.id.track_detail_item_vh_number, "field 'vhNumber'", TextView.class);
    target.driverPhNumber = a_2.a(a_2.b(source, R.id.track_detail_item_phone_number, "field 'driverPhNumber'"), R.id.track_detail_item_phone_number, "field 'driverPhNumber'", TextView.class);
    target.tvTripId = a_2.a(a_2.b(source, R.id.track_detail_item_trip_id, "field 'tvTripId'"), R.id.track_detail_item_trip_id, "field 'tvTripId'", TextView.class);
    target.tvDriverName = a_2.a(a_2.b(source, R.id.track_detail_item_driver_name, "field 'tvDriverName'"), R.id.track_detail_item_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvOrigin = a_2.a(a_2.b(source, R.id.tv_list_item_origin, "field 'tvOrigin'"), R.id.tv_list_item_origin, "field 'tvOrigin'", TextView.class);
    target.tvDestination = a_2.a(a_2.b(source, R.id.tv_list_item_dest, "field 'tvDestination'"), R.id.tv_list_item_dest, "field 'tvDestination'", TextView.class);
    target.tvStartedAt = a_2.a(a_2.b(source, R.id.track_detail_started_at, "field 'tvStartedAt'"), R.id.track_detail_started_at, "field 'tvStartedAt'", TextView.class);
    target.tvEndedAt = a_2.a(a_2.b(source, R.id.track_detail_ended_at, "field 'tvEndedAt'"), R.id.track_detail_ended_at, "field 'tvEndedAt'", TextView.class);
    target.tvUpdatedLocation = a_2.a(a_2.b(source, R.id.last_updated_location, "field 'tvUpdatedLocation'"), R.id.last_updated_location, "field 'tvUpdatedLocation'", TextView.class);
    target.tvUpdatedTime = a_2.a(a_2.b(source, R.id.list_item_last_update, "field 'tvUpdatedTime'"), R.id.list_item_last_update, "field 'tvUpdatedTime'", TextView.class);
    target.tvTotalDistance = a_2.a(a_2.b(source, R.id.track_detail_item_total_distance, "field 'tvTotalDistance'"), R.id.track_detail_item_total_distance, "field 'tvTotalDistance'", TextView.class);
    target.tvHaltTime = a_2.a(a_2.b(source, R.id.track_detail_item_halt_time, "field 'tvHaltTime'"), R.id.track_detail_item_halt_time, "field 'tvHaltTime'", TextView.class);
    target.llTripCompletion = a_2.a(a_2.b(source, R.id.ll_trip_completion_time, "field 'llTripCompletion'"), R.id.ll_trip_completion_time, "field 'llTripCompletion'", LinearLayout.class);
    target.tvCompletionTime = a_2.a(a_2.b(source, R.id.track_detail_item_completion_time, "field 'tvCompletionTime'"), R.id.track_detail_item_completion_time, "field 'tvCompletionTime'", TextView.class);
    target.cvUploadPod = a_2.a(a_2.b(source, R.id.cv_upload_pod, "field 'cvUploadPod'"), R.id.cv_upload_pod, "field 'cvUploadPod'", CardView.class);
    target.cvPodUploaded = a_2.a(a_2.b(source, R.id.cv_pod_uploaded, "field 'cvPodUploaded'"), R.id.cv_pod_uploaded, "field 'cvPodUploaded'", CardView.class);
    target.btnLoadMap = a_2.a(a_2.b(source, R.id.btn_load_map, "field 'btnLoadMap'"), R.id.btn_load_map, "field 'btnLoadMap'", AppCompatButton.class);
  }

  /**
   * Clears every bound field so that views are not held after unbinding. A second call throws,
   * because target is nulled first.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrackDetailActivityNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails fast rather than running
    // twice.
    this.target = null;

    target.tvTripDetailShare = null;
    target.tvTripDetailCall = null;
    target.tvTripDetailHistory = null;
    target.tvTripDetailEmergency = null;
    target.ivTripTimeline = null;
    target.viewStatusColor = null;
    target.tvTripStatus = null;
    target.vhNumber = null;
    target.driverPhNumber = null;
    target.tvTripId = null;
    target.tvDriverName = null;
    target.tvOrigin = null;
    target.tvDestination = null;
    target.tvStartedAt = null;
    target.tvEndedAt = null;
    target.tvUpdatedLocation = null;
    target.tvUpdatedTime = null;
    target.tvTotalDistance = null;
    target.tvHaltTime = null;
    target.llTripCompletion = null;
    target.tvCompletionTime = null;
    target.cvUploadPod = null;
    target.cvPodUploaded = null;
    target.btnLoadMap = null;
  }
}
