/*
 * Shows a splash screen, starts an interstitial load when a connection exists, and after a fixed
 * delay either shows a ready interstitial or opens SelectOptionActivity. On the ad path it gives
 * IntertitialAds the destination and the finish flag instead of starting the activity itself.
 * Every direct path starts SelectOptionActivity and finishes the splash in the same step.
 */
package com.elrovik.fmstations.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.elrovik.fmstations.R;
import com.elrovik.fmstations.utils.CommonUtilities;
import com.elrovik.fmstations.utils.ConnectionDetector;
import com.elrovik.fmstations.utils.IntertitialAds;

public class SplashAdActivity extends AppCompatActivity {
    IntertitialAds intertitialAds;
    ConnectionDetector cd;
    /**
     * Created with the activity on the main thread, so the delayed runnable runs on the main
     * looper.
     */
    final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        // Failures from the connection check or the loader are only logged; intertitialAds may
        // then stay null, and the timer still opens the next screen directly.
        try {
            cd = new ConnectionDetector(this);
            if (cd.isConnectingToInternet()) {
                intertitialAds = new IntertitialAds(this);
                intertitialAds.loadIntertitialAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The 3000 ms delay is the only window for the interstitial to load; a later load is not
        // waited for. Leaving the splash first cancels it in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first ad network whose flag is set decides; if its ad isn't ready, go straight on
                if (intertitialAds != null) {
                    // Facebook is checked first, then AdMob, then StartApp; if Facebook's flag is
                    // set but its ad is not loaded, AdMob and StartApp are not tried.
                    if (intertitialAds.fbIntertitialFlag) {
                        if (intertitialAds.interstitialAd.isAdLoaded()) {
                            intertitialAds.setDestination(SelectOptionActivity.class);
                            // Set before show so the ad path can close the splash; the direct
                            // paths below call finish themselves.
                            intertitialAds.setFinishFlag();
                            intertitialAds.interstitialAd.show();
                        } else {
                            startActivity(new Intent(SplashAdActivity.this, SelectOptionActivity.class));
                            finish();
                        }
                    } else if (intertitialAds.amIntertitialFlag) {
                        if (intertitialAds.interstitial.isLoaded()) {
                            intertitialAds.setDestination(SelectOptionActivity.class);
                            intertitialAds.setFinishFlag();
                            intertitialAds.interstitial.show();
                        } else {
                            startActivity(new Intent(SplashAdActivity.this, SelectOptionActivity.class));
                            finish();
                        }
                    } else if (intertitialAds.startAppAd != null && intertitialAds.startAppAd.isReady()) {
                        intertitialAds.setDestination(SelectOptionActivity.class);
                        intertitialAds.setFinishFlag();
                        intertitialAds.StartAppShowAds();
                    }else {
                        startActivity(new Intent(SplashAdActivity.this, SelectOptionActivity.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(SplashAdActivity.this,SelectOptionActivity.class));
                    finish();
                }
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        // Null removes every pending callback and message, including the delayed navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
