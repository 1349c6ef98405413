/*
 * Records a request's outcome: the success body is kept, and errors are only counted. await() runs
 * the main looper until a body arrives, so an error alone makes it time out.
 */
package in.mivatix.app;

import org.json.JSONObject;

import app.remote.ResponseCallback;

/**
 * Test support: a ResponseCallback that keeps what arrived.
 */
public final class Reply implements ResponseCallback {
    public JSONObject body;
    public int errors;

    @Override
    public void onSuccess(JSONObject object) {
        body = object;
    }

    @Override
    public void onError(String message) {
        errors++;
    }

    public JSONObject await() {
        Backend.waitUntil(() -> body != null);
        return body;
    }
}
