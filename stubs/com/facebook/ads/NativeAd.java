// Stand-in for Facebook Audience Network's native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = AdSettings.answer(this, listener);
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
