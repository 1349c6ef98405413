/*
 * Opens the app settings from the add-trip dialog by starting FragmentActivity with extras that
 * name the settings fragment and the page title.
 */
package app.dialog.listeners;

import android.content.Intent;
import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.dialog.AddTripDialog;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;

    public SettingsClickListener(AddTripDialog addTripDialog) {
        this.dialog = addTripDialog;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(dialog);
        Intent intent = new Intent(dialog.context, FragmentActivity.class);
        intent.putExtra("fragment", "settings");
        // The title is resolved from a string resource at click time, so it follows the current
        // locale.
        intent.putExtra("pageTitle", dialog.getString(R.string.settings));
        dialog.startActivity(intent);
    }
}
