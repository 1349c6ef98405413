/*
 * Sends JSON POST requests to the dashboard server through one shared Volley queue, adding the
 * cached Firebase ID token and the signed-in user's phone number or email to each body.
 * getInstance builds the client and queue once, then on every call re-reads the current Firebase
 * user and starts a token fetch whose listener writes the static authToken. Each endpoint method
 * fills a map and hands it to sendRequest. If no token is cached yet, sendRequest defers to
 * TokenPostListener, which stores the token and calls sendRequest again. Failures go to
 * ErrorResponseListener, which can refresh the token and resend through the same path.
 */
package app.remote;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.TripInfo;
import app.model.UserProfile;

public class ApiClient {
    /**
     * Counts token-refresh resends made by ErrorResponseListener after auth failures. It is static
     * and the shown code only ever increments it, so the cap of four counts resends across all
     * requests, not per request.
     */
    public static int retryCount;
    public static ApiClient instance;
    /**
     * Shared ID token. The empty string means "none yet": sendRequest then fetches a token before
     * sending, and resendVerifyMail and fetchTripsList report an error instead. The token
     * listeners overwrite it on each successful fetch.
     */
    public static String authToken = "";
    /**
     * Refreshed on every getInstance call and lazily in registerUser. getPhoneNumber reads the
     * phone number from it.
     */
    public static FirebaseUser firebaseUser;
    /**
     * Created once in getInstance and also handed to AndroidNetworking.initialize, so sendRequest
     * works only after getInstance has run.
     */
    public static RequestQueue requestQueue;
    public Context context;

    /**
     * The token fetch is asynchronous, so authToken may still be empty when the constructor
     * returns. On the first getInstance call firebaseUser is normally still null here, and
     * getInstance starts its own fetch right after.
     */
    public ApiClient(Context context) {
        this.context = context;

        if (firebaseUser != null) {
            firebaseUser.getIdToken(false).addOnCompleteListener(TokenCacheListener.INSTANCE);
        }

    }

    /**
     * Synchronized, so concurrent first calls create only one client and one queue, both bound to
     * the first caller's context. Later calls still refresh the user and re-fetch the token, so
     * calling this after sign-in warms authToken.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
            // Every HTTP connection is made by HurlStack, which passes each URL through a
            // ServerUrlRewriter built from the same context.
            requestQueue = Volley.newRequestQueue(context, new HurlStack(new ServerUrlRewriter(context)));
            AndroidNetworking.initialize(context, requestQueue);
        }
        firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null) {
            firebaseUser.getIdToken(false).addOnCompleteListener(TokenSaveListener.INSTANCE);
        }
        return instance;
    }

    /**
     * Adds identity fields to json in place and posts it at immediate priority. A success goes
     * straight to callback. An error goes to an ErrorResponseListener that keeps this same json
     * and url, so it can resend them after refreshing the token.
     */
    public final void sendRequest(JSONObject json, String url, ResponseCallback callback) {
        url = url.replaceAll(" ", "%20");

        // With no token yet, the signed-in user's token is fetched first and the request is sent
        // when it arrives; signed out, it goes without one.
        if (authToken.equals("") && FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).addOnCompleteListener(new TokenPostListener(this, json, url, callback));
            return;
        }

