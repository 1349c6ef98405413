/*
 * Binds 15 view fields of TrackDetailActivity to views found by id in a source view, and clears
 * them again in unbind(). Each lookup in the constructor requires the view to exist and to match
 * the field's type. unbind() drops the target first, so a second call throws
 * IllegalStateException. Some ids, such as track_detail_started_at, tvTripDetailCall and
 * ivTripTimeline, are the same as those bound for TrackDetailActivityNew.
 */
package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.mivatix.app.R;

public class TrackDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value means the bindings have already
     * been released.
     */
    private TrackDetailActivity target;

    /**
     * Every field is written straight into the target's fields, so they must be accessible from
     * this package.
     */
    public TrackDetailActivity_ViewBinding(TrackDetailActivity target, View source) {
        this.target = target;

        target.mVhNo = Utils.findRequiredViewAsType(source, R.id.track_detail_item_vh_no, "field 'mVhNo'", TextView.class);
        target.mTvDriver = Utils.findRequiredViewAsType(source, R.id.track_detail_item_driver, "field 'mTvDriver'", TextView.class);
        target.mTvHaltTime = Utils.findRequiredViewAsType(source, R.id.track_detail_item_halt_time, "field 'mTvHaltTime'", TextView.class);
        target.mTvTotalDistance = Utils.findRequiredViewAsType(source, R.id.track_detail_item_total_distance, "field 'mTvTotalDistance'", TextView.class);
        target.tvTripDetailOrigin = Utils.findRequiredViewAsType(source, R.id.track_detail_item_origin, "field 'tvTripDetailOrigin'", TextView.class);
        target.tvTripDetailDest = Utils.findRequiredViewAsType(source, R.id.track_detail_item_dest, "field 'tvTripDetailDest'", TextView.class);
        target.tvTripDetailEndAt = Utils.findRequiredViewAsType(source, R.id.track_detail_item_ended_at, "field 'tvTripDetailEndAt'", TextView.class);
        target.tvTripDetailStartedAt = Utils.findRequiredViewAsType(source, R.id.track_detail_started_at, "field 'tvTripDetailStartedAt'", TextView.class);
        target.tvTripDetailHistory = Utils.findRequiredViewAsType(source, R.id.tvTripDetailHistory, "field 'tvTripDetailHistory'", TextView.class);
        target.tvTripDetailCall = Utils.findRequiredViewAsType(source, R.id.tvTripDetailCall, "field 'tvTripDetailCall'", TextView.class);
        target.tvTripDetailShare = Utils.findRequiredViewAsType(source, R.id.tvTripDetailShare, "field 'tvTripDetailShare'", TextView.class);
        target.tvTripDetailRefresh = Utils.findRequiredViewAsType(source, R.id.tvTripDetailRefresh, "field 'tvTripDetailRefresh'", TextView.class);
        target.tvTripDetailEmergency = Utils.findRequiredViewAsType(source, R.id.tvTripDetailEmergency, "field 'tvTripDetailEmergency'", TextView.class);
        target.ivTripTimeline = Utils.findRequiredViewAsType(source, R.id.ivTripTimeline, "field 'ivTripTimeline'", ImageView.class);
        // The view is checked against android.widget.Button, which is the field's declared type.
        target.btnEndTrip = Utils.findRequiredViewAsType(source, R.id.btnTripDetailEndTrip, "field 'btnEndTrip'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackDetailActivity target = this.target;
        // Guards against a second unbind, since this.target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVhNo = null;
        target.mTvDriver = null;
        target.mTvHaltTime = null;
        target.mTvTotalDistance = null;
        target.tvTripDetailOrigin = null;
        target.tvTripDetailDest = null;
        target.tvTripDetailEndAt = null;
        target.tvTripDetailStartedAt = null;
        target.tvTripDetailHistory = null;
        target.tvTripDetailCall = null;
        target.tvTripDetailShare = null;
        target.tvTripDetailRefresh = null;
        target.tvTripDetailEmergency = null;
        target.ivTripTimeline = null;
        target.btnEndTrip = null;
    }
}
