// Stand-in for the Places SDK's entry point (Places Autocomplete is served only at versions that
// need newer Android libraries): remembers that the app initialised it with its API key.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static volatile boolean initialized;

    private Places() {
    }

    /** The key is not checked here; no request leaves the device. */
    public static void initialize(Context context, String apiKey) {
        if (context == null) {
            throw new NullPointerException("Context must not be null.");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
