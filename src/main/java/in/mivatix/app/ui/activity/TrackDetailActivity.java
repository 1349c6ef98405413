package in.mivatix.app.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import app.model.LocationRecord;
import app.model.TripInfo;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.ui.listener2.DialPhoneClickListener;
import app.ui.listener2.EndTripClickListener2;
import app.ui.listener2.LoadTripRunnable;
import app.ui.listener2.MapTypeClickListener2;
import app.ui.listener2.MarkerAnimationRunnable;
import app.ui.listener2.ReportDownloadClickListener;
import app.ui.listener2.TrackDetailClickListener;
import app.ui.listener2.TrackDetailClickListener2;
import app.ui.listener2.TrackDetailRouteClickListener;
import app.ui.listener2.TrackDetailShareClickListener;
import app.ui.listener2.TrackDetailTrackClickListener;
import app.ui.listener2.TrackLocationUpdateTask;
import app.ui.listener2.TrackRefreshClickListener;
import app.ui.listener2.TripDetailBaseActivity;
import app.ui.listener2.TripRefreshClickListener;
import app.ui.listener2.TripReportCallback;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The older trip detail screen: trip fields, the route map loaded at once, an end-trip button and
 * a refresh of the driver's consent. Its fields are public so the listener classes can reach back
 * into the activity. TrackDetailActivityNew is the same screen in its newer form.
 */
public class TrackDetailActivity extends TripDetailBaseActivity implements OnMapReadyCallback {

    @BindView(R.id.track_detail_item_vh_no)
    public TextView mVhNo;
    @BindView(R.id.track_detail_item_driver)
    public TextView mTvDriver;
    @BindView(R.id.track_detail_item_halt_time)
    public TextView mTvHaltTime;
    @BindView(R.id.track_detail_item_total_distance)
    public TextView mTvTotalDistance;
    @BindView(R.id.track_detail_item_origin)
    public TextView tvTripDetailOrigin;
    @BindView(R.id.track_detail_item_dest)
    public TextView tvTripDetailDest;
    @BindView(R.id.track_detail_item_ended_at)
    public TextView tvTripDetailEndAt;
    @BindView(R.id.track_detail_started_at)
    public TextView tvTripDetailStartedAt;
    @BindView(R.id.tvTripDetailHistory)
    public TextView tvTripDetailHistory;
    @BindView(R.id.tvTripDetailCall)
    public TextView tvTripDetailCall;
    @BindView(R.id.tvTripDetailShare)
    public TextView tvTripDetailShare;
    @BindView(R.id.tvTripDetailRefresh)
    public TextView tvTripDetailRefresh;
    @BindView(R.id.tvTripDetailEmergency)
    public TextView tvTripDetailEmergency;
    @BindView(R.id.ivTripTimeline)
    public ImageView ivTripTimeline;
    @BindView(R.id.btnTripDetailEndTrip)
    public Button btnEndTrip;

    public TripInfo trip;
    public DashboardViewModel viewModel;
    public ApiClient apiClient;
    public Gson gson;

