// Stand-in for StartApp's native ad request settings; no server reads them here.
package com.startapp.android.publish.ads.nativead;

/**
 * Setters discard values, which StartApp's class stores.
 */
public class NativeAdPreferences {
    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        return this;
    }
}
