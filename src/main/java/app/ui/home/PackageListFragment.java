/*
 * Lists trips for a date range. onViewCreated binds the views, shows the loading dialog and
 * registers DateRangeObserver and PackagesObserver on the activity-scoped view model. It then
 * loads with an empty range. loadPackages sends the trips request with a Holder as callback. The
 * Holder dismisses the dialog and, on success, hands the JSON to TripsResponseRunnable on a
 * background thread. The refresh button, pull-to-refresh and date-range changes all reload through
 * loadPackages.
 */
package app.ui.home;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.mivatix.app.R;
import in.mivatix.app.adapter.ListAdapter2;

import org.json.JSONObject;

import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.ResponseCallback;
import app.wallet.DashboardViewModel;
import common.util.HttpUtils;

/**
 * Package list screen.
 * Layout: fragment_list_2.xml
 * UI:
 * - RecyclerView: rvListPackages -> package list
 * - TextView: tv_trips_date_range -> date range label
 * - FAB: fab_add -> add button
 * - FAB: fab_refresh -> refresh list
 * - SwipeRefreshLayout: refresh_layout -> pull-to-refresh
 * - View: empty_state -> shown when the list is empty
 */
public class PackageListFragment extends Fragment {
    /**
     * Read and written by the observer and runnable classes: PackagesObserver toggles packageList,
     * and SetAdapterRunnable2 stores adapter.
     */
    public RecyclerView packageList;
    public TextView dateRangeText;
    public FloatingActionButton addButton;
    public FloatingActionButton refreshButton;
    public Context context;
    public ListAdapter2 adapter;
    public DashboardViewModel viewModel;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = view.getContext();
        packageList = view.findViewById(R.id.rvListPackages);
        dateRangeText = view.findViewById(R.id.tv_trips_date_range);
        // The returned client is not kept; loadPackages calls getInstance again with the stored
        // context.
        ApiClient.getInstance(view.getContext());
        // The observers below use this fragment as lifecycle owner, so they stop receiving updates
        // when it is destroyed.
        viewModel = ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        addButton = view.findViewById(R.id.fab_add);
        refreshButton = view.findViewById(R.id.fab_refresh);
        // Shown before the first load. It is dismissed by Holder on success or error, or by
        // PackagesObserver when a non-null list arrives.
        AppUtils.showLoadingDialog(context);
        // When dateRange delivers a pair, DateRangeObserver calls loadPackages again with that
        // range.
        viewModel.dateRange.observe(this, new DateRangeObserver(this));
        dateRangeText.setOnClickListener(new OpenMainMenuListener(this));
        refreshButton.setOnClickListener(new RefreshClickListener3(this));
        viewModel.summaries.observe(this, new PackagesObserver(this, view));
        viewModel.loadData();
        // The initial load passes empty strings for both dates straight through to fetchTripsList.
        loadPackages("", "");
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        addButton.setOnClickListener(new AddTripClickListener2(this));
    }

    // Fetches the trips list for the given date range
    public final void loadPackages(String startDate, String endDate) {
        // The swipe spinner is stopped as soon as the request is sent, not when data arrives. This
        // method shows no loading dialog; callers such as RefreshClickListener3 show it
        // themselves.
        refreshLayout.setRefreshing(false);
        ApiClient.getInstance(context).fetchTripsList(startDate, endDate, new Holder(this));
    }

    // Response handler for the trips list request
    static final class Holder implements ResponseCallback {
        /**
         * ReloadClickListener reads this fragment to start a fresh request with a new Holder.
         */
        final PackageListFragment owner;

        Holder(PackageListFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onError(String error) {
            // The dialog is dismissed before the network-error toast, so a failed request never
            // leaves it showing.
            AppUtils.dismissLoadingDialog();
            Context context = owner.context;
            HttpUtils.showToast(context, R.string.please_check_network_connection, context, Toast.LENGTH_SHORT);
        }

        @Override
        public void onSuccess(JSONObject result) {
            Log.e("RESULT", result.toString());
            AppUtils.dismissLoadingDialog();
            // Handling of the response is moved off the main thread through AsyncTask's default
            // serial executor, after the dialog is dismissed.
            AsyncTask.execute(new TripsResponseRunnable(this, result));
        }
    }

}
