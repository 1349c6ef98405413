package app.dialog.listeners;

import android.content.Intent;
import android.view.View;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.FragmentActivity;
import in.mivatix.app.ui.dialog.AddTripDialog;

import java.util.Objects;

/**
 * Opens the settings screen from the add-trip dialog.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final AddTripDialog dialog;

    public SettingsClickListener(AddTripDialog addTripDialog) {
        this.dialog = addTripDialog;
    }

    @Override
    public final void onClick(View view) {
        AddTripDialog addTripDialog = this.dialog;
        Objects.requireNonNull(addTripDialog);
        // FragmentActivity picks its content from the "fragment" extra; the title comes from a
        // string resource.
        Intent intent = new Intent(addTripDialog.context, FragmentActivity.class);
        intent.putExtra("fragment", "settings");
        intent.putExtra("pageTitle", addTripDialog.getString(R.string.settings));
        addTripDialog.startActivity(intent);
    }
}
