/*
 * Handles failed requests from ApiClient.sendRequest. The caller's onError always runs first with
 * Volley's message, which may be null. The error is then sorted by type and cause into one toast.
 * For an auth failure it instead forces a token refresh and resends the original json to the
 * original url. The listener keeps both so that resend can reuse them through TokenPostListener.
 */
package app.remote;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public final class ErrorResponseListener implements Response.ErrorListener {
    public final ApiClient client;
    public final ResponseCallback callback;
    public final JSONObject json;
    public final String url;

    public ErrorResponseListener(ApiClient client, ResponseCallback callback, JSONObject json, String url) {
        this.client = client;
        this.callback = callback;
        this.json = json;
        this.url = url;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Context context = client.context;
        // Because onError runs before any resend, a request that succeeds after a token refresh
        // reaches the same callback's onSuccess after it has already seen onError.
        callback.onError(error.getMessage());
        try {
            // Checked before the NetworkError test below because NoConnectionError is a subclass
            // of NetworkError and would otherwise get the generic offline toast.
            if (error instanceof NoConnectionError) {
                ConnectivityManager cm
                        = (ConnectivityManager) client.context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                // With no active network the device is offline; the server toast appears only
                // while the device itself is online.
                if (!isConnected) {
                    Toast.makeText(context, "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(context, "Server is not connected to internet.", Toast.LENGTH_LONG).show();
                return;
            }
            // Breaking out of this labelled block lands on the timeout toast. Every other path
            // inside it returns before reaching that toast.
            timeoutError:
            {
                // A NetworkError, or a ConnectException cause, skips this branch and shows the
                // "device not connected" toast below.
                if (!(error instanceof NetworkError) && !(error.getCause() instanceof ConnectException)) {
                    if (error.getCause() instanceof MalformedURLException) {
                        Toast.makeText(context, "Bad Request.", Toast.LENGTH_LONG).show();
                    } else if (error instanceof ParseError
                            || error.getCause() instanceof IllegalStateException
                            || error.getCause() instanceof JSONException
                            || error.getCause() instanceof XmlPullParserException) {
                        Toast.makeText(context, "Parse Error (because of invalid json or xml).", Toast.LENGTH_LONG).show();
                    } else if (error.getCause() instanceof OutOfMemoryError) {
                        Toast.makeText(context, "Out Of Memory Error.", Toast.LENGTH_LONG).show();
                    } else {
                        if (error instanceof AuthFailureError) {
                            // refresh the auth token and resend, at most four times
                            if (ApiClient.retryCount < 4) {
                                // getIdToken(true) forces a fresh token. TokenPostListener puts it
                                // into the same json and calls sendRequest with the same callback.
                                // After four resends, an auth failure gets only onError. If no
                                // user is signed in, the call on null is caught by the outer catch
                                // and logged.
                                ++ApiClient.retryCount;
                                ApiClient.firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                                ApiClient.firebaseUser.getIdToken(true).addOnCompleteListener(new TokenPostListener(client, json, url, callback));
                            }
                            return;
                        }
                        if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException) {
                            break timeoutError;
                        }
                        // A null cause (a server error, say) goes on to the unknown-error toast.
                        if (error.getCause() instanceof SocketException
                                || error.getCause() != null && error.getCause().getMessage() != null && error.getCause().getMessage().contains("Connection timed out")) {
                            break timeoutError;
                        }
                        Toast.makeText(context, "An unknown error occurred.", Toast.LENGTH_LONG).show();
                        Log.e("Error.Response", error.toString());
                        return;
                    }
                    return;
                }

                Toast.makeText(context, "Your device is not connected to internet.", Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(context, "Connection timeout error", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any exception thrown while showing a toast or refreshing the token is only logged.
            // The callback has already been told of the error.
            Log.e("Error", e + "");
        }
    }
}
