package app.ui.home;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.mivatix.app.R;
import in.mivatix.app.adapter.MapRvAdapter2;

import app.model.TripInfo;
import app.model.TripSummary;
import app.remote.ApiClient;
import app.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Map screen showing trips on a Google map with a bottom list, plus buttons to load, refresh, add
 * trips and change map type.
 */
public class
MapFragment extends Fragment implements OnMapReadyCallback {

    public static final int DEFAULT_MAP_TYPE = 0;

    public LatLng latLng;
    public View emptyStateView;
    public boolean mapPrepared;

    /**
     * Same request code that prepareMap passes as a literal 404; keep the two equal so permission
     * results match.
     */
    public int permissionRequestCode = 404;

    public Context context;

    public TripInfo mapItem;
    public TripSummary mapData;
    public RecyclerView bottomList;

    public LocationManager locationManager;

    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;

    public LinearLayoutManager layoutManager;

    public MapRvAdapter2 bottomAdapter;

    public FloatingActionButton refreshButton;
    public FloatingActionButton addButton;
    public MaterialButton loadButton;
    public ImageView mapTypeButton;

    public MainViewModel viewModel;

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

        Dialog dialog = new Dialog(getContext());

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
            // viewModel stays null when there is no activity, and the observe calls below would
            // then throw.
            this.viewModel = b.i.b.e_2.L(getActivity()).a(MainViewModel.class);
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

        // Observers are bound to the fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.trips.observe(
                this,
                new TripListObserver(
                        this));

        viewModel.strings.observe(this, new MapStringsObserver(this));

        // Any "refresh_data" local broadcast reloads the trip list with empty date bounds.
        LocalBroadcastManager.getInstance(context).registerReceiver(
                new BroadcastReceiver() {
                    @
                            Override
                    public
                    void onReceive(
                            Context
                            context,
                            Intent
                            intent)
                    {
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

        refreshButton.setOnClickListener(new RefreshClickListener(this));

        addButton.setOnClickListener(new AddTripClickListener(this));
    }

    /**
     * Turns on the my-location layer when fine location is granted, otherwise asks for it; the
     * camera flag is passed on to the map and location listeners.
     */
    public final void enableLocation(Boolean camera) {

        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION)

                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, permissionRequestCode);

        } else {

            googleMap.g(true);

            googleMap.getUiSettings().a(true);

            googleMap.h(new MapStateHolder(MapFragment.this, camera));

            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // With GPS on, a single current-location request is made and handed to the listener.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                d.h.a.b.d.m.a_2.g_2<d.h.a.b.g.j.q> clientKey = d.h.a.b.h.c_2.a;

                d.h.a.b.n.l locationTask = new d.h.a.b.h.a_2(context).c(0, new d.h.a.b.h.v());

                MapCallbackUnused listener = new MapCallbackUnused(MapFragment.this, camera);

                d.h.a.b.n.o0 task = (d.h.a.b.n.o0) locationTask;
                task.i(d.h.a.b.n.n.a, listener);

            } else {
                // GPS is off: check the location settings for a high-accuracy request
                LocationRequest locationRequest = new LocationRequest();

                // Interval 1000 ms; the fastest interval defaults to one sixth of it unless
                // explicitly set, then is forced to 10 ms below.
                LocationRequest.C(1000L);
                locationRequest.c = 1000L;
                if (!locationRequest.e) {
                    locationRequest.d_5 = (long) (1000L / 6.0);
                }
                LocationRequest.C(10L);
                locationRequest.e = true;
                locationRequest.d_5 = 10L;
                // The settings check result goes to LocationSettingsListener on success and
                // LocationSettingsHandler on failure, both tied to the activity.
                locationRequest.B(100);

                ArrayList<LocationRequest> requests = new ArrayList<>();
                requests.add(locationRequest);

                d.h.a.b.d.m.a_2.g_2<d.h.a.b.g.j.q> clientKey = d.h.a.b.h.c_2.a;
                d.h.a.b.d.m.d_2 settingsClient = new d.h.a.b.h.h_2(context);
                d.h.a.b.h.d_2 settingsRequest = new d.h.a.b.h.d_2(requests, false, false, null);
                d.h.a.b.g.j.x settingsApi = d.h.a.b.h.c_2.d_5;
                d.h.a.b.d.m.e_2 apiClient = settingsClient.h;

                BasePendingResult result = apiClient.a(new d.h.a.b.g.j.y(apiClient, settingsRequest));

                d.h.a.b.h.e_2 settingsResponse = new d.h.a.b.h.e_2();
                d.h.a.b.d.n.m0 resultConverter = new d.h.a.b.d.n.m0(settingsResponse);
                d.h.a.b.d.n.k0 statusConverter = d.h.a.b.d.n.p.a;
                d.h.a.b.n.m taskSource = new d.h.a.b.n.m<>();

                result.b(new d.h.a.b.d.n.l0(result, taskSource, resultConverter, statusConverter));

                d.h.a.b.n.o0 settingsTask = taskSource.a;
                settingsTask.g(getActivity(), LocationSettingsListener.INSTANCE);
                settingsTask.d(getActivity(), new LocationSettingsHandler(this));
            }
        }
    }

    /**
     * Stores the map, enables its controls and location layer if permitted, then fits bounds to
     * the trips off the main thread.
     */
    public final
    void prepareMap(
            GoogleMap
            map,
            List<TripInfo>
            trips) {

        // A null map means no map is ready yet; nothing is stored.
        if (map == null) return;

        this.googleMap = map;

        Log.e(TAG, "prepareMap: ");

        UiSettings uiSettings = googleMap.getUiSettings();

        try {
            uiSettings.a.G(true);
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        if (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)

                == PackageManager.PERMISSION_GRANTED) {

            googleMap.g(true);

            googleMap.getUiSettings().a(true);

        } else {

            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 404);
        }

        Runnable
                runnable =
                new MapBoundsRunnable(
                        this,
                        trips,
                        map);

        // Bounds are computed on a background executor; anything touching the map there must post
        // back to the UI thread.
        AsyncTask.execute(runnable);
    }

    /**
     * Dates are passed through as given; the broadcast receiver uses empty strings for both.
     */
    public final void loadData(String fromDate, String toDate) {

        ApiClient
                .getInstance(context)
                .fetchTripsList(fromDate,
                        toDate,
                        new MapCallback(
                                this));
    }

    @
            Override
    public
    void onMapReady(
            GoogleMap
            map)
    {
        Log.e(TAG, "onMapReady: ");
        // Reads trips from the local DAO on the calling thread, which onMapReady runs on.
        List<TripInfo> items = viewModel.tripDao.getAll();
        prepareMap(map, items);
    }

    private static final String TAG = "MapFragment";
}
