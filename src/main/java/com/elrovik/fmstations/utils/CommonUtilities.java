/*
 * Holds the ad unit ids as constants. BannerAds reads FB_Banner_KEY and AM_Banner,
 * BigNativeAddWithAnimation reads BG_Native_KEY, and IntertitialAds reads the two interstitial
 * ids.
 */
package com.elrovik.fmstations.utils;

/**
 * Ad ids. They are the networks' test forms: Facebook's test ad type before the placement id, and
 * AdMob's sample unit ids.
 */
public class CommonUtilities {
    public static final String TestDeviceFB = "HASHED ID";

    public static final String FB_Intertitial_KEY = "VID_HD_16_9_15S_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static final String FB_Banner_KEY = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static final String BG_Native_KEY = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    public static final String AM_Intertitial = "ca-app-pub-3940256099942544/1033173712";
    public static final String AM_Banner = "ca-app-pub-3940256099942544/6300978111";
    public static final String AM_Native = "ca-app-pub-3940256099942544/2247696110";
}
