/*
 * Asks for confirmation before logging out from settings. It inflates the custom popup into an
 * AlertDialog and sets the info icon and the logout question. Yes closes the dialog and runs
 * LogoutClickListener, while No cancels it.
 */
package app.ui.home;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.Preference;

import in.mivatix.app.R;

public final class LogoutPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment2 settingsFragment;

    public LogoutPreferenceClickListener(final SettingsFragment2 settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        Integer icon = R.drawable.ic_info_outline_black_24dp;
        String message = settingsFragment.context.getString(R.string.sure_logout);
        LogoutClickListener listener = new LogoutClickListener(settingsFragment);
        // With a null parent the layout is inflated unattached, and the dialog provides its
        // container.
        View popupView = LayoutInflater.from(settingsFragment.context).inflate(R.layout.custom_popup_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(settingsFragment.context);
        builder.setView(popupView);
        AlertDialog dialog = builder.create();
        if (icon != null) {
            ((ImageView) popupView.findViewById(R.id.imgPopup)).setImageResource(icon);
            ((TextView) popupView.findViewById(R.id.tvPopupMessage)).setText(message);
        } else {
            popupView.findViewById(R.id.imgPopup).setVisibility(View.GONE);
        }
        popupView.findViewById(R.id.btnYes).setOnClickListener(v -> {
            // The dialog is dismissed before the logout runs, which then finishes the activity.
            dialog.dismiss();
            listener.onClick(v);
        });
        // Labels the confirm button Yes.
        if (!TextUtils.isEmpty("Yes")) {
            ((Button) popupView.findViewById(R.id.btnYes)).setText("Yes");
        }
        popupView.findViewById(R.id.btnNo).setOnClickListener(new DialogCancelClickListener(dialog));
        // Returning true marks the click as handled; the logout itself happens only from the Yes
        // button.
        dialog.show();
        return true;
    }
}
