/*
 * Callback pair through which ApiClient requests report the server's JSON reply or an error
 * message.
 */
package app.remote;

import org.json.JSONObject;

public interface ResponseCallback {
    void onSuccess(JSONObject object);
    void onError(String message);
}
