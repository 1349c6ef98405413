/*
 * Backs the wallet dashboard screen with LiveData holders and the server actions it offers. The
 * constructor takes DAOs from the app database and an ApiClient, then loadData hands the view
 * model to a DataLoader on a background thread, which fills summaries, packages, paymentHistory
 * and balance. The refresh, deleteItem and resendConsentSms methods each show a loading dialog,
 * call the ApiClient, report the result with a toast in the given dialog's context and close the
 * loading dialog. Only on success do they close the passed dialog; refresh and deleteItem also
 * broadcast a local "refresh_data" intent.
 */
package app.wallet;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.libraries.places.api.model.Place;

import app.db.dao.AccountDao;
import app.db.dao.JsonArrayDao;
import app.db.dao.PaymentHistoryDao;
import app.db.dao.TripDao;
import app.model.PackageInfo;
import app.model.PaymentRecord;
import app.model.TripInfo;
import app.remote.ApiClient;
import app.remote.AppUtils;
import app.remote.ResponseCallback;

import common.util.HttpUtils;

import in.mivatix.app.R;
import in.mivatix.app.database.AppDatabase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardViewModel extends AndroidViewModel {
    public MutableLiveData<List<TripInfo>> summaries;
    public MutableLiveData<List<PackageInfo>> packages;
    public MutableLiveData<List<PaymentRecord>> paymentHistory;
    public ApiClient apiClient;
    public TripDao summaryDao;
    public AccountDao packageDao;
    public PaymentHistoryDao paymentDao;
    public JsonArrayDao cacheDao;
    public MutableLiveData<Place> place;
    public MutableLiveData<Place> destinationPlace;
    public MutableLiveData<Boolean> busy;
    /**
     * Of the LiveData fields, the code shown here fills only summaries, packages, paymentHistory
     * and balance (through DataLoader); place, destinationPlace, busy, searchQuery, referUrl,
     * dateRange and refreshTrips are only created here.
     */
    public MutableLiveData<String> searchQuery;
    public MutableLiveData<Integer> balance;
    public MutableLiveData<String> referUrl;
    public MutableLiveData<Pair<String, String>> dateRange;
    public MutableLiveData<Boolean> refreshTrips;

    public DashboardViewModel(Application application) {
        super(application);

        AppDatabase db = AppDatabase.getDatabase(application);
        cacheDao = db.jsonArrayDao();
        summaryDao = db.tripDao();
        summaries = new MutableLiveData<>();
        balance =  new MutableLiveData<>();
        packages = new MutableLiveData<>();
        paymentHistory = new MutableLiveData<>();
        dateRange = new MutableLiveData<>();
        referUrl = new MutableLiveData<>();
        place = new MutableLiveData<>();
        destinationPlace = new MutableLiveData<>();
        busy = new MutableLiveData<>();
        packageDao = db.accountDao();
        paymentDao = db.paymentHistoryDao();
        searchQuery = new MutableLiveData<>();
        refreshTrips = new MutableLiveData<>();

        // The field has no initializer, so it is still null inside the constructor and this branch
        // always runs.
        if ( apiClient == null)
            this.apiClient = ApiClient.getInstance(application);

    }

    /**
     * AsyncTask.execute queues the loader on a background executor and returns at once. Results
     * reach observers through postValue, so they arrive on the main thread some time after this
     * call. Each call queues a new full reload.
     */
    public void loadData() {
        AsyncTask.execute(new DataLoader(this));
    }

    /**
     * String.valueOf turns a null uid into the text "null" rather than failing, so a null id is
     * still sent to the server.
     */
    public void refresh(final AlertDialog dialog, String uid) {
        AppUtils.showLoadingDialog(dialog.getContext());
        apiClient.refreshNumberStatus(new ResponseCallback() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.refreshing),
                        Toast.LENGTH_LONG).show();
                // Listeners for "refresh_data" reload the dashboard; the broadcast goes out before
                // the dialog is closed, so the dialog context used to get the broadcast manager is
                // still valid.
                LocalBroadcastManager.getInstance(dialog.getContext()).sendBroadcast(new Intent("refresh_data"));
                dialog.dismiss();
                AppUtils.dismissLoadingDialog();
            }

            @Override
            public void onError(String msg) {
                // On failure the passed dialog stays open, so the user can try again from it.
                Toast.makeText(dialog.getContext(), R.string.please_check_network_connection,
                        Toast.LENGTH_LONG).show();
                AppUtils.dismissLoadingDialog();
            }
        }, String.valueOf(uid));

    }
    /**
     * Works like refresh, but the id goes first in the call and the success messages differ.
     */
    public void deleteItem(final AlertDialog dialog, String id) {
        AppUtils.showLoadingDialog(dialog.getContext());
        apiClient.deleteTrip(id, new ResponseCallback() {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.deletion_successful), Toast.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(dialog.getContext()).sendBroadcast(new Intent("refresh_data"));
                AppUtils.dismissLoadingDialog();
                // cancel, unlike dismiss in refresh, also runs any cancel listener set on the
                // dialog before it closes.
                dialog.cancel();
            }

            @Override
            public void onError(String s) {
                Toast.makeText(dialog.getContext(), dialog.getContext().getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
                AppUtils.dismissLoadingDialog();
            }
        });
    }

    public void resendConsentSms(final AlertDialog dialog, String number) {
        AppUtils.showLoadingDialog(dialog.getContext());
        // The context is captured once so that the callbacks below can use it.
        final Context dialogContext = dialog.getContext();
        apiClient.sendRequest(new JSONObject(HttpUtils.mapOf("phone_number", number)),
                HttpUtils.concat("https://dashboard.service.example/api", "/m_resend_consent_sms/"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The loading dialog is closed before parsing, so it closes even when
                            // the status is missing or unknown.
                            AppUtils.dismissLoadingDialog();
                            // Unknown statuses are ignored.
                            switch ( response.getString("status")) {
                                case "max_exceeds":
                                    Toast.makeText(dialogContext, dialogContext.getString(R.string.max_resend_done),
                                            Toast.LENGTH_SHORT).show();
                                    break;
                                case "not_exists":
                                    Toast.makeText(dialogContext,
                                            dialogContext.getString(R.string.mobile_does_not_exists), Toast.LENGTH_SHORT).show();
                                    break;
                                // Only "success" closes the dialog; "max_exceeds", "not_exists"
                                // and any unknown status leave it open.
                                case "success":
                                        Toast.makeText(dialogContext,
                                                dialogContext.getString(R.string.consent_resend_success), Toast.LENGTH_SHORT).show();
                                        dialog.dismiss();
                                        break;
                            }
                        } catch (JSONException e) {
                            // A reply without a "status" string lands here and shows the generic
                            // server error.
                            HttpUtils.showToast(dialogContext, R.string.server_error_pls_check_conn, dialogContext, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onError(String s) {
                        // Unlike the success path, this path does not close the dialog, so the
                        // user can resend.
                        Toast.makeText(dialogContext, dialogContext.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
                        AppUtils.dismissLoadingDialog();
                    }
                });
    }
}
