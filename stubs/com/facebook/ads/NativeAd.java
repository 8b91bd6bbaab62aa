// Stand-in for Facebook Audience Network's native ad.
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, listener);
    }

    /**
     * Only drops the listener, unlike Facebook's fuller teardown.
     */
    public void destroy() {
        listener = null;
    }
}
