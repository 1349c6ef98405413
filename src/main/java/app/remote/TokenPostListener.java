package app.remote;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.GetTokenResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenPostListener implements OnCompleteListener {
    public final ApiClient client;
    public final JSONObject json;
    public final String url;
    public final ResponseCallback callback;

    @Override
    public final void onComplete(Task task) {
        // On failure nothing is sent, and the callback hears nothing more about this request.
        if (task.isSuccessful()) {
            String token = ((GetTokenResult) task.getResult()).getToken();
            ApiClient.authToken = token;
            try {
                // The JSON is changed in place: the same object that failed, or that waited for a
                // first token, is sent with the new token, and sendRequest puts the token again.
                json.put("token", token);
                client.sendRequest(json, url, callback);
                Log.e("myCustomTag", "onComplete: getIdToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public TokenPostListener(ApiClient client, JSONObject json, String url, ResponseCallback callback) {
        this.client = client;
        this.json = json;
        this.url = url;
        this.callback = callback;
    }
}
