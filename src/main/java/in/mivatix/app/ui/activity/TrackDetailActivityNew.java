/*
 * Shows one trip, decoded from the JSON string in the "Trip" intent extra. onCreate fills the text
 * views with vehicle, driver, route, times, status, last location and proof-of-delivery state, and
 * attaches a listener object to each control; each listener receives the activity itself. The map
 * arrives later through onMapReady, which stores it, turns on the my-location layer when fine
 * location is granted, and starts TrackDetailLoadRunnable on a background executor. Marker
 * animation state lives in public fields (routePoints, fromPosition, toPosition, pointIndex,
 * isAnimating) that animateMarker sets before handing the activity to MarkerAnimationRunnable2.
 * The options menu handles delete, history, end trip and spreadsheet export.
 */
package in.mivatix.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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

import app.model.TripInfo;
import app.model.TripSummary;
import app.model.LocationRecord;
import app.ui.listener2.TrackMapLoadClickListener;
import app.ui.listener2.TrackDetailDialClickListener;
import app.ui.listener2.TrackDetailLoadClickListener;
import app.ui.listener2.TrackDetailReloadClickListener;
import fleet.app.core.ui.activity.TrackDetailEmergencyClickListener;
import app.ui.listener2.TrackDetailRefreshClickListener;
import app.ui.listener2.TrackDetailRefreshClickListener2;
import app.ui.listener2.TrackDetailPodClickListener;
import app.ui.listener2.TrackDetailDeleteClickListener;
import app.ui.listener2.TrackDetailViewPodClickListener;
import app.ui.listener2.TrackDetailLoadRunnable;
import app.ui.listener2.MapTypeDialogClickListener;
import app.ui.listener2.EndTripClickListener;
import app.ui.listener2.MarkerAnimationRunnable2;
import app.ui.listener2.ReportDownloadCallback;
import app.ui.listener2.TripDetailBaseActivity;
import app.remote.AppUtils;
import app.remote.ApiClient;
import app.wallet.DashboardViewModel;

import in.mivatix.app.R;

import java.util.ArrayList;

/**
 * Trip detail screen with map and trip details. It implements OnMapReadyCallback, so the map
 * fragment delivers its map through onMapReady(). Its fields are public so the listener classes
 * in other packages can reach back into the activity.
 */
public class TrackDetailActivityNew extends TripDetailBaseActivity implements OnMapReadyCallback {


    @BindView(R.id.ivTripTimeline)
    public ImageView ivTripTimeline;
    @BindView(R.id.tvTripDetailShare)
    public TextView tvTripDetailShare;
    @BindView(R.id.tvTripDetailCall)
    public TextView tvTripDetailCall;
    @BindView(R.id.tvTripDetailHistory)
    public TextView tvTripDetailHistory;
    /**
     * Its background drawable is chosen from trip.status in onCreate. A status other than running,
     * completed or stopped keeps the layout's background.
     */
    @BindView(R.id.view_status_color)
    public View viewStatusColor;
    @BindView(R.id.tv_trip_status)
    public TextView tvTripStatus;
    @BindView(R.id.track_detail_item_vh_number)
    public TextView vhNumber;
    @BindView(R.id.track_detail_item_phone_number)
    public TextView driverPhNumber;
    @BindView(R.id.track_detail_item_trip_id)
    public TextView tvTripId;
    @BindView(R.id.track_detail_item_driver_name)
    public TextView tvDriverName;
    @BindView(R.id.tv_list_item_origin)
    public TextView tvOrigin;
    @BindView(R.id.track_detail_item_total_distance)
    public TextView tvTotalDistance;
    @BindView(R.id.track_detail_item_halt_time)
    public TextView tvHaltTime;
    /**
     * Made visible only for completed trips whose hours string is non-empty; otherwise it keeps
     * the layout's visibility.
     */
    @BindView(R.id.ll_trip_completion_time)
    public LinearLayout llTripCompletion;
    @BindView(R.id.track_detail_item_completion_time)
    public TextView tvCompletionTime;
    @BindView(R.id.tv_list_item_dest)
    public TextView tvDestination;
    @BindView(R.id.track_detail_started_at)
    public TextView tvStartedAt;
    @BindView(R.id.track_detail_ended_at)
    public TextView tvEndedAt;
    @BindView(R.id.last_updated_location)
    public TextView tvUpdatedLocation;
    @BindView(R.id.list_item_last_update)
    public TextView tvUpdatedTime;

