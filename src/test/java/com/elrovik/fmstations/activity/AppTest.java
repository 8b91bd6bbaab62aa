/*
 * Drives the splash and home screens under Robolectric against the ad stubs, whose loads answer
 * synchronously from static fill fields. Each test therefore picks the network that fills before
 * it builds a screen. The splash is carried through its 3000 ms delay by idling the main looper,
 * and home is built from the intent the splash started. The fills and several SelectOptionActivity
 * fields are static, so reset runs before every test and again inside each per-network loop.
 */
package com.elrovik.fmstations.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrovik.fmstations.R;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.adsCommon.Ad;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Indexes for fill, in chain order: Facebook is asked first, then AdMob, then StartApp.
     */
    private static final int FACEBOOK = 0, ADMOB = 1, STARTAPP = 2;

    @Before
    public void reset() {
        // These statics outlive an activity and a test, so they are cleared here; otherwise one
        // test's loaded ads would carry into the next.
        SelectOptionActivity.amLoadFlag = SelectOptionActivity.startLoadFlag = false;
        SelectOptionActivity.unifiedDialogNativeAdd = null;
        SelectOptionActivity.startBigNativeAd = null;
        // With all three fills empty, every network errs, which is the starting state the tests
        // assume.
        AdSettings.fill = false;
        AdRequest.fill = null;
        Ad.fill = null;
    }

    /** Makes one network fill; the ones before it in the chain stay empty. */
    private static void fill(int network) {
        // Sets only the chosen fill and clears none, so callers reset first. With two fills set,
        // the chain would stop at the earlier network.
        if (network == FACEBOOK) {
            AdSettings.fill = true;
        } else if (network == ADMOB) {
            AdRequest.fill = new UnifiedNativeAd();
            AdRequest.fill.headline = "Radio Plus";
            // This AdMob ad has a headline and one image but no icon, price, store, rating or
            // advertiser, and the exit dialog test checks how those gaps are shown.
            AdRequest.fill.images = Collections.singletonList(new NativeAd.Image());
        } else {
            Ad.fill = new NativeAdDetails();
            Ad.fill.title = "Free Tuner";
            Ad.fill.packageName = "com.example.tuner";
        }
    }

    private static SplashAdActivity splash() {
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // 3000 ms covers the splash delay, so by the time this returns the splash has already
        // started home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return splash;
    }

    /** The home screen, reached from the launcher as a person reaches it. */
    private static SelectOptionActivity home() {
        // Takes the intent the splash queued, so home receives exactly what a launch would pass
        // it.
        Intent next = shadowOf(splash()).getNextStartedActivity();
        return Robolectric.buildActivity(SelectOptionActivity.class, next).setup().get();
    }

    private static void assertStarted(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each start is
        // asserted once and the next call sees the following start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashWithNoFillGoesHomeAfterItsDelay() {
        long created = SystemClock.uptimeMillis();
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        // Moves the clock to 2999 ms after creation, however long setup took. For example, if
        // setup took 40 ms, idleFor gets 2959 ms; the extra 1 ms below then reaches the 3000 ms
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertStarted(splash, SelectOptionActivity.class);
        assertTrue(splash.isFinishing());
        // With nothing filling, the AdMob failure still created a StartApp ad, so startAppAd is
        // non-null but not ready.
        assertFalse(splash.intertitialAds.startAppAd.isReady());

        ActivityController<SplashAdActivity> left = Robolectric.buildActivity(SplashAdActivity.class).setup();
        // Leaving the splash before its delay must cancel the pending start, so after 3000 ms
        // nothing has been queued.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void splashShowsTheAdThatFilledThenGoesHome() {
        for (int network : new int[] {FACEBOOK, ADMOB, STARTAPP}) {
            reset();
            fill(network);
            SplashAdActivity splash = splash();
            // Exactly one network's success shows per round. For ADMOB, Facebook errs and AdMob
            // loads, and startAppAd stays null because AdMob never failed.
            assertEquals(network == FACEBOOK, splash.intertitialAds.fbIntertitialFlag);
            assertEquals(network == ADMOB, splash.intertitialAds.amIntertitialFlag);
            assertEquals(network == STARTAPP, splash.intertitialAds.startAppAd != null && splash.intertitialAds.startAppAd.isReady());
            // Each stub's show closes at once, so in every round home is started and the splash
            // finishes.
            assertStarted(splash, SelectOptionActivity.class);
            assertTrue(splash.isFinishing());
        }
    }

    @Test
    public void offlineNoAdLoadsAndSplashAndStartGoStraightOn() {
        fill(FACEBOOK);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes isConnectingToInternet false, so even with Facebook
        // filling no interstitial object is built.
        shadowOf(cm).setActiveNetworkInfo(null);
        SplashAdActivity splash = splash();
        assertNull(splash.intertitialAds);
        SelectOptionActivity home = home();
        assertNull(home.intertitialAds);
        // fbLoadFlag stays false because no load was tried, and Start then opens MainActivity
        // directly.
        assertFalse(home.fbLoadFlag);
        home.findViewById(R.id.imgStart).performClick();
        assertStarted(home, MainActivity.class);
    }

    @Test
    public void homeBannerIsFacebookElseAdmob() {
        ViewGroup banner = home().findViewById(R.id.bannerAddContainer);
        // With no fill, Facebook's view was removed and AdMob's was added, leaving exactly one
        // child.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        fill(FACEBOOK);
        banner = home().findViewById(R.id.bannerAddContainer);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void homeNativeAdShowsWithAnimatedFreeButtonOnlyWhenLoaded() {
        SelectOptionActivity home = home();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.nativeAddContainer)).getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.imgFree).getVisibility());
        fill(FACEBOOK);
        home = home();
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.nativeAddContainer)).getChildCount());
        View free = home.findViewById(R.id.imgFree);
        assertEquals(View.VISIBLE, free.getVisibility());
        // -1 is the value of Animation.INFINITE, the repeat count the pulse sets.
        assertEquals(-1, free.getAnimation().getRepeatCount());
    }

    @Test
    public void startOpensMainDirectlyOrThroughTheAdThatFilled() {
        SelectOptionActivity home = home();
        home.findViewById(R.id.imgStart).performClick();
        assertStarted(home, MainActivity.class);
        for (int network : new int[] {FACEBOOK, ADMOB, STARTAPP}) {
            reset();
            fill(network);
            home = home();
            home.findViewById(R.id.imgStart).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // Home never finishes after an ad closes, so it stays under MainActivity in every
            // round.
            assertFalse(home.isFinishing());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity sets no title, so this one comes from its manifest label.
        assertEquals("FM Stations", main.getTitle().toString());
    }

    @Test
    public void shareRateAndMoreSendTheirIntents() {
        SelectOptionActivity home = home();
        home.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected text is the share_content string, then two spaces, then this package's
        // store page.
        assertEquals(home.getString(R.string.share_content)
                        + "  https://play.google.com/store/apps/details?id=com.elrovik.fmstations",
                share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.imgRate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.elrovik.fmstations",
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.imgMore).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    private static Dialog exitDialog(SelectOptionActivity home) {
        home.onBackPressed();
        // getLatestDialog returns the last dialog shown, which is the one back just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOpensExitDialogWhereNoStaysAndYesFinishes() {
        SelectOptionActivity home = home();
        Dialog dialog = exitDialog(home);
        // With no fill, the dialog's native container stays empty.
        assertEquals(0, ((ViewGroup) dialog.findViewById(R.id.nativeAddContainer)).getChildCount());
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        exitDialog(home).findViewById(R.id.btnYes).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogShowsTheNativeAdThatFilled() {
        fill(FACEBOOK);
        ViewGroup ad = exitDialog(home()).findViewById(R.id.nativeAddContainer);
        assertEquals(1, ad.getChildCount());

        // Only Facebook's fill is cleared, so Facebook errs and AdMob is the first to fill. The
        // SelectOptionActivity statics are left as the Facebook round set them.
        AdSettings.fill = false;
        fill(ADMOB);
        Dialog dialog = exitDialog(home());
        assertEquals("Radio Plus", ((TextView) dialog.findViewById(R.id.txtHeadLine)).getText().toString());
        // The ad has no icon, so its view is GONE. Price, store, rating and advertiser are null,
        // and their views are INVISIBLE instead, which keeps their layout space.
        assertEquals(View.GONE, dialog.findViewById(R.id.imgIconApp).getVisibility());
        for (int id : new int[] {R.id.txtAdPrice, R.id.txtAdStore, R.id.ratingStart, R.id.txtAdviser}) {
            assertEquals(View.INVISIBLE, dialog.findViewById(id).getVisibility());
        }

        // A full reset comes before StartApp, so neither earlier network fills.
        reset();
        fill(STARTAPP);
        SelectOptionActivity home = home();
        dialog = exitDialog(home);
        assertEquals("Free Tuner", ((TextView) dialog.findViewById(R.id.txtStartFreeApp)).getText().toString());
        dialog.findViewById(R.id.btnNativeCallAction).performClick();
        // The call to action opens the market page built from the ad's package name.
        assertEquals("market://details?id=com.example.tuner", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
