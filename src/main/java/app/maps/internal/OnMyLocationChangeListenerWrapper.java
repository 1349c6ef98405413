/*
 * Binder stub holding a location listener; GoogleMap.setOnMyLocationChangeListener creates one for
 * each non-null listener it gets.
 */
package app.maps.internal;

import app.maps.internal.binder.OnMyLocationChangeListenerStub;

public final class OnMyLocationChangeListenerWrapper extends OnMyLocationChangeListenerStub {
    public final GoogleMap.OnMyLocationChangeListener listener;

    public OnMyLocationChangeListenerWrapper(GoogleMap.OnMyLocationChangeListener listener) {
        this.listener = listener;
    }
}
