/*
 * Shows the user's trip list with swipe-to-refresh. The activity-scoped DashboardViewModel feeds
 * the list through an observer, and trips are also fetched from the API at view creation, on
 * swipe, and on each local "refresh_data" broadcast. A successful reply is handed to a background
 * task, and a failed one stops the spinner and shows a network toast.
 */
package app.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.mivatix.app.R;
import in.mivatix.app.adapter.TripAdapter;

import org.json.JSONObject;

import app.remote.ApiClient;
import app.remote.ResponseCallback;
import app.wallet.DashboardViewModel;
import common.util.HttpUtils;

public class TripListFragment extends Fragment {

    public RecyclerView tripRecycler;
    public Context context;
    public SwipeRefreshLayout refreshLayout;
    public TripAdapter adapter;
    public DashboardViewModel viewModel;
    public View emptyStateView;
    public BroadcastReceiver refreshReceiver;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_track, container, false);
    }

    @Override
    public void onViewCreated(
            final View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        context = view.getContext();
        refreshLayout = view.findViewById(R.id.contacts_refresh_layout);
        tripRecycler = view.findViewById(R.id.rvListTrip);
        emptyStateView = view.findViewById(R.id.empty_state);

        // The spinner starts before any data arrives. It is turned off on error here; on success
        // it is left to the handlers that receive the data.
        refreshLayout.setRefreshing(true);

        if (getActivity() != null) {
            // Scoped to the activity, so other fragments of the same activity get the same view
            // model and data.
            viewModel = ViewModelProviders.of(getActivity())
                    .get(DashboardViewModel.class);
        }

        // The observation follows the fragment's lifecycle and receives the view passed to the
        // observer.
        viewModel.summaries
                .observe(this, new TripListObserver2(this, view));

        // reload the trips whenever a refresh broadcast arrives
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (context != null) {
                    loadTrips();
                }
            }
        }, new IntentFilter("refresh_data"));

        // Two loads start together: the view model's own load and a fresh API fetch.
        viewModel.loadData();
        loadTrips();

        refreshLayout.setOnRefreshListener(() -> {
            loadTrips();
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    /**
     * Each call sends a new request, so overlapping swipes and broadcasts can each produce a
     * reply.
     */
    public final void loadTrips() {
        refreshLayout.setRefreshing(true);

        ApiClient.getInstance(context)
                .fetchTripsList("", "", new TripListCallback(this));
    }

    // Response handler for the trips list request
    static final class TripListCallback implements ResponseCallback {
        final TripListFragment fragment;

        TripListCallback(TripListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(JSONObject response) {
            // The reply is handled on AsyncTask's background serial executor, not on the thread
            // that delivered the callback.
            AsyncTask.execute(new TripsLoadRunnable(this, response));
        }

        @Override
        public void onError(String message) {
            // Stops the spinner so it does not run forever after a failed request.
            fragment.refreshLayout.setRefreshing(false);
            HttpUtils.showToast(fragment.context,R.string.please_check_network_connection, fragment.context, Toast.LENGTH_SHORT);

        }
    }
}
