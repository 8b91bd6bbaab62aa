// Stand-in for Google Mobile Ads' unified native ad: a holder of what a test puts in it.
package com.google.android.gms.ads.formats;

import java.util.List;

/**
 * Getters return public fields that tests set, whereas the library's native ad carries values
 * loaded from Google's ad server.
 */
public class UnifiedNativeAd {
    public String headline, body, callToAction, price, store, advertiser;
    public List<NativeAd.Image> images;
    public NativeAd.Image icon;
    public Double starRating;

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public Double getStarRating() {
        return starRating;
    }
}
