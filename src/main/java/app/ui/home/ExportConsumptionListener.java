/*
 * Handles the confirm button of the date range picker: formats the chosen start and end days as
 * month-day-year text, shows a loading dialog and sends an export request. The request body
 * carries the static auth token and both dates, and its reply goes to a ReportCallback built on
 * the same deposit fragment.
 */
package app.ui.home;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.remote.ApiClient;
import app.remote.AppUtils;

public final class ExportConsumptionListener implements MaterialPickerOnPositiveButtonClickListener<Object> {
    public final  DepositFragment walletFragment;
    public final  MaterialDatePicker datePicker;

    public ExportConsumptionListener(DepositFragment walletFragment, MaterialDatePicker datePicker) {
        this.walletFragment = walletFragment;
        this.datePicker = datePicker;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        // Throws NullPointerException here if the listener was built without a fragment.
        Objects.requireNonNull(walletFragment);
        // Both dates come from obj, the picked range of UTC midnights, in any year.
        Pair<Long, Long> range = (Pair<Long, Long>) obj;
        Log.e("Utils", "showDateRangeSelectPopupConsumptionReport: " + obj);
        // Month-day-year in English, e.g. Jan 5 - Feb 3 of 2021 gives "Jan-5-2021" and "Feb-3-2021".
        SimpleDateFormat format = new SimpleDateFormat("MMM-d-yyyy", Locale.ENGLISH);
        // Formatting in UTC keeps the picked day. A start of Jan 5 00:00 UTC, read in a zone five
        // hours behind UTC, would print as Jan-4 instead.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String startDate = format.format(new Date(range.first));
        String endDate = format.format(new Date(range.second));
        // The dialog is shown before the request is sent, and this method never dismisses it.
        AppUtils.showLoadingDialog(walletFragment.context);
        ApiClient apiClient = walletFragment.apiClient;
        ReportCallback callback = new ReportCallback(walletFragment);

        String url = "https://dashboard.fleetapp.example/api" + ("/b/export_consumption_xlsx/");


        // The raw map is wrapped in a JSONObject, so each value is sent as the string built above.
        HashMap hashMap = new HashMap();
        // The request body sends token, sdate and edate. ReportCallback handles the reply.
        hashMap.put("token", ApiClient.authToken);
        hashMap.put("sdate", startDate);
        hashMap.put("edate", endDate);
        apiClient.sendRequest(new JSONObject(hashMap), url, callback);
    }
}
