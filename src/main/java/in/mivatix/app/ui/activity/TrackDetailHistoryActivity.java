/*
 * Loads a trip from the intent extra, waits for the map, asks the server for the trip's recorded
 * points and then fills both the list and the map from that one reply. The adapter and this
 * activity share the trackPoints list, so showHistory refills it in place and only has to notify
 * the adapter. Control runs onCreate → getMapAsync → onMapReady → fetchTripHistory → showHistory →
 * animateMarker, after which MarkerAnimator (given this activity) takes over. The animation state
 * in animating, fromLatLng, toLatLng and pointIndex is set by animateMarker just before
 * MarkerAnimator is posted, so it can read the current segment from these public fields.
 */
package in.mivatix.app.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.LocationRecord;
import app.model.TripInfo;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.ResponseCallback;
import app.ui.listener2.BackClickListener;
import app.ui.listener2.MapTypeClickListener;
import app.ui.listener2.MarkerAnimator;
import app.ui.listener2.TripDetailBaseActivity;

import in.mivatix.app.R;
import in.mivatix.app.adapter.TripHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Location history of one trip (extra "Trip", TripInfo as JSON): the recorded points on a map with
 * a marker moving along them, and the same points listed by TripHistoryAdapter.
 */
public class TrackDetailHistoryActivity extends TripDetailBaseActivity implements OnMapReadyCallback {

    public TripInfo trip;
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;
    public RecyclerView historyList;
    public TripHistoryAdapter adapter;
    /**
     * The recorded points, in the order the server sends them.
     */
    public List<LocationRecord> trackPoints = new ArrayList<>();
    /**
     * Checked and set by animateMarker; while it is true, a new call returns without starting a
     * second animation.
     */
    public Boolean animating = false;
    /**
     * Ends of the segment being animated, set by animateMarker before MarkerAnimator is posted.
     */
    public LatLng fromLatLng, toLatLng;
    /**
     * Index of the point the marker is heading toward; 0 is the first position.
     */
    public int pointIndex = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_detail_history);

        // Gson returns null for a null string, so a missing "Trip" extra ends up here as null and
        // the activity closes before any view is wired.
        trip = new Gson().fromJson(getIntent().getStringExtra("Trip"), TripInfo.class);
        if (trip == null) {
            finish();
            return;
        }
        setTitle(getString(R.string.menu_trip_history));

        historyList = findViewById(R.id.rv_track_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the trackPoints list itself rather than a copy, so later changes
        // made by showHistory show up after notifyDataSetChanged.
        adapter = new TripHistoryAdapter(trackPoints);
        historyList.setAdapter(adapter);

        findViewById(R.id.img_history_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.gMapTypeButton).setOnClickListener(new MapTypeClickListener(this));

        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // onMapReady, and with it the history request, only runs when the map fragment is
            // found in the layout.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // Both callback branches dismiss this dialog before doing anything else.
        AppUtils.showLoadingDialog(this);
        ApiClient.getInstance(context).fetchTripHistory(trip, new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                AppUtils.dismissLoadingDialog();
                showHistory(response);
            }

            @Override
            public void onError(String error) {
                AppUtils.dismissLoadingDialog();
                // On failure trackPoints stays as it was, so the list and map remain empty on a
                // first load.
                Toast.makeText(context, R.string.please_check_network_connection, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reads the points under the keys "0", "1", ..., lists them, draws the route and starts the
     * moving marker. Points without both coordinates are left out.
     */
    public void showHistory(JSONObject response) {
        Gson gson = new Gson();
        // Clearing first makes a second reply replace the points instead of appending to them.
        trackPoints.clear();
        // length() counts every key, not only numeric ones; e.g. 5 points plus one other key gives
        // length 6, and getString("5") then throws JSONException, which is caught and logged like
        // any missing index.
        for (int i = 0; i < response.length(); i++) {
            try {
                LocationRecord record = gson.fromJson(response.getString(String.valueOf(i)), LocationRecord.class);
                if (record != null && record.latitude != null && record.longitude != null) {
                    trackPoints.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        adapter.notifyDataSetChanged();
        // Returning here also avoids LatLngBounds.Builder.build(), which throws when no point was
        // included.
        if (trackPoints.isEmpty()) {
            return;
        }

        PolylineOptions route = new PolylineOptions().width(5).color(Color.BLUE);
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (LocationRecord record : trackPoints) {
            LatLng point = new LatLng(record.latitude, record.longitude);
            route.add(point);
            bounds.include(point);
        }
        googleMap.addPolyline(route);
        // The last point, the latest recorded position, gets the truck marker, titled with that
        // record's location.
        LocationRecord last = trackPoints.get(trackPoints.size() - 1);
        googleMap.addMarker(new MarkerOptions().position(new LatLng(last.latitude, last.longitude))
                .title(last.location)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.truck)));
        // 10 is the padding in pixels around the bounds of all points.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 10));

        // The moving marker needs two points.
        if (trackPoints.size() > 1) {
            LatLng start = new LatLng(trackPoints.get(0).latitude, trackPoints.get(0).longitude);
            LatLng next = new LatLng(trackPoints.get(1).latitude, trackPoints.get(1).longitude);
            Marker marker = googleMap.addMarker(new MarkerOptions().position(start)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.person_marker)));
            // Index 1 is passed because the marker starts at point 0 and heads toward point 1.
            animateMarker(marker, start, next, 1);
        }
    }

    /**
     * Starts one marker animation from init toward far. A call made while another is running
     * returns at once; MarkerAnimator chains to the next point when a segment ends.
     */
    public void animateMarker(final Marker marker, LatLng init, LatLng far, int index) {
        // The Handler is bound to the calling thread's looper; here that is the main thread, which
        // the marker updates need.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LinearInterpolator interpolator = new LinearInterpolator();

        // The guard comes before any field is written, so a refused call leaves the running
        // segment untouched.
        if (animating)
            return;

        animating = true;
        fromLatLng = init;
        toLatLng = far;
        pointIndex = index;
        // skip points that equal the current position
        while (fromLatLng.latitude == toLatLng.latitude && fromLatLng.longitude == toLatLng.longitude) {
            if (pointIndex >= trackPoints.size() - 1) {
                return;
            }
            LocationRecord point = trackPoints.get(++pointIndex);
            fromLatLng = toLatLng;
            toLatLng = new LatLng(point.latitude, point.longitude);
            animating = false;
        }

        // MarkerAnimator receives the start time, interpolator, marker and this same handler,
        // along with the activity whose fields describe the segment.
        handler.post(new MarkerAnimator(this, start, interpolator, marker, handler));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
