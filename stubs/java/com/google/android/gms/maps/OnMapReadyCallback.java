// Stand-in for the Google Maps SDK's OnMapReadyCallback (no renderer here): SupportMapFragment
// calls it on the main thread with the fragment's GoogleMap.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
