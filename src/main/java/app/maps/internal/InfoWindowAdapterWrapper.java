/*
 * Binder stub holding the adapter that GoogleMap.setInfoWindowAdapter passes to the map delegate.
 */
package app.maps.internal;

import app.maps.internal.binder.InfoWindowAdapterStub;

public final class InfoWindowAdapterWrapper extends InfoWindowAdapterStub {
    public final GoogleMap.InfoWindowAdapter adapter;

    public InfoWindowAdapterWrapper(GoogleMap.InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }
}