        try {
            // The token is always put, even when it is empty because no user is signed in.
            json.put("token", authToken);
            if (FirebaseAuth.getInstance().getCurrentUser() != null) {
                // The "+91" prefix is stripped, so "+911234567890" is sent as "1234567890". The
                // length > 1 checks skip empty phone or email values.
                if ((FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber()) != null && (FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber()).length() > 1) {
                    json.put("user", FirebaseAuth.getInstance().getCurrentUser().getPhoneNumber().replace("+91", ""));
                }
                if ((FirebaseAuth.getInstance().getCurrentUser().getEmail()) != null && (FirebaseAuth.getInstance().getCurrentUser().getEmail()).length() > 1) {
                    json.put("user_email", FirebaseAuth.getInstance().getCurrentUser().getEmail());
                }
            }
            // getPrefString returns "0" when the key is unset, so the length > 10 test, not the
            // null test, separates a stored profile from an unset one. A stored profile overrides
            // "user" with the number parsed from that profile.
            if (PrefsUtil.getPrefString(context, "true_profile") != null && (PrefsUtil.getPrefString(context, "true_profile")).length() > 10) {
                json.put("true_profile", PrefsUtil.getPrefString(context, "true_profile"));
                json.put("user", getPhoneNumber());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // POST request
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json, response -> callback.onSuccess(response), new ErrorResponseListener(this, callback, json, url)) {
            @Override
            public Request.Priority getPriority() {
                return Request.Priority.IMMEDIATE;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                return headers;
            }
        };
        // HurlStack passes this timeout to HttpURLConnection, where 0 means wait without limit.
        // Retries use Volley's default count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    public void resendVerifyMail(ResponseCallback callback) {
        String url = "https://dashboard.example/api" + "/b_resend_verify_mail/";
        HashMap hash = new HashMap();
        // Without a token this reports an error and sends nothing.
        if (authToken.equals("")) {
            callback.onError("No token");
            return;
        }
        // May be an empty string when neither Firebase nor the stored profile has a number.
        // sendRequest writes the token again, with the same value.
        hash.put("phone_number", getPhoneNumber());

        hash.put("token", authToken);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    /**
     * Only the trip id is sent. sendRequest adds the token and user fields.
     */
    public void updateLastStops(TripInfo trip, ResponseCallback callback) {
        String url = "https://dashboard.example/api" + "/b/trip/last_stops_update/";
        HashMap hash = new HashMap();
        hash.put("trip_id", trip.tripId);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    /**
     * The number is sent exactly as given, without the "+91" stripping that getPhoneNumber
     * applies.
     */
    public void refreshNumberStatus(ResponseCallback callback, String number) {
        String url = "https://dashboard.example/api" + "/m_refresh_number_status/";
        HashMap hash = new HashMap();
        hash.put("phone_number", number);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    public void fetchTripHistory(TripInfo trip, ResponseCallback callback) {
        String url = "https://dashboard.example/api" + "/b/trip/fetch_history/";
        HashMap hash = new HashMap();
        // String.valueOf turns the field into text whatever its type.
        hash.put("phone_number", String.valueOf(trip.phoneNumber));
        hash.put("trip_id", trip.tripId);
        String time = "";
        try {
            // Keeps the text before the first dot, so "10:15:30.250" becomes "10:15:30", and a
            // value with no dot is kept whole. A value made only of dots splits into an empty
            // array, so the index throws and time stays "".
            time = trip.startTime.split("\\.")[0];
        } catch (ArrayIndexOutOfBoundsException exception) {
        }
        hash.put("time", time);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    public void shareTripText(String trip_id, ResponseCallback callback) {
        String url = "https://dashboard.example/api" + "/b_share_trip_text/";
        HashMap hash = new HashMap();
        hash.put("trip_id", trip_id);
        hash.put("token", authToken);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    /**
     * Starts from the Firebase phone number without "+91". A stored true_profile JSON then
     * replaces it with its "phoneNumber" field. Because getPrefString returns "0" rather than null
     * for an unset key, the "0" comparison is the real test. Malformed JSON or a missing key is
     * logged and leaves the Firebase value.
     */
    public String getPhoneNumber() {
        String phone = "";
        if (firebaseUser != null && firebaseUser.getPhoneNumber() != null) {
            phone = firebaseUser.getPhoneNumber().replace("+91", "");
        }
        if (PrefsUtil.getPrefString(context, "true_profile") != null) {

        String profile_json = PrefsUtil.getPrefString(context, "true_profile");
        if (!profile_json.equals("0")) {
            try {
                    JSONObject jsonProfile = new JSONObject(profile_json);
                    phone = jsonProfile.getString("phoneNumber").replace("+91", "");
            } catch (JSONException e) {
                e.printStackTrace();
                }
            }
        }
        return phone;
    }

    /**
     * This method, fetchEmergencyNearby and fetchTripTimeline send only the trip id, posted to
     * different endpoints.
     */
    public void deleteTrip(String trip_id, ResponseCallback callback) {
        String url = "https://dashboard.example/api/b/trip/delete/";
        HashMap hash = new HashMap();
        hash.put("trip_id", trip_id);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    public void fetchEmergencyNearby(String trip_id, ResponseCallback callback) {
        String url = "https://dashboard.example/api" + "/b/trip/emergency_nearby/";
        HashMap hash = new HashMap();
        hash.put("trip_id", trip_id);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    public void fetchTripTimeline(String trip_id, ResponseCallback callback) {
        String url = "https://dashboard.example/api" + "/b/trip/timeline/";
        HashMap hash = new HashMap();
        hash.put("trip_id", trip_id);
        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    /**
     * Requires a cached token. The date range is sent only when start is non-empty, and then end
     * is sent with it even if empty. Language and last location are added only when stored.
     */
    public void fetchTripsList(String start, String end, final ResponseCallback callback) {

        String url = "https://dashboard.example/api/b/trips/fetch/";
        HashMap hash = new HashMap();
        if (authToken.equals("")) {
            callback.onError("No token");
            return;
        }
        String lastLocation = null;

        if (!start.equals("")) {
            hash.put("sdate", start);
            hash.put("edate", end);
        }
        if (PrefsUtil.getPrefStringOrNull(context, "language") != null) {
            hash.put("lan", PrefsUtil.getPrefStringOrNull(context, "language"));
        }
        hash.put("fcm_token", FirebaseInstanceId.getInstance().getToken());
        if (PrefsUtil.getPrefStringOrNull(context, "last_location") != null) {
            try {
                lastLocation = PrefsUtil.getPrefStringOrNull(context, "last_location");
                // Last location is stored as "lat#lng", so "12.9#77.6" gives lat "12.9" and lng
                // "77.6". A value without '#' throws on index 1 after lat was already put, so lat
                // is sent without lng.
                hash.put("lat", lastLocation.split("#")[0]);
                hash.put("lng", lastLocation.split("#")[1]);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("myCustomTag", "getTripsList: " + e.getMessage());
            }
        }

        JSONObject json = new JSONObject(hash);
        sendRequest(json, url, callback);
    }

    /**
     * The phone number defaults to getPhoneNumber, and a number longer than five characters
     * replaces it, so "" keeps the default. A token is always fetched first. TokenRequestListener
     * then adds it to this map and calls sendRequest. With no signed-in user, only onError is
     * called.
     */
    public void registerUser(UserProfile user, ResponseCallback callback, String number) {
        HashMap hash = new HashMap();
        hash.put("phone_number", getPhoneNumber());
        hash.put("fcm_token", FirebaseInstanceId.getInstance().getToken());
        hash.put("name", user.name);
        hash.put("email", user.email);
        hash.put("comp_name", user.compName);

        if (number != null && number.length() > 5) {
            hash.put("phone_number", number);
        }
        if (firebaseUser == null) {
            firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        }
        if (firebaseUser == null) {
            callback.onError("Not signed in");
            return;
        }
            firebaseUser.getIdToken(false).addOnCompleteListener(new TokenRequestListener(this, hash, "https://dashboard.example/api/b_reg/", callback));
    }


    /**
     * Posts form body parameters through AndroidNetworking rather than JSON through sendRequest,
     * so no token or user fields are added, and errors reach dataListener instead of
     * ErrorResponseListener. g_data carries the whole trip serialized by Gson.
     */
    public void exportTripData(TripInfo trip, JSONObjectRequestListener dataListener) {
        ANRequest.PostRequestBuilder requestBuilder = new ANRequest.PostRequestBuilder<>("https://dashboard.example/api/export_xlsx/");
        String number = getPhoneNumber();
        requestBuilder.addBodyParameter("phone_number", number);
        requestBuilder.addBodyParameter("id", trip.tripId);
        String tripJSON = new Gson().toJson(trip);
        requestBuilder.addBodyParameter("g_data", tripJSON);
        requestBuilder.setTag("test");
        requestBuilder.setPriority(Priority.MEDIUM);
        requestBuilder.build().getAsJSONObject(dataListener);
    }
}
