// Stand-in for StartApp's interstitial: showAd() opens and hides it at once.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public void loadAd() {
        ready = fill != null;
    }

    /**
     * Calls both callbacks even when nothing is loaded, unlike StartApp's.
     */
    public void showAd(AdDisplayListener listener) {
        listener.adDisplayed(this);
        listener.adHidden(this);
    }
}
