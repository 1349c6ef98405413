/*
 * Receives a new GoogleMap built by OnMapReadyCallbackStub.
 */
package app.maps.internal;

public interface OnMapReadyListener {
    public void onMapReady(GoogleMap googleMap);
}
