// Stand-in for Play services location's LocationSettingsResponse: the successful result of
// SettingsClient.checkLocationSettings (the device's settings satisfy the requests).
package com.google.android.gms.location;

public class LocationSettingsResponse {
    public LocationSettingsResponse() {
    }
}
