// Stand-in for Facebook Audience Network's banner: a plain view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers within this call; Facebook's load answers asynchronously.
     */
    public void loadAd() {
        AdSettings.answer(this, listener);
    }
}
