// Stand-in for Google Maps (com.google.android.gms.maps.model.BitmapDescriptor): names a marker
// image, a drawable resource or a bitmap, which nothing here draws.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Stand-in only: the drawable resource id, or 0 for a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** Stand-in only: the bitmap, or null for a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
