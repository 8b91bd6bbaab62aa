/*
 * Runs the app's main menu: four image buttons start the main screen, share the app, open its
 * store page or open a developer page, and back press opens an exit dialog with an ad. On each
 * resume with a connection it creates a new IntertitialAds and requests a Facebook native ad for
 * the exit dialog. A failed Facebook request falls back to AdMob, and a failed AdMob request falls
 * back to StartApp. Each success sets a load flag and stores the ad in a field, and exitDialog
 * reads the flags in that same order. The AdMob and StartApp ads and flags are static, so they are
 * shared by every instance in the process.
 */
package com.elrovik.fmstations.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.elrovik.fmstations.R;
import com.elrovik.fmstations.utils.BannerAds;
import com.elrovik.fmstations.utils.BigNativeAddWithAnimation;
import com.elrovik.fmstations.utils.CommonUtilities;
import com.elrovik.fmstations.utils.ConnectionDetector;
import com.elrovik.fmstations.utils.IntertitialAds;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public class SelectOptionActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView imgStart;
    ImageView imgFree;
    ImageView imgShare;
    ImageView imgRate;
    ImageView imgMore;
    ConnectionDetector cd;
    RelativeLayout bannerAddContainer;
    /**
     * Replaced on each connected resume; the old instance is destroyed first, and the current one
     * is destroyed in onDestroy.
     */
    public NativeAd dialogLargeNativeAd;
    /**
     * Static because smallAdmobAdd is static and can only store its result here; exitDialog reads
     * it when amLoadFlag is set.
     */
    public static UnifiedNativeAd unifiedDialogNativeAdd;
    /**
     * Holds the first ad of the latest non-empty StartApp list.
     */
    public static NativeAdDetails startBigNativeAd = null;
    FrameLayout nativeAddContainer;
    /**
     * fbLoadFlag tells whether this instance's dialogLargeNativeAd has loaded; a new request clears
     * it. The AdMob and StartApp callbacks set theirs to true and never back to false, so those stay
     * true across later resumes and new instances in the same process.
     */
    public boolean fbLoadFlag = false;
    public static boolean amLoadFlag = false;
    public static boolean startLoadFlag = false;

    IntertitialAds intertitialAds;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);
        // The Facebook SDK is set up and the test device registered before this activity creates
        // any Facebook ad in onResume.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(CommonUtilities.TestDeviceFB);

        cd = new ConnectionDetector(this);
        init();
        setListener();

        // Both helpers get views found by init, so init must run before these calls.
        BigNativeAddWithAnimation.NativeBannerAdd(this, nativeAddContainer, imgFree);
        BannerAds.BannerAdds(this, bannerAddContainer);
    }

    /**
     * imgFree gets no listener here, so onClick has no case for it.
     */
    private void setListener() {
        imgStart.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgRate.setOnClickListener(this);
        imgMore.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no connection nothing is requested and intertitialAds keeps its earlier value,
        // which is null on the first resume, so imgStart opens MainActivity directly.
        if (cd.isConnectingToInternet()) {
            // A fresh loader on every connected resume means a return from MainActivity starts a
            // new interstitial load.
            intertitialAds = new IntertitialAds(this);
            intertitialAds.loadIntertitialAd();
            exitDialogInitialize();
        }
    }

    private void init() {
        imgStart = findViewById(R.id.imgStart);
        imgFree = findViewById(R.id.imgFree);
        imgShare = findViewById(R.id.imgShare);
        imgRate = findViewById(R.id.imgRate);
        imgMore = findViewById(R.id.imgMore);
        nativeAddContainer = findViewById(R.id.nativeAddContainer);
        bannerAddContainer = findViewById(R.id.bannerAddContainer);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.imgStart:
                // The first ad network whose flag is set decides; if its ad isn't ready, go straight on
                if (intertitialAds != null) {
                    if (intertitialAds.fbIntertitialFlag) {
                        if (intertitialAds.interstitialAd.isAdLoaded()) {
                            intertitialAds.setDestination(MainActivity.class);
                            intertitialAds.interstitialAd.show();
                        } else {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                    } else if (intertitialAds.amIntertitialFlag) {
                        if (intertitialAds.interstitial.isLoaded()) {
                            intertitialAds.setDestination(MainActivity.class);
                            intertitialAds.interstitial.show();
                        } else {
                            startActivity(new Intent(this, MainActivity.class));
                        }
                    } else if (intertitialAds.startAppAd != null && intertitialAds.startAppAd.isReady()) {
                        intertitialAds.setDestination(MainActivity.class);
                        intertitialAds.StartAppShowAds();
                    } else {
                        startActivity(new Intent(this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                }

                break;

            case R.id.imgShare:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Builds the store link from getPackageName, so the shared link follows the
                // installed package.
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content) + "  https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;


            case R.id.imgRate:
                Intent i = new Intent(Intent.ACTION_VIEW);
                // The rate link uses a fixed package id rather than getPackageName.
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.elrovik.fmstations"));
                startActivity(i);
                break;


            case R.id.imgMore:
                Intent more = new Intent(Intent.ACTION_VIEW);
                more.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(more);
                break;
        }
    }


    /**
     * Starts the exit-dialog ad chain. Any exception thrown while the request is set up is
     * swallowed silently and leaves fbLoadFlag false.
     */
    private void exitDialogInitialize() {
        try {
            // Cleared before the old ad is destroyed, so an exit dialog opened while the new
            // request is pending skips the Facebook branch.
            fbLoadFlag = false;
            if (dialogLargeNativeAd != null) {
                dialogLargeNativeAd.destroy();
            }
            dialogLargeNativeAd = new NativeAd(this, CommonUtilities.BG_Native_KEY);
            dialogLargeNativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                     Log.e("FbError",adError.getErrorMessage());
                    // A Facebook failure passes control to AdMob; fbLoadFlag stays false, so
                    // exitDialog checks amLoadFlag next.
                    smallAdmobAdd(SelectOptionActivity.this);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    NativeAdView.render(SelectOptionActivity.this, dialogLargeNativeAd, NativeAdView.Type.HEIGHT_300);
                   Log.e("Native Ad","Loaded");
                    // Set only after a successful load; exitDialog renders dialogLargeNativeAd
                    // only when this is true.
                    fbLoadFlag = true;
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
            dialogLargeNativeAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Static, so it changes only the static AdMob and StartApp fields; it takes the activity only
     * to build the loader.
     */
    private static void smallAdmobAdd(final Activity context) {
        AdLoader.Builder builder = new AdLoader.Builder(context, CommonUtilities.AM_Native);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Once true it stays true, and each later load replaces unifiedDialogNativeAdd
                // with the newest ad.
                amLoadFlag = true;
                unifiedDialogNativeAdd = unifiedNativeAd;
            }
        });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // An AdMob failure moves the chain to StartApp; amLoadFlag keeps whatever value it
                // had before.
                CustomSmallNativeStartAppAdd(context);
                Log.e("AmError", "" + errorCode);
            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    private static void CustomSmallNativeStartAppAdd(Context context) {
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        // Requests two ads with their bitmaps downloaded automatically; only the first is kept.
        startAppNativeAd.loadAd(new NativeAdPreferences()
                        .setAdsNumber(2)
                        .setAutoBitmapDownload(true)
                        .setPrimaryImageSize(2),
                new AdEventListener() {
                    @Override
                    public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                        // The flag is set even when the list is empty. In that case
                        // startBigNativeAd keeps its previous value, which is null on the first
                        // load.
                        startLoadFlag = true;
                        ArrayList<NativeAdDetails> nativeAdsList = startAppNativeAd.getNativeAds();

                        if (nativeAdsList.size() > 0) {
                            startBigNativeAd = nativeAdsList.get(0);
                        }
                    }

                    // A StartApp failure changes no flag or field, so the exit dialog may show no
                    // ad at all.
                    @Override
                    public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Frees the current Facebook ad before the activity is torn down.
        if (dialogLargeNativeAd != null) {
            dialogLargeNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the screen directly; only the dialog's yes button does.
        exitDialog();
    }

    /**
     * Builds the exit dialog, fills its ad container from the first set flag in the order
     * Facebook, AdMob, StartApp, and then always shows the dialog.
     */
    private void exitDialog() {

        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated with no parent because the AlertDialog becomes its container through setView.
        final View alertDialogView = factory.inflate(R.layout.custom_exit_dialog, null);

        final Button btnYes = alertDialogView.findViewById(R.id.btnYes);
        final Button btnNo = alertDialogView.findViewById(R.id.btnNo);

        // Hides the activity's field of the same name; this is the container inside the dialog
        // layout.
        final FrameLayout nativeAddContainer = alertDialogView.findViewById(R.id.nativeAddContainer);

        try {
            // Facebook wins whenever its flag is set, even when AdMob or StartApp also loaded
            // earlier.
            if (fbLoadFlag) {
                View largeNativeAdView = NativeAdView.render(this, dialogLargeNativeAd, NativeAdView.Type.HEIGHT_300);
                nativeAddContainer.addView(largeNativeAdView);
            } else if (amLoadFlag) {
                final UnifiedNativeAdView unifiedAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.large_admob_native_ads, null);
                MediaView adMobAddMediaView = unifiedAdView.findViewById(R.id.imgAdMedia);
                ImageView adMobAddMainImageView = unifiedAdView.findViewById(R.id.imgAdd);

                unifiedAdView.setImageView(adMobAddMainImageView);


                adMobAddMediaView.setVisibility(View.GONE);
                adMobAddMainImageView.setVisibility(View.VISIBLE);

                // Only the first image is shown. An empty list throws here, before the view is
                // added, so the catch below leaves the container empty.
                List<com.google.android.gms.ads.formats.NativeAd.Image> images = unifiedDialogNativeAdd.getImages();
                adMobAddMainImageView.setImageDrawable(images.get(0).getDrawable());


                unifiedAdView.setHeadlineView(unifiedAdView.findViewById(R.id.txtHeadLine));
                unifiedAdView.setBodyView(unifiedAdView.findViewById(R.id.txtAdBody));
                unifiedAdView.setCallToActionView(unifiedAdView.findViewById(R.id.btnAdCallAction));
                unifiedAdView.setIconView(unifiedAdView.findViewById(R.id.imgIconApp));
                unifiedAdView.setPriceView(unifiedAdView.findViewById(R.id.txtAdPrice));
                unifiedAdView.setStarRatingView(unifiedAdView.findViewById(R.id.ratingStart));
                unifiedAdView.setStoreView(unifiedAdView.findViewById(R.id.txtAdStore));
                unifiedAdView.setAdvertiserView(unifiedAdView.findViewById(R.id.txtAdviser));

                ((TextView) unifiedAdView.getHeadlineView()).setText(unifiedDialogNativeAdd.getHeadline());
                ((TextView) unifiedAdView.getBodyView()).setText(unifiedDialogNativeAdd.getBody());
                ((Button) unifiedAdView.getCallToActionView()).setText(unifiedDialogNativeAdd.getCallToAction());


                // Optional assets are handled differently: a missing icon is GONE and frees its
                // space, while a missing price, store, rating or advertiser is INVISIBLE and keeps
                // its space.
                if (unifiedDialogNativeAdd.getIcon() == null) {
                    unifiedAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) unifiedAdView.getIconView()).setImageDrawable(
                            unifiedDialogNativeAdd.getIcon().getDrawable());
                    unifiedAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (unifiedDialogNativeAdd.getPrice() == null) {
                    unifiedAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedAdView.getPriceView()).setText(unifiedDialogNativeAdd.getPrice());
                }

                if (unifiedDialogNativeAdd.getStore() == null) {
                    unifiedAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    unifiedAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) unifiedAdView.getStoreView()).setText(unifiedDialogNativeAdd.getStore());
                }

                if (unifiedDialogNativeAdd.getStarRating() == null) {
                    unifiedAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) unifiedAdView.getStarRatingView())
                            .setRating(unifiedDialogNativeAdd.getStarRating().floatValue());
                    unifiedAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedDialogNativeAdd.getAdvertiser() == null) {
                    unifiedAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) unifiedAdView.getAdvertiserView()).setText(unifiedDialogNativeAdd.getAdvertiser());
                    unifiedAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // Registered after every asset view has been assigned and filled, so AdMob sees
                // the completed layout.
                unifiedAdView.setNativeAd(unifiedDialogNativeAdd);

                nativeAddContainer.removeAllViews();
                nativeAddContainer.addView(unifiedAdView);

            } else if (startLoadFlag) {
                // Inflated with attachToRoot false so it takes the container's layout params, then
                // added explicitly.
                final LinearLayout startAppAdView = (LinearLayout) factory.inflate(R.layout.large_start_app_native_ads, nativeAddContainer, false);
                nativeAddContainer.addView(startAppAdView);
                // The impression is sent after the view is in the container. If startBigNativeAd
                // is null this throws, after the layout has already been added.
                startBigNativeAd.sendImpression(SelectOptionActivity.this);

                final ImageView startAppNativeAdIcon = startAppAdView.findViewById(R.id.imgStartFreeApp);
                final TextView startAppNativeAdTitle = startAppAdView.findViewById(R.id.txtStartFreeApp);
                final TextView startAppNativeAdSocialContext = startAppAdView.findViewById(R.id.txtStartDesc);
                final Button nativeAdCallToAction = startAppAdView.findViewById(R.id.btnNativeCallAction);
                startAppNativeAdIcon.setEnabled(true);
                startAppNativeAdTitle.setEnabled(true);
                startAppNativeAdIcon.setImageBitmap(startBigNativeAd.getImageBitmap());
                startAppNativeAdTitle.setText(startBigNativeAd.getTitle());
                startAppNativeAdSocialContext.setText(startBigNativeAd.getDescription());

                // Captured in a final local so the button keeps this ad even if a later StartApp
                // load replaces the static field.
                final NativeAdDetails nativeAdDetails = startBigNativeAd;
                nativeAdCallToAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the ad's app through a market URI built from its package name.
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id="
                                        + nativeAdDetails.getPackacgeName()));
                        startActivity(marketIntent);
                    }
                });

            }
        } catch (Exception e) {
            // Any failure while binding an ad is only logged; the dialog below is still built and
            // shown, possibly with a partly filled container.
            e.printStackTrace();
        }


        final AlertDialog exitDialog = new AlertDialog.Builder(this).create();
        exitDialog.setView(alertDialogView);


        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing the activity also removes its dialog window.
                finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog and keeps the menu open; the next back press builds a new
                // dialog from the current flags.
                exitDialog.dismiss();
            }
        });

        exitDialog.show();

    }


}
