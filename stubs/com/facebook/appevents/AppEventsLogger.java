// Stand-in for Facebook's app event logging: nothing is logged here.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
