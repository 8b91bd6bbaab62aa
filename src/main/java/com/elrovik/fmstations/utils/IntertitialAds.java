/*
 * Each callback in the chain either starts the next network's request or records success, and
 * success is recorded in a public field. For Facebook and AdMob that field is a flag, while the
 * StartApp ad holds its own state. The caller reads these fields and shows the ad itself through
 * the public ad fields, except for StartApp, which goes through StartAppShowAds. Every close path
 * meets in openDestination, so setDestination, and setFinishFlag where wanted, must come before
 * anything is shown.
 */
package com.elrovik.fmstations.utils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/**
 * Loads one interstitial: Facebook first, its onError falls back to AdMob, and an AdMob failure
 * falls back to StartApp. When a shown ad closes, the destination starts, and the activity
 * finishes if setFinishFlag was called.
 */
public class IntertitialAds {
    private Activity activity;
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd interstitial;
    /**
     * Stays null until AdMob fails to load, so StartAppShowAds can only be called after that
     * failure.
     */
    public StartAppAd startAppAd;
    /**
     * Both flags start false and are only ever set to true, each in its network's onAdLoaded.
     */
    public boolean fbIntertitialFlag = false;
    public boolean amIntertitialFlag = false;
    private Class destination;
    private boolean finishFlag = false;

    public IntertitialAds(Activity activity) {
        this.activity = activity;
    }

    public void setDestination(Class destination) {
        this.destination = destination;
    }

    public void setFinishFlag() {
        finishFlag = true;
    }

    public void loadIntertitialAd() {
        interstitialAd = new InterstitialAd(activity, CommonUtilities.FB_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                openDestination();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FbError", adError.getErrorMessage());
                // Facebook's error is the only path into the AdMob request, so AdMob is never
                // asked while Facebook fills.
                admobIntertitialAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbIntertitialFlag = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    private void admobIntertitialAd() {
        interstitial = new com.google.android.gms.ads.InterstitialAd(activity);
        interstitial.setAdUnitId(CommonUtilities.AM_Intertitial);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                amIntertitialFlag = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AmError", "" + errorCode);
                // A fresh StartAppAd is created and loaded here with no load listener. Nothing is
                // shown until StartAppShowAds.
                startAppAd = new StartAppAd(activity);
                startAppAd.loadAd();
            }

            @Override
            public void onAdClosed() {
                openDestination();
            }
        });
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Routes the StartApp ad's hiding to openDestination, just as the Facebook and AdMob close
     * callbacks do.
     */
    public void StartAppShowAds() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                openDestination();
            }
        });
    }

    /**
     * Starts the destination before finishing, so the next screen is already requested when this
     * one closes. Without setFinishFlag, the calling activity stays underneath.
     */
    private void openDestination() {
        activity.startActivity(new Intent(activity, destination));
        if (finishFlag) {
            activity.finish();
        }
    }
}