    @BindView(R.id.tvTripDetailEmergency)
    public TextView tvTripDetailEmergency;

    /**
     * Exactly one of the two POD cards is shown: this one when trip.pod is empty, cvPodUploaded
     * otherwise.
     */
    @BindView(R.id.cv_upload_pod)
    public CardView cvUploadPod;

    @BindView(R.id.cv_pod_uploaded)
    public CardView cvPodUploaded;

    public TripSummary tripSummary;
    public DashboardViewModel viewModel;
    /**
     * Decoded from the "Trip" extra in onCreate, and encoded again as JSON when the history screen
     * is opened.
     */
    public TripInfo trip;

    public Gson gson;
    public Menu menu;
    /**
     * Assigned only when the last address is not "None". For a LOW BALANCE address it is wrapped
     * in leading and trailing newlines.
     */
    public String lastUpdatedLocation;

    public GoogleMap googleMap;
    /**
     * Re-entry guard for animateMarker: a call made while it is true returns without doing
     * anything.
     */
    public Boolean isAnimating = false;
    public SupportMapFragment mapFragment;
    /**
     * Starts as an empty list in onCreate. animateMarker reads from it by index when it skips
     * repeated points.
     */
    public ArrayList<LocationRecord> routePoints;
    public View rootView;
    /**
     * fromPosition and toPosition hold the marker segment chosen by animateMarker. cameraTarget is
     * the point moveCameraToTarget centres on.
     */
    public LatLng fromPosition, toPosition, cameraTarget;
    public ApiClient apiClient;
    public boolean isRunning = false;
    /**
     * After animateMarker it is the routePoints index of toPosition. For example, a call with
     * index 2 that skips one duplicate leaves it at 3.
     */
    public int pointIndex = 1;
    public Marker animatedMarker;
    public LocationRecord startPoint, endPoint, selectedPoint;
    public LatLng nextLatLng, lastLatLng;

    @BindView(R.id.btn_load_map)
    public AppCompatButton btnLoadMap;


    /**
     * Shared bounds builder. build() throws IllegalStateException if no point has been included
     * yet.
     */
    public LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();


