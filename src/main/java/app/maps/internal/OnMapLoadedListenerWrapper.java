/*
 * Binder stub keeping the callback for map loading; OnMapLoadedCallbackStub reads it back.
 */
package app.maps.internal;

import app.maps.internal.binder.OnMapLoadedCallbackStub;

public final class OnMapLoadedListenerWrapper extends OnMapLoadedCallbackStub {
    public final GoogleMap.OnMapReadyCallback listener;

    public OnMapLoadedListenerWrapper(GoogleMap.OnMapReadyCallback listener) {
        this.listener = listener;
    }
}
