/*
 * Binder stub holding the listener that OnMapReadyCallbackStub calls with the map.
 */
package app.maps.internal;

import app.maps.internal.binder.OnMapReadyCallbackStub;

public final class OnMapReadyListenerWrapper extends OnMapReadyCallbackStub {
    public final OnMapReadyListener listener;

    public OnMapReadyListenerWrapper(OnMapReadyListener listener) {
        this.listener = listener;
    }
}
