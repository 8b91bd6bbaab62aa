/*
 * Requests one Facebook native ad, and only its onAdLoaded callback touches the views. It adds the
 * rendered ad to nativeAddContainer and starts a pulse on imgFree. On error nothing is added, and
 * imgFree keeps whatever visibility the layout gave it.
 */
package com.elrovik.fmstations.utils;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

/**
 * Home-screen native ad: when Facebook's ad loads, its rendered view fills the container and
 * imgFree shows with a repeating pulse. When it errs, nothing changes.
 */
public class BigNativeAddWithAnimation {
    public static void NativeBannerAdd(final Activity activity, final FrameLayout nativeAddContainer, final ImageView imgFree) {
        final NativeAd nativeAd = new NativeAd(activity, CommonUtilities.BG_Native_KEY);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbError", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                nativeAddContainer.addView(NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300));
                imgFree.setVisibility(View.VISIBLE);
                // Scales from 100% to 110% in both axes around the view's centre, since each pivot
                // is 0.5 relative to the view itself.
                Animation pulse = new ScaleAnimation(1f, 1.1f, 1f, 1.1f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                pulse.setDuration(500);
                // REVERSE with INFINITE repeats makes one 500 ms pass grow and the next shrink.
                // One full pulse therefore takes 1000 ms and never ends on its own.
                pulse.setRepeatMode(Animation.REVERSE);
                pulse.setRepeatCount(Animation.INFINITE);
                imgFree.startAnimation(pulse);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
