/*
 * Handles a failed Play services task. When the failure is resolvable, it starts the resolution
 * dialog from the host activity with request code 999, so the result reaches that activity's
 * onActivityResult.
 */
package app.ui.home;

import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class ResolutionFailureListener implements OnFailureListener {
    public final MapFragment mapFragment;

    public ResolutionFailureListener(final MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void onFailure(final Exception e) {
        // Failures that are not resolvable are not acted on.
        if (e instanceof ResolvableApiException) {
            try {
                ResolvableApiException apiException = (ResolvableApiException) e;
                FragmentActivity activity = mapFragment.getActivity();
                apiException.startResolutionForResult(activity, 999);
            } catch (IntentSender.SendIntentException sendException) {}
        }
    }
}
