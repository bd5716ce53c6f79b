/* Stand-in for the AMap 3D map SDK (com.amap.api.maps; the served jar is native-only and lacks the privacy calls): makes marker icons. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** Null for a null bitmap, as the SDK answers. */
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }
}
