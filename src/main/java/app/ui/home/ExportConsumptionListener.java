package app.ui.home;

import android.util.Log;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.remote.ApiClient;
import app.remote.AppUtils;

/**
 * Runs when a date range is confirmed and requests the consumption export for that range.
 */
public final class ExportConsumptionListener implements MaterialPickerOnPositiveButtonClickListener<Object> {
    public final  DepositFragment walletFragment;
    public final  MaterialDatePicker datePicker;

    public ExportConsumptionListener(DepositFragment walletFragment, MaterialDatePicker datePicker) {
        this.walletFragment = walletFragment;
        this.datePicker = datePicker;
    }

    @Override
    public final void onPositiveButtonClick(Object obj) {
        DepositFragment walletFragment = this.walletFragment;
        MaterialDatePicker picker = this.datePicker;
        Objects.requireNonNull(walletFragment);
        // Both dates come from the picker's formatted range text, not from obj. The text must
        // contain an en dash, or endParts[1] throws.
        String rangeText = picker.getHeaderText();
        Log.e("Utils", "showDateRangeSelectPopupConsumptionReport: " + obj);
        String[] startParts = rangeText.split("–");
        // The picker leaves the year out of a range in the current year, so that year is added.
        // In 2021:
        // For "Jan 5 – Feb 3", this gives "Jan 5 " + "2021", which becomes "Jan-5-2021".
        String startDate = (startParts[0] + Calendar.getInstance().get(Calendar.YEAR)).replace(" ", "-");
        String[] endParts = rangeText.split("–");
        // " Feb 3" + "-2021" drops its leading space to give "Feb 3-2021", which becomes
        // "Feb-3-2021".
        String endDate = (endParts[1] + "-" + Calendar.getInstance().get(Calendar.YEAR)).substring(1).replace(" ", "-");
        AppUtils.showLoadingDialog(walletFragment.context);
        ApiClient apiClient = walletFragment.apiClient;
        ReportCallback callback = new ReportCallback(walletFragment);

        String url = "https://dashboard.fleetapp.example/api" + ("/b/export_consumption_xlsx/");


        HashMap hashMap = new HashMap();
        // The request body sends token, sdate and edate. ReportCallback handles the reply.
        hashMap.put("token", ApiClient.authToken);
        hashMap.put("sdate", startDate);
        hashMap.put("edate", endDate);
        apiClient.sendRequest(new JSONObject(hashMap), url, callback);
    }
}
