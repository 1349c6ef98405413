/*
 * Handles taps on the about menu list. Most rows open a page by putting a "url" extra on the
 * shared base intent, one row opens the app's store listing, and one row opens an email chooser.
 */
package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import in.mivatix.app.R;

public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final  AboutFragment fragment;
    public final  Intent baseIntent;

    public MenuItemClickListener(AboutFragment aboutFragment, Intent intent) {
        this.fragment = aboutFragment;
        this.baseIntent = intent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The base intent is reused across taps, so each putExtra below overwrites the "url" set
        // by an earlier tap.
        Intent intent = this.baseIntent;

        // Position 0 does nothing.
        if (position == 0) {
            return;
        } else if (position != 1) {
            if (position == 2) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + fragment.getString(R.string.support_email)));
                // If starting the chooser throws, a short toast is shown instead and nothing else
                // is launched.
                try {
                    fragment.startActivity(Intent.createChooser(emailIntent, fragment.getString(R.string.send_email_using)));
                    return;
                } catch (Exception e) {
                    Toast.makeText(fragment.context, fragment.getString(R.string.no_email_client_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (position != 3) {
                // Positions 5 and up send whatever title the fragment already holds. After a tap
                // on position 1, for example, that is the privacy URL.
                if (position != 4) {
                    intent.putExtra("url", fragment.title);
                } else {
                    // Position 4 replaces the base intent with a VIEW intent for a store URI, so
                    // the "url" extra is not used.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.example.fleetapp"));
                }
            } else {
                // Position 3 stores the homepage URL in the fragment's title, where later taps on
                // high positions will find it.
                fragment.title = fragment.context.getResources().getString(R.string.homepage_url);

                intent.putExtra("url", fragment.title);
            }
        } else {
            fragment.title = fragment.context.getResources().getString(R.string.privacy_url);
            intent.putExtra("url", fragment.title);
        }
        fragment.startActivity(intent);
    }
}
