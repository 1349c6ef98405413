package app.remote;

import d.h.a.b.n.f_2;
import d.h.a.b.n.l;
import d.h.d.p.s;

import java.util.HashMap;

import org.json.JSONObject;

public final class TokenRequestListener implements f_2 {
    public final ApiClient apiClient;
    public final HashMap params;
    public final String url;
    public final ResponseCallback callback;

    @Override
    public final void onComplete(l task) {
        // The request is sent only on this branch, so a failed token fetch sends nothing and the
        // callback is never called.
        if (task.s()) {
            // The fresh token is stored globally as well as put into params, so later requests
            // reuse it.
            ApiClient.authToken = ((s) task.o()).a;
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
