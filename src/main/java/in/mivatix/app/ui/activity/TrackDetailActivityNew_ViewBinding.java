/*
 * Connects each of TrackDetailActivityNew's 24 @BindView fields to its view inside the given
 * source view, and clears them again. The constructor looks up each view by id and assigns it
 * straight into the activity's public field. unbind() nulls those same fields and drops the target
 * reference, so a second unbind call throws instead of running silently. The activity reaches this
 * class through ButterKnife.bind.
 */
package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class TrackDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null value is how unbind detects that the
   * bindings were already cleared.
   */
  private TrackDetailActivityNew target;

  /**
   * source is the view searched for every id; the activity passes its window decor view. A missing
   * or wrongly typed view fails the constructor, and views looked up before the failure stay
   * assigned.
   */
  public TrackDetailActivityNew_ViewBinding(TrackDetailActivityNew target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist. findRequiredViewAsType receives the field
    // description used when the id is missing, and checks the view's class against the field type.
    target.tvTripDetailShare = Utils.findRequiredViewAsType(source, R.id.tvTripDetailShare, "field 'tvTripDetailShare'", TextView.class);
    target.tvTripDetailCall = Utils.findRequiredViewAsType(source, R.id.tvTripDetailCall, "field 'tvTripDetailCall'", TextView.class);
    target.tvTripDetailHistory = Utils.findRequiredViewAsType(source, R.id.tvTripDetailHistory, "field 'tvTripDetailHistory'", TextView.class);
    target.tvTripDetailEmergency = Utils.findRequiredViewAsType(source, R.id.tvTripDetailEmergency, "field 'tvTripDetailEmergency'", TextView.class);
    target.ivTripTimeline = Utils.findRequiredViewAsType(source, R.id.ivTripTimeline, "field 'ivTripTimeline'", ImageView.class);
    // viewStatusColor is a plain View field, so no class check or cast is needed and
    // findRequiredView is enough.
    target.viewStatusColor = Utils.findRequiredView(source, R.id.view_status_color, "field 'viewStatusColor'");
    target.tvTripStatus = Utils.findRequiredViewAsType(source, R.id.tv_trip_status, "field 'tvTripStatus'", TextView.class);
    target.vhNumber = Utils.findRequiredViewAsType(source, R.id.track_detail_item_vh_number, "field 'vhNumber'", TextView.class);
    target.driverPhNumber = Utils.findRequiredViewAsType(source, R.id.track_detail_item_phone_number, "field 'driverPhNumber'", TextView.class);
    target.tvTripId = Utils.findRequiredViewAsType(source, R.id.track_detail_item_trip_id, "field 'tvTripId'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.track_detail_item_driver_name, "field 'tvDriverName'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_list_item_origin, "field 'tvOrigin'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_list_item_dest, "field 'tvDestination'", TextView.class);
    target.tvStartedAt = Utils.findRequiredViewAsType(source, R.id.track_detail_started_at, "field 'tvStartedAt'", TextView.class);
    target.tvEndedAt = Utils.findRequiredViewAsType(source, R.id.track_detail_ended_at, "field 'tvEndedAt'", TextView.class);
    target.tvUpdatedLocation = Utils.findRequiredViewAsType(source, R.id.last_updated_location, "field 'tvUpdatedLocation'", TextView.class);
    target.tvUpdatedTime = Utils.findRequiredViewAsType(source, R.id.list_item_last_update, "field 'tvUpdatedTime'", TextView.class);
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.track_detail_item_total_distance, "field 'tvTotalDistance'", TextView.class);
    target.tvHaltTime = Utils.findRequiredViewAsType(source, R.id.track_detail_item_halt_time, "field 'tvHaltTime'", TextView.class);
    target.llTripCompletion = Utils.findRequiredViewAsType(source, R.id.ll_trip_completion_time, "field 'llTripCompletion'", LinearLayout.class);
    target.tvCompletionTime = Utils.findRequiredViewAsType(source, R.id.track_detail_item_completion_time, "field 'tvCompletionTime'", TextView.class);
    target.cvUploadPod = Utils.findRequiredViewAsType(source, R.id.cv_upload_pod, "field 'cvUploadPod'", CardView.class);
    target.cvPodUploaded = Utils.findRequiredViewAsType(source, R.id.cv_pod_uploaded, "field 'cvPodUploaded'", CardView.class);
    // The view must be an AppCompatButton, matching the field type declared in the activity.
    target.btnLoadMap = Utils.findRequiredViewAsType(source, R.id.btn_load_map, "field 'btnLoadMap'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackDetailActivityNew target = this.target;
    // Reading the target and clearing it before nulling the fields makes a second call fail at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity stop holding its view hierarchy after unbinding.
    // The list matches the constructor's assignments one for one.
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
