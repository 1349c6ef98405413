/*
 * Shared success listener that takes a task result and discards it, for calls that need a listener
 * but no action.
 */
package app.ui.home;

import com.google.android.gms.tasks.OnSuccessListener;

public final class NoOpSuccessListener implements OnSuccessListener<Object> {
    public static final NoOpSuccessListener INSTANCE = new NoOpSuccessListener();

    @Override
    public final void onSuccess(Object obj) {
        // the result is ignored
    }
}
