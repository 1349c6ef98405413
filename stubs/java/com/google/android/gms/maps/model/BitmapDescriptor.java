// Stand-in for the Google Maps SDK's BitmapDescriptor (no renderer here): remembers what the
// marker image was made from (a resource id, a bitmap or a default marker hue).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** The stand-in's own inspection member: the drawable id, or 0 when not made from one. */
    public int getResourceId() {
        return resourceId;
    }

    /** The stand-in's own inspection member: the bitmap, or null when not made from one. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
