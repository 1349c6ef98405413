package in.mivatix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import c.b.a_2;

import in.mivatix.app.R;

/**
 * View binding for the older TrackDetailActivity. Its ids include btnTripDetailEndTrip and
 * tvTripDetailRefresh, which the newer layout does not bind.
 */
public class TrackDetailActivity_ViewBinding implements Unbinder {
    private TrackDetailActivity target;

    public TrackDetailActivity_ViewBinding(TrackDetailActivity target, View source) {
        this.target = target;

        // Every view is required. A missing id or wrong type fails here, at bind time, instead of
        // later in use.
        target.mVhNo = a_2.a(a_2.b(source, R.id.track_detail_item_vh_no, "field 'mVhNo'"), R.id.track_detail_item_vh_no, "field 'mVhNo'", TextView.class);
        target.mTvDriver = a_2.a(a_2.b(source, R.id.track_detail_item_driver, "field 'mTvDriver'"), R.id.track_detail_item_driver, "field 'mTvDriver'", TextView.class);
        target.mTvHaltTime = a_2.a(a_2.b(source, R.id.track_detail_item_halt_time, "field 'mTvHaltTime'"), R.id.track_detail_item_halt_time, "field 'mTvHaltTime'", TextView.class);
        target.mTvTotalDistance = a_2.a(a_2.b(source, R.id.track_detail_item_total_distance, "field 'mTvTotalDistance'"), R.id.track_detail_item_total_distance, "field 'mTvTotalDistance'", TextView.class);
        target.tvTripDetailOrigin = a_2.a(a_2.b(source, R.id.track_detail_item_origin, "field 'tvTripDetailOrigin'"), R.id.track_detail_item_origin, "field 'tvTripDetailOrigin'", TextView.class);
        target.tvTripDetailDest = a_2.a(a_2.b(source, R.id.track_detail_item_dest, "field 'tvTripDetailDest'"), R.id.track_detail_item_dest, "field 'tvTripDetailDest'", TextView.class);
        target.tvTripDetailEndAt = a_2.a(a_2.b(source, R.id.track_detail_item_ended_at, "field 'tvTripDetailEndAt'"), R.id.track_detail_item_ended_at, "field 'tvTripDetailEndAt'", TextView.class);
        target.tvTripDetailStartedAt = a_2.a(a_2.b(source, R.id.track_detail_started_at, "field 'tvTripDetailStartedAt'"), R.id.track_detail_started_at, "field 'tvTripDetailStartedAt'", TextView.class);
        target.tvTripDetailHistory = a_2.a(a_2.b(source, R.id.tvTripDetailHistory, "field 'tvTripDetailHistory'"), R.id.tvTripDetailHistory, "field 'tvTripDetailHistory'", TextView.class);
        target.tvTripDetailCall = a_2.a(a_2.b(source, R.id.tvTripDetailCall, "field 'tvTripDetailCall'"), R.id.tvTripDetailCall, "field 'tvTripDetailCall'", TextView.class);
        target.tvTripDetailShare = a_2.a(a_2.b(source, R.id.tvTripDetailShare, "field 'tvTripDetailShare'"), R.id.tvTripDetailShare, "field 'tvTripDetailShare'", TextView.class);
        target.tvTripDetailRefresh = a_2.a(a_2.b(source, R.id.tvTripDetailRefresh, "field 'tvTripDetailRefresh'"), R.id.tvTripDetailRefresh, "field 'tvTripDetailRefresh'", TextView.class);
        target.tvTripDetailEmergency = a_2.a(a_2.b(source, R.id.tvTripDetailEmergency, "field 'tvTripDetailEmergency'"), R.id.tvTripDetailEmergency, "field 'tvTripDetailEmergency'", TextView.class);
        target.ivTripTimeline = a_2.a(a_2.b(source, R.id.ivTripTimeline, "field 'ivTripTimeline'"), R.id.ivTripTimeline, "field 'ivTripTimeline'", ImageView.class);
        target.btnEndTrip = a_2.a(a_2.b(source, R.id.btnTripDetailEndTrip, "field 'btnEndTrip'"), R.id.btnTripDetailEndTrip, "field 'btnEndTrip'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding is allowed only once. target is nulled before the fields, so a repeat call
        // throws IllegalStateException.
        TrackDetailActivity target = this.target;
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
