package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import in.mivatix.app.R;

import org.json.JSONObject;

import app.remote.AppUtils;
import app.remote.ResponseCallback;

// Callback for the consumption report request; opens the report file in a viewer
public class ReportCallback implements ResponseCallback {

    public final DepositFragment owner;

    public ReportCallback(DepositFragment depositFragment) {
        this.owner = depositFragment;
    }

    @Override
    public void onSuccess(JSONObject result) {
        AppUtils.dismissLoadingDialog();
        try {
            Toast.makeText(owner.context, owner.getString(R.string.open_with_browser_to_download_report), Toast.LENGTH_SHORT).show();
            // The "status" field is used as the report file name, e.g. "r1" gives
            // ".../media/r1.xlsx".
            String url = "https://dashboard.example/media/"+result.getString("status")+".xlsx";
            // A missing "status" or no app to open the URL is caught below, where an error toast
            // replaces the one above.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url));
            owner.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(owner.context, owner.getString(R.string.server_error_pls_try_again_later), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String message) {
        AppUtils.dismissLoadingDialog();
        Log.e("Utils", "onError: "+message);
        Toast.makeText(owner.context, owner.getString(R.string.server_error_pls_check_conn), Toast.LENGTH_SHORT).show();
    }
}