    /**
     * The order here matters: the layout must be set before binding, and binding must happen
     * before any view field is used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_detail_new);

        setTitle(getString(R.string.details));


        // Binding against the decor view searches the whole window, so every bound id must exist
        // in activity_track_detail_new.
        ButterKnife.bind(this, getWindow().getDecorView());
        if (getIntent() != null) {
            // The trip comes in as JSON under the key "Trip", the same form onOptionsItemSelected
            // sends to the history screen.
            trip = new Gson().fromJson(getIntent().getStringExtra("Trip"), TripInfo.class);
            setTitle("TRIP ID: " + trip.indentId);
            Log.e("TripDetailActivity", "onCreate: Trip in TripDetailActivity is " + new Gson().toJson(trip));
            // onMapReady on this activity runs only after getMapAsync is called on this fragment
            // with this activity as the callback.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
            // configuration changes.
            viewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
            apiClient = ApiClient.getInstance(context);
            gson = new Gson();
            routePoints = new ArrayList<>();

            btnLoadMap.setOnClickListener(new TrackMapLoadClickListener(this));
            tvTripDetailCall.setOnClickListener(new TrackDetailDialClickListener(this));
            tvTripDetailHistory.setOnClickListener(new TrackDetailLoadClickListener(this));
            tvTripDetailShare.setOnClickListener(new TrackDetailReloadClickListener(this));
            tvTripDetailEmergency.setOnClickListener(new TrackDetailEmergencyClickListener(this));
            ivTripTimeline.setOnClickListener(new TrackDetailRefreshClickListener(this));

            // The driver row is hidden when the name is null or empty; otherwise the layout's
            // visibility is kept.
            if (trip.name == null || trip.name.equals("")) {
                tvDriverName.setVisibility(View.GONE);
            } else {
                tvDriverName.setText(trip.name);
            }

            // Status matching is exact and case-sensitive, so "Running" with a capital R matches
            // none of the three branches.
            if (trip.status.equals("running")) {
                tvTripStatus.setText("Running");
                viewStatusColor.setBackground(getDrawable(R.drawable.running_status_background));
            } else if (trip.status.equals("completed")) {
                tvTripStatus.setText("Completed");
                viewStatusColor.setBackground(getDrawable(R.drawable.completed_status_background));
            } else if (trip.status.equals("stopped")) {
                tvTripStatus.setText("Stopped");
                viewStatusColor.setBackground(getDrawable(R.drawable.stopped_status_background));
            }

            vhNumber.setText(trip.truckNumber);
            driverPhNumber.setText(trip.phoneNumber);
            tvTripId.setText("Trip ID: " + trip.indentId);
            tvOrigin.setText(trip.origin.address);
            // The number is shown with String.valueOf and no unit suffix, unlike halt time, which
            // gets " Hr".
            tvTotalDistance.setText(String.valueOf(trip.distanceTravel));
            tvHaltTime.setText(trip.haltTime + " Hr");
            if (trip.status.equals("completed") && trip.hours.length() > 0) {
                llTripCompletion.setVisibility(View.VISIBLE);
                tvCompletionTime.setText(trip.hours + " Hr");
            }
            tvDestination.setText(trip.destination.address);
            tvStartedAt.setText(getString(R.string.start) + " - " + trip.origin.time);
            tvEndedAt.setText(getString(R.string.end) + " - " + trip.eta);
            // The literal "None" means no location has been reported yet. The view then shows the
            // permission_pending text in red, and no refresh listener is attached.
            if (trip.getLastAddress().equals("None")) {
                tvUpdatedLocation.setText(R.string.permission_pending);
                tvUpdatedLocation.setTextColor(getResources().getColor(R.color.red));
            } else {
                lastUpdatedLocation = trip.getLastAddress();
                tvUpdatedLocation.setTextColor(getResources().getColor(R.color.black));

                // The check reads trip.lastLoc.address directly, while the displayed text comes
                // from getLastAddress().
                if (trip.lastLoc.address.contains("LOW BALANCE")) {
                    lastUpdatedLocation = "\n" + trip.getLastAddress() + "\n";
                    tvUpdatedLocation.setTextColor(context.getResources().getColor(R.color.red));
                }
                tvUpdatedLocation.setText(lastUpdatedLocation);

                // Tap-to-refresh on the location text is wired only when a real address is shown.
                tvUpdatedLocation.setOnClickListener(new TrackDetailRefreshClickListener2(this));
            }
            // This replaces the tvEndedAt text set a few lines above, using a fixed "End - "
            // prefix instead of the R.string.end resource.
            tvEndedAt.setText("End - " + trip.eta);
            tvUpdatedTime.setText(trip.lastLoc.time);

            findViewById(R.id.img_change_map_type).setOnClickListener(new MapTypeDialogClickListener(this));

        } else {
            finish();
        }

        // Runs outside the intent check, so the POD card choice and both POD listeners are applied
        // after the detail fields are filled.
        if (!trip.pod.equals("")) {
            cvUploadPod.setVisibility(View.GONE);
            cvPodUploaded.setVisibility(View.VISIBLE);
        } else {
            cvUploadPod.setVisibility(View.VISIBLE);
            cvPodUploaded.setVisibility(View.GONE);
        }

        cvPodUploaded.setOnClickListener(new TrackDetailViewPodClickListener(this));
        cvUploadPod.setOnClickListener(new TrackDetailPodClickListener(this));
    }


    /**
     * Each menu id is tested in its own if, and the call always falls through to super. Delete and
     * end trip only open a confirmation popup; the listener passed in does the work.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_delete) {
            showCustomPopup(R.drawable.ic_info_outline_black_24dp, context.getString(R.string.sure_to_delete), new TrackDetailDeleteClickListener(this), true, context.getString(R.string.yes));
        }

        if (item.getItemId() == R.id.detail_menu_history) {
            startActivity(new Intent(this, TrackDetailHistoryActivity.class).putExtra("Trip", new Gson().toJson(trip)));
        }

        if (item.getItemId() == R.id.detail_menu_end_trip) {
            showCustomPopup(R.drawable.ic_info_outline_black_24dp, getString(R.string.sure_end_trip), new EndTripClickListener(this), true, context.getString(R.string.yes));
        }

        if (item.getItemId() == R.id.detail_menu_download_xls) {
            // The loading dialog opens before the export call; ReportDownloadCallback receives the
            // activity for the result.
            AppUtils.showLoadingDialog(context);
            viewModel.apiClient.exportTripData(trip, new ReportDownloadCallback(this));
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Does nothing until both googleMap and cameraTarget are set. Otherwise it animates to
     * cameraTarget with zoom 5, tilt 0 and bearing 0, after applying 20 px padding.
     */
    public final void moveCameraToTarget() {
        if (googleMap != null && cameraTarget != null) {
            boundsBuilder.build();
            // 20 px map padding on every side
            googleMap.setPadding(20, 20, 20, 20);
            CameraPosition cameraPosition = new CameraPosition(cameraTarget, 5,
                    0, 0);
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.getUiSettings().setMyLocationButtonEnabled(true);
        } else {
            // The result arrives in onRequestPermissionsResult with request code 404. The
            // my-location layer is not turned on in this path.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    404);
        }

        // The runnable runs off the main thread. GoogleMap calls must happen on the main thread,
        // so any map changes it makes have to be posted back.
        AsyncTask.execute(new TrackDetailLoadRunnable(this, googleMap));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_actions, menu);
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();

