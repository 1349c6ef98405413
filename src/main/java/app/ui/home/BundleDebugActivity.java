/*
 * Logs the extras of activity results that come back with request code 5005, one error-level line
 * per key in the form key = "value", before the base class handles the result.
 */
package app.ui.home;

import android.content.Intent;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

public class BundleDebugActivity extends ReferFragmentBase {

    public TextView referCodeText;

    public Button shareButton;
    public String referUrl;
    public Button smsShareButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a 5005 result that carries a non-null extras bundle is logged; any other result, or
        // one with no data or no extras, goes straight to the super call.
        if (requestCode == 5005 && data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                Log.e("Bundle Debug", key + " = " + "\"" + data.getExtras().get(key) + "\"");

            }
        }
        // Runs for every result, logged or not, so the base class still handles it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
