// Stand-in for StartApp's native ad: a holder of what a test puts in it.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public class NativeAdDetails {
    public String title, description, packageName;
    public Bitmap imageBitmap;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPackacgeName() {
        return packageName;
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    /**
     * Empty here; StartApp's class reports the impression to its server.
     */
    public void sendImpression(Context context) {
    }
}
