package app.ui.listener2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import in.mivatix.app.R;
import in.mivatix.app.ui.activity.LoginIntoFirebaseActivity;
import app.ui.home.WebViewFragment;

/**
 * Opens the privacy policy page inside the login screen by swapping a WebViewFragment into the
 * coordinator layout.
 */
public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final LoginIntoFirebaseActivity activity;

    public PrivacyPolicyClickListener(LoginIntoFirebaseActivity loginIntoFirebaseActivity) {
        this.activity = loginIntoFirebaseActivity;
    }

    @Override
    public final void onClick(View view) {
        String url = activity.context.getResources().getString(R.string.privacy_url);
        Fragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Adds the transaction to the back stack without a name before showing the page. A
        // transaction that forbids the back stack throws here rather than push the page with no
        // way back.
        transaction.addToBackStack(null);
        // Replaces whatever occupies the coordinator layout, so Back returns to the login form.
        transaction.replace(R.id.coordinator_layout, fragment, null);
        transaction.commit();
    }
}
