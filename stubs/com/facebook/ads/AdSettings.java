// Stand-in for Facebook Audience Network's settings. No ad server is reachable: every load answers
// no fill, unless a test sets fill.
package com.facebook.ads;

public class AdSettings {
    /** Set by tests alone: every load fills. */
    public static boolean fill;

    /**
     * Ignored here; the real SDK marks this device for test ads.
     */
    public static void addTestDevice(String deviceIdHash) {
    }

    static boolean answer(Ad ad, AdListener listener) {
        if (fill) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, new AdError("No fill: no ad server is reachable"));
        }
        return fill;
    }
}
