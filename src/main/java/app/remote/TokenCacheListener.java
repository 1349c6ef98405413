/*
 * Stores a successfully fetched ID token in ApiClient.authToken and ignores failures, keeping the
 * previous token. ApiClient's constructor uses the shared INSTANCE.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public final class TokenCacheListener implements OnCompleteListener {
    public static final TokenCacheListener INSTANCE = new TokenCacheListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            GetTokenResult result = (GetTokenResult) task.getResult();
            ApiClient.authToken = result.getToken();
        }
    }
}