    public GoogleMap map;
    public SupportMapFragment mapFragment;
    /**
     * Route points of the loaded history, in the order received.
     */
    public List<LocationRecord> points = new ArrayList<>();
    public LocationRecord selectedPoint, startPoint, endPoint;
    public LatLng currentLatLng, startLatLng, endLatLng, animFrom, animTo;
    public LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
    /**
     * Set once a valid route point has been drawn; gates the camera fit and the polyline.
     */
    public boolean firstLoad = false;
    public boolean animating = false;
    /**
     * Index of the route point the moving marker is heading toward; 0 is the first position.
     */
    public int pointIndex = 1;
    public Marker animatedMarker;
    /**
     * The stop badge view last inflated for a halt marker.
     */
    public View detailView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_detail);

        ButterKnife.bind(this, getWindow().getDecorView());
        // The extra "Trip" holds a TripInfo serialized as JSON; without it the screen closes.
        trip = new Gson().fromJson(getIntent().getStringExtra("Trip"), TripInfo.class);
        if (trip == null) {
            finish();
            return;
        }
        setTitle("TRIP ID: " + trip.indentId);
        viewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        apiClient = ApiClient.getInstance(context);
        gson = new Gson();

        mVhNo.setText(trip.truckNumber);
        mTvDriver.setText(trip.name);
        mTvHaltTime.setText(trip.haltTime + " Hr");
        mTvTotalDistance.setText(String.valueOf(trip.distanceTravel));
        tvTripDetailOrigin.setText(trip.getOriginAddress());
        tvTripDetailDest.setText(trip.getDestinationAddress());
        tvTripDetailStartedAt.setText(getString(R.string.start) + " - " + trip.origin.time);
        tvTripDetailEndAt.setText(getString(R.string.end) + " - " + trip.eta);
        // A completed trip cannot be ended again.
        if ("completed".equals(trip.status)) {
            btnEndTrip.setVisibility(View.GONE);
        }

        tvTripDetailCall.setOnClickListener(new DialPhoneClickListener(this));
        tvTripDetailHistory.setOnClickListener(new TrackDetailTrackClickListener(this));
        tvTripDetailShare.setOnClickListener(new TrackDetailClickListener(this));
        tvTripDetailRefresh.setOnClickListener(new TrackRefreshClickListener(this));
        tvTripDetailEmergency.setOnClickListener(new ReportDownloadClickListener(this));
        ivTripTimeline.setOnClickListener(new TripRefreshClickListener(this));
        btnEndTrip.setOnClickListener(new TrackDetailRouteClickListener(this));
        // Tapping the vehicle number recentres the map on its last known position.
        mVhNo.setOnClickListener(new TrackDetailClickListener2(this));
        findViewById(R.id.img_change_map_type).setOnClickListener(new MapTypeClickListener2(this));

        // This screen loads its map at once.
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        runOnUiThread(new TrackLocationUpdateTask(this));
        // Route loading runs off the main thread on the shared AsyncTask executor.
        AsyncTask.execute(new LoadTripRunnable(this, googleMap));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            // TrackDetailShareClickListener deletes the trip despite its name.
            showCustomPopup(R.drawable.ic_info_outline_black_24dp, getString(R.string.sure_to_delete), new TrackDetailShareClickListener(this), true, getString(R.string.yes));
        }
        if (item.getItemId() == R.id.detail_menu_history) {
            startActivity(new Intent(this, TrackDetailHistoryActivity.class).putExtra("Trip", new Gson().toJson(trip)));
        }
        if (item.getItemId() == R.id.detail_menu_end_trip) {
            confirmEndTrip();
        }
        if (item.getItemId() == R.id.detail_menu_download_xls) {
            // TripReportCallback dismisses the loading dialog.
            AppUtils.showLoadingDialog(context);
            viewModel.apiClient.exportTripData(trip, new TripReportCallback(this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Asks before ending the trip; EndTripClickListener2 sends the request on "Yes".
     */
    public void confirmEndTrip() {
        showCustomPopup(R.drawable.ic_info_outline_black_24dp, getString(R.string.sure_end_trip), new EndTripClickListener2(this), true, getString(R.string.yes));
    }

    /**
     * Centres the camera on currentLatLng at zoom 5; does nothing before the map and a position
     * exist.
     */
    public final void moveCameraToCurrent() {
        if (map != null && currentLatLng != null) {
            // 20 px map padding on every side
            map.setPadding(20, 20, 20, 20);
            map.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 5, 0, 0)));
        }
    }

    /**
     * Starts one marker animation from init toward far. A call made while another is running
     * returns at once; MarkerAnimationRunnable chains to the next point when a segment ends.
     */
    public void animateMarker(final Marker marker, LatLng init, LatLng far, int index) {
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LinearInterpolator interpolator = new LinearInterpolator();

        if (animating)
            return;

        animating = true;
        animFrom = init;
        animTo = far;
        pointIndex = index;
        // skip route points that equal the current position
        while (animFrom.latitude == animTo.latitude && animFrom.longitude == animTo.longitude) {
            if (pointIndex >= points.size() - 1) {
                return;
            }
            LocationRecord point = points.get(++pointIndex);
            animFrom = animTo;
            animTo = new LatLng(point.latitude, point.longitude);
            animating = false;
        }

        handler.post(new MarkerAnimationRunnable(this, start, interpolator, marker, handler));
    }
}
