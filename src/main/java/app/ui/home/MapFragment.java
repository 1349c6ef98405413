/*
 * Shows trips on a Google map, with a bottom list and buttons for map type, loading, refreshing
 * and adding trips. Trips come from ApiClient.fetchTripsList, started by loadData or by a local
 * "refresh_data" broadcast. MapCallback hands the reply to ProfileUpdateRunnable, which rewrites
 * the stored trips and reloads the activity-scoped DashboardViewModel, whose summaries reach
 * TripListObserver. When the map reports ready, the stored trips go to prepareMap. prepareMap
 * keeps the map and fits it on a background thread via MapBoundsRunnable. Helper listeners and
 * runnables read this fragment's public fields, so those fields are state shared across all the
 * classes in this package.
 */
package app.ui.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.mivatix.app.R;
import in.mivatix.app.adapter.MapRvAdapter2;

import app.model.TripInfo;
import app.model.TripSummary;
import app.remote.ApiClient;
import app.wallet.DashboardViewModel;

import java.util.ArrayList;
import java.util.List;

public class
MapFragment extends Fragment implements OnMapReadyCallback {

    public static final int DEFAULT_MAP_TYPE = 0;

    public LatLng latLng;
    public View emptyStateView;
    public boolean mapPrepared;
    public boolean isUpdating;

    /**
     * Request code of the location permission requests of enableLocation and prepareMap.
     */
    public int permissionRequestCode = 404;

    /**
     * Taken from the view in onViewCreated, and read by MapCallback, ProfileUpdateRunnable and the
     * receiver, so it is null until the view exists.
     */
    public Context context;

    public TripInfo mapItem;
    public TripSummary mapData;
    public RecyclerView bottomList;

    public LocationManager locationManager;

    /**
     * Set only by prepareMap. enableLocation dereferences it, so prepareMap must run first, and
     * MapTypeDialogListener does nothing while it is null.
     */
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;

    public LinearLayoutManager layoutManager;

    public MapRvAdapter2 bottomAdapter;

    public FloatingActionButton refreshButton;
    public FloatingActionButton addButton;
    public MaterialButton loadButton;
    public ImageView mapTypeButton;

    /**
     * Scoped to the activity, so every fragment of that activity that asks for DashboardViewModel
     * gets this same instance, as PaymentHistoryFragment does.
     */
    public DashboardViewModel viewModel;
    /**
     * Kept so that onDestroyView unregisters the same instance that onViewCreated registered.
     */
    public BroadcastReceiver refreshReceiver;

    @Override
    public
    View onCreateView(
            LayoutInflater
            inflater,
            ViewGroup container,
            Bundle
            savedInstanceState)
    {

        View fragmentView =
                inflater
                        .inflate(R.layout.fragment_map, container, false);

        return fragmentView;
    }

    @Override
    public
    void onViewCreated(
            View
            view,
            Bundle
            savedInstanceState)
    {

        super.onViewCreated(
                view,
                savedInstanceState);

        context = view.getContext();

        if (getActivity() != null) {
            this.viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        }

        emptyStateView = view
                .findViewById(R.id.empty_state);

        bottomList = view
                .findViewById(R.id.rvMapBottom);

        addButton = view
                .findViewById(R.id.fab_add);

        refreshButton = view
                .findViewById(R.id.fab_refresh);

        loadButton = view
                .findViewById(R.id.btn_load_map);

        mapTypeButton = view
                .findViewById(R.id.img_change_map_type);

        mapTypeButton.setOnClickListener(new MapTypeClickListener(this));

        bottomList.setLayoutManager(
                new LinearLayoutManager(context));

        // Observers are bound to the view's lifecycle, so they stop delivering once the view is
        // destroyed.
        viewModel.summaries.observe(
                getViewLifecycleOwner(),
                new TripListObserver(
                        this));

        viewModel.dateRange.observe(getViewLifecycleOwner(), new PairChangeObserver(this));

        // Each "refresh_data" broadcast reloads trips with empty from and to dates. It must be
        // unregistered in onDestroyView, or it keeps this fragment reachable after the view is
        // gone.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                refreshReceiver = new BroadcastReceiver() {
                    @
                            Override
                    public
                    void onReceive(
                            Context
                            context,
                            Intent
                            intent)
                    {
                        // This tests the context passed to onReceive, which shadows the field. The
                        // request itself uses the fragment's context field.
                        if (context != null) {
                            ApiClient
                                    .getInstance(MapFragment.this.context)
                                    .fetchTripsList("", "",
                                            new MapCallback(
                                                    MapFragment.this));
                        }
                    }
                }, new IntentFilter("refresh_data"));

        loadButton.setOnClickListener(new MapButtonClickListener(this, view));

        refreshButton.setOnClickListener(new RequestClickListener(this));

        addButton.setOnClickListener(new AddTripClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the context field saved in onViewCreated, and undoes the registration made there.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    /**
     * Turns on the my-location layer when fine location is granted, and otherwise asks for the
     * permission. The camera flag is passed on to MapStateHolder and LocationUpdateListener. With
     * GPS on, the last fused location goes to LocationUpdateListener on the main thread. With GPS
     * off, a location-settings check is started instead.
     */
    public final void enableLocation(Boolean camera) {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)

                != PackageManager.PERMISSION_GRANTED) {

            // The result goes to the activity's permission callback, not this fragment, because
            // the request is made on the activity. Nothing on the map changes in this call.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionRequestCode);

        } else {

            googleMap.setMyLocationEnabled(true);

            googleMap.getUiSettings().setMyLocationButtonEnabled(true);

            // Called on every location change of the my-location layer, with this fragment and the
            // camera flag.
            googleMap.setOnMyLocationChangeListener(new MapStateHolder(MapFragment.this, camera));

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // Only the GPS provider is checked here, so a device that has just network location
            // takes the settings-check branch.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                Task<Location> locationTask = LocationServices.getFusedLocationProviderClient(context).getLastLocation();

                LocationUpdateListener listener = new LocationUpdateListener(MapFragment.this, camera);

                locationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);

            } else {
                // GPS is off: check the location settings for a high-accuracy request
                LocationRequest locationRequest = LocationRequest.create();

                // Interval 1000 ms; the fastest interval is then set to 10 ms.
                locationRequest.setInterval(1000L);
                locationRequest.setFastestInterval(10L);
                // The settings check result goes to NoOpSuccessListener on success and
                // ResolutionFailureListener on failure, both tied to the activity.
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                // The settings builder takes a collection, so the single request is wrapped in a
                // list.
                ArrayList<LocationRequest> requests = new ArrayList<>();
                requests.add(locationRequest);

                LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                        .addAllLocationRequests(requests).build();

                Task<LocationSettingsResponse> settingsTask = LocationServices.getSettingsClient(context)
                        .checkLocationSettings(settingsRequest);
                settingsTask.addOnSuccessListener(getActivity(), NoOpSuccessListener.INSTANCE);
                settingsTask.addOnFailureListener(getActivity(), new ResolutionFailureListener(this));
            }
        }
    }

    /**
     * Stores the map and enables the compass. If fine location is granted, it also turns on the
     * my-location layer and button; if not, it requests the permission with the same code that
     * enableLocation uses. The trips and the map then go to MapBoundsRunnable off the main thread.
     */
    public final
    void prepareMap(
            GoogleMap
            map,
            List<TripInfo>
            trips) {

        // A null map skips everything, including the bounds work, and leaves googleMap as it was.
        if (map == null) return;

        // Stored before the rest, so enableLocation and map-type changes can find the map once
        // this returns.
        this.googleMap = map;

        Log.e(TAG, "prepareMap: ");

        UiSettings uiSettings = googleMap.getUiSettings();

        uiSettings.setCompassEnabled(true);

        if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)

                == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);

            googleMap.getUiSettings().setMyLocationButtonEnabled(true);

        } else {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionRequestCode);
        }

        Runnable
                runnable =
                new MapBoundsRunnable(
                        this,
                        trips,
                        map);

        // Queued on the same serial AsyncTask executor that MapCallback uses, so it runs after any
        // ProfileUpdateRunnable queued earlier.
        AsyncTask.execute(runnable);
    }

    /**
     * Fetches the trips between the two date strings. MapCallback stores the reply, and the
     * refresh broadcast calls the same request with empty strings.
     */
    public final void loadData(String fromDate, String toDate) {

        ApiClient
                .getInstance(context)
                .fetchTripsList(fromDate,
                        toDate,
                        new MapCallback(
                                this));
    }

    /**
     * Reads every stored trip from summaryDao synchronously on the thread of this callback, then
     * passes the trips and the map to prepareMap.
     */
    @
            Override
    public
    void onMapReady(
            GoogleMap
            map)
    {
        Log.e(TAG, "onMapReady: ");
        List<TripInfo> items = viewModel.summaryDao.getAll();
        prepareMap(map, items);
    }

    private static final String TAG = "MapFragment";
}
