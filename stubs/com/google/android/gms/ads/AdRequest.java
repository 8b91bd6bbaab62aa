// Stand-in for Google Mobile Ads' request. No ad server is reachable: every load answers no fill
// (error code 3), unless a test sets fill.
package com.google.android.gms.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdRequest {
    /** Set by tests alone: every request fills, and native requests deliver this ad. */
    public static UnifiedNativeAd fill;

    static boolean answer(AdListener listener) {
        if (fill != null) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(3);
        }
        return fill != null;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
