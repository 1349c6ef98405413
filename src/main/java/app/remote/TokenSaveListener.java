/*
 * Used by ApiClient.getInstance. A successful token fetch replaces ApiClient.authToken, and a
 * failure leaves the previous token in place.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

public final class TokenSaveListener implements OnCompleteListener {
    public static final TokenSaveListener INSTANCE = new TokenSaveListener();

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            GetTokenResult result = (GetTokenResult) task.getResult();
            ApiClient.authToken = result.getToken();
        }
    }
}
