package app.ui.home;

import android.app.PendingIntent;
import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

/**
 * When a location request fails with a resolvable error, starts the resolution screen with request
 * code 999.
 */
public final class ResolutionFailureListener implements d.h.a.b.n.g_2 {
    public final MapFragment mapFragment;

    public ResolutionFailureListener(final MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public final void a(final Exception e) {
        MapFragment mapFragment = this.mapFragment;
        if (e instanceof d.h.a.b.d.m.h_2) {
            try {
                d.h.a.b.d.m.b_2 apiException = (d.h.a.b.d.m.h_2) e;
                FragmentActivity activity = mapFragment.getActivity();
                PendingIntent resolution = apiException.b.e;
                // Failures with no resolution and failures of other types are ignored.
                if (resolution != null) {
                    Objects.requireNonNull(resolution, "null reference");
                    activity.startIntentSenderForResult(resolution.getIntentSender(), 999, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException sendException) {}
        }
    }
}
