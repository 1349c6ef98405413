package app.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import in.mivatix.app.R;

/**
 * Handles taps on the About menu list. The tapped position picks the action, and most positions
 * reuse the intent supplied at construction.
 */
public final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    public final  AboutFragment fragment;
    public final  Intent baseIntent;

    public MenuItemClickListener(AboutFragment aboutFragment, Intent intent) {
        this.fragment = aboutFragment;
        this.baseIntent = intent;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AboutFragment aboutFragment = this.fragment;
        Intent intent = this.baseIntent;

        // Position 0 does nothing.
        if (i == 0) {
            return;
        } else if (i != 1) {
            if (i == 2) {
                // SENDTO with a mailto URI offers only email apps.
                Intent intent2 = new Intent(Intent.ACTION_SENDTO);
                intent2.setData(Uri.parse("mailto:" + aboutFragment.getString(R.string.support_email)));
                try {
                    aboutFragment.startActivity(Intent.createChooser(intent2, aboutFragment.getString(R.string.send_email_using)));
                    return;
                } catch (Exception e) {
                    Toast.makeText(aboutFragment.context, aboutFragment.getString(R.string.no_email_client_installed), Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (i != 3) {
                // Any position above 4 opens the baseIntent with whatever title the fragment
                // already holds.
                if (i != 4) {
                    intent.putExtra("url", aboutFragment.title);
                } else {
                    // Position 4 replaces the base intent with a store page view.
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=com.example.fleetapp"));
                }
            } else {
                // The URL is stored back into the fragment's title before it is passed on. Later
                // taps at other positions reuse this value.
                aboutFragment.title = aboutFragment.context.getResources().getString(R.string.homepage_url);

                intent.putExtra("url", aboutFragment.title);
            }
        } else {
            // Position 1 opens the privacy page URL in the base intent.
            aboutFragment.title = aboutFragment.context.getResources().getString(R.string.privacy_url);
            intent.putExtra("url", aboutFragment.title);
        }
        aboutFragment.startActivity(intent);
    }
}
