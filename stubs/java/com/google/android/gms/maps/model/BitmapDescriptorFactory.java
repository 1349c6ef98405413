// Stand-in for the Google Maps SDK's BitmapDescriptorFactory (no renderer here): makes the
// descriptors that markers keep.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import java.util.Objects;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        Objects.requireNonNull(image, "image must not be null");
        return new BitmapDescriptor(0, image);
    }
}
