/*
 * Puts one banner in the container by adding a Facebook view and loading it. If Facebook reports
 * an error, that view is swapped for an AdMob banner, which then loads. Either way the container
 * gains exactly one banner child.
 */
package com.elrovik.fmstations.utils;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;

/**
 * Home-screen banner: Facebook first; when it errs, an AdMob banner takes its place.
 */
public class BannerAds {
    public static void BannerAdds(final Activity activity, final RelativeLayout bannerAddContainer) {
        final AdView adView = new AdView(activity, CommonUtilities.FB_Banner_KEY, AdSize.BANNER_HEIGHT_50);
        // The view is added before the load so that onError finds it in the container and can
        // remove it. Facebook's callback may run inside loadAd.
        bannerAddContainer.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbError", adError.getErrorMessage());
                com.google.android.gms.ads.AdView amAdView = new com.google.android.gms.ads.AdView(activity);
                amAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                amAdView.setAdUnitId(CommonUtilities.AM_Banner);
                // The Facebook view is removed first, so the container never holds both banners at
                // once.
                bannerAddContainer.removeView(adView);
                bannerAddContainer.addView(amAdView);
                amAdView.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }
}
