/*
 * Shares a fixed promotional text plus the host activity's refer URL as plain text through
 * ACTION_SEND. If no app can take it, a no-activity message is shown as a Snackbar on the root
 * view, or as a toast when only the context is available.
 */
package app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import in.mivatix.app.R;

public final class
ShareAppClickListener implements View.OnClickListener {

    public final
    BundleDebugActivity fragment;

    public ShareAppClickListener(
            BundleDebugActivity
            fragment) {

        this.fragment = fragment;
    }

    @
            Override
    public
    void onClick(View v) {

        String shareBody;

        // referUrl is whatever StringObserver last set. Before any value arrives, string
        // concatenation appends it as "null".
        shareBody = "Fleetly: Sim Based Tracking System.\n" +
                "\n" +
                "Now track your trucks through driver mobile, All India tracking through Airtel, VI & Jio.\n" +
                "\n" +
                "NO Internet NO Android Phone required.\n" +
                "\n" +
                "We are supporting all TMS with free integration.\n" +
                " App - " + fragment.referUrl;

        Intent intent =
                new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_TEXT, shareBody);

        // startActivity with no matching app would throw ActivityNotFoundException, so the intent
        // is resolved first.
        boolean resolution = intent.resolveActivity(fragment.context.getPackageManager()) != null;

        if (resolution) {
            fragment.startActivity(intent);
            return;
        }

        String text = fragment.context.getString(R.string.no_activity_present_to_share);

        View rootView = fragment.rootView;

        if (rootView != null) {

            Snackbar.make(rootView, text, Snackbar.LENGTH_SHORT).show();
        } else {
            Context context = fragment.context;

            // With neither a root view nor a context, the failure is silent.
            if (context != null) {
                Toast.makeText(fragment.context, text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