        // The slide-out transition is applied only when the activity is really closing, not when
        // it is merely paused.
        if (isFinishing())
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * Starts animating the marker from init to far. If the two points are equal, it steps forward
     * through routePoints until it finds a point that differs. Example: with points [P0, P1, P1,
     * P3] and a call with (P1, P1, 2), one loop step takes index 3, giving the segment P1 to P3
     * with pointIndex 3.
     */
    public void animateMarker(final Marker marker, LatLng init, LatLng far, int index) {
        // A Handler with no arguments uses the calling thread's Looper, so this method must run on
        // a Looper thread such as the main thread.
        final Handler handler = new Handler();
        // The start time is taken before the guard and passed to the runnable as the animation's
        // start.
        final long start = SystemClock.uptimeMillis();
        final LinearInterpolator interpolator = new LinearInterpolator();

        if (isAnimating)
            return;

        isAnimating = true;
        fromPosition = init;
        toPosition = far;
        pointIndex = index;
        // skip route points that equal the current position
        while (fromPosition.latitude == toPosition.latitude && fromPosition.longitude == toPosition.longitude) {
            // When the last route point is reached without finding a different position, the
            // method returns without posting any animation.
            if (pointIndex >= routePoints.size() - 1) {
                return;
            }

            LocationRecord point = routePoints.get(++pointIndex);

            LatLng next = new LatLng(point.latitude, point.longitude);

            fromPosition = toPosition;
            toPosition = next;

            isAnimating = false;
        }

        // The actual frame work happens in MarkerAnimationRunnable2. It receives the activity,
        // whose fields now hold the segment, together with this handler, the start time and the
        // interpolator.
        handler.post(new MarkerAnimationRunnable2(this, start, interpolator, marker, handler));
    }

}
