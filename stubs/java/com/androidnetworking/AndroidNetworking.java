// Replacement for Fast Android Networking (not served here): requests are handed on to a Volley
// queue that the app gives at initialisation. Only the members the app calls.
package com.androidnetworking;

import android.content.Context;

import com.android.volley.RequestQueue;

public class AndroidNetworking {
    public static RequestQueue requestQueue;

    public static void initialize(Context context, RequestQueue queue) {
        requestQueue = queue;
    }
}
