/*
 * Shows the payment history list. When the view is created it shows a loading dialog, observes the
 * view model's paymentHistory with PaymentHistoryObserver and asks the view model to load. It then
 * posts a request to the payment-history endpoint. PaymentHistoryCallback closes the dialog and
 * saves the reply through SavePaymentHistoryTask. The public fields let those helpers reach the
 * list, context and view model.
 */
package app.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import in.mivatix.app.R;
import in.mivatix.app.adapter.PaymentHistoryAdapter;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.model.PaymentRecord;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.wallet.DashboardViewModel;

import common.util.HttpUtils;

public class
PaymentHistoryFragment extends Fragment {

    public
    PaymentHistoryAdapter paymentAdapter;

    public List<PaymentRecord> payments;

    public
    ApiClient apiClient;

    public RecyclerView paymentList;

    public
    Context context;

    public
    DashboardViewModel viewModel;

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public
    PaymentHistoryFragment() {

    }

    @
            Override
    public
    void onViewCreated(
            View
                    view,
            Bundle
                    savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        this.context = view.getContext();

        paymentList = view.findViewById(R.id.rvListPaymentHistory);

        apiClient =
                ApiClient.getInstance(view.getContext());

        // Scoped to the activity, so it is the same DashboardViewModel instance that MapFragment
        // gets from that activity.
        viewModel =
                ViewModelProviders.of(getActivity()).get(DashboardViewModel.class);

        AppUtils.showLoadingDialog(context);

        // The fragment itself is the owner here, not the view lifecycle, so the observer stays
        // registered until the fragment is destroyed.
        viewModel.paymentHistory.observe(this, new PaymentHistoryObserver(this, view));

        viewModel.loadData();

        PaymentHistoryCallback callback = new PaymentHistoryCallback(this);

        String url = HttpUtils.concat("https://dashboard.fleet.example/api", "/b/payment_history/");

        HashMap params = new HashMap<>();

        // The params map is empty, so the request body is an empty JSON object.
        apiClient.sendRequest(new JSONObject(params), url, callback);
    }

    @Override
    public
    View onCreateView(
            LayoutInflater
                    inflater,
            ViewGroup
                    container,
            Bundle
                    savedInstanceState)
    {

        return   inflater.inflate(R.layout.fragment_payment_history, container, false);
    }
}
