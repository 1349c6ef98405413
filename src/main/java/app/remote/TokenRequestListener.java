/*
 * Finishes registerUser. Once the ID token arrives, it is cached in ApiClient.authToken, added to
 * the parameter map and posted through sendRequest. A failed token task sends nothing and never
 * calls the callback.
 */
package app.remote;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import java.util.HashMap;

import org.json.JSONObject;

public final class TokenRequestListener implements OnCompleteListener {
    public final ApiClient apiClient;
    public final HashMap params;
    public final String url;
    public final ResponseCallback callback;

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            ApiClient.authToken = ((GetTokenResult) task.getResult()).getToken();
            // The map is changed in place before it is copied into a new JSONObject. sendRequest
            // then writes the same token again.
            params.put("token", ApiClient.authToken);
            apiClient.sendRequest(new JSONObject(params), url, callback);
        }
    }

    public TokenRequestListener(ApiClient apiClient, HashMap params, String url, ResponseCallback callback) {
        this.apiClient = apiClient;
        this.params = params;
        this.url = url;
        this.callback = callback;
    }
}
