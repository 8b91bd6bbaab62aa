// Stand-in for StartApp's ad type. No ad server is reachable: every load answers no fill, unless a
// test sets fill.
package com.startapp.android.publish.adsCommon;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;

public class Ad {
    /** Set by tests alone: every request fills, and native requests list this ad. */
    public static NativeAdDetails fill;

    protected boolean ready;

    public boolean isReady() {
        return ready;
    }
}
