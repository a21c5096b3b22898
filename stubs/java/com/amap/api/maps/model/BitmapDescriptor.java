// Stand-in for the AMap SDK's BitmapDescriptor (a plain stand-in: map rendering is not rebuilt).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker's icon.
 */
public class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
