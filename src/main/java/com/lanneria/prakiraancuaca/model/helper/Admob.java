/*
 * Keeps one shared helper, made on the first getInstance call, that adds banners to activities and
 * holds the most recently loaded interstitial. loadAdmobInterstitial has to run before
 * showAdmobInterstitial has any effect.
 */
package com.lanneria.prakiraancuaca.model.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

/**
 * Puts the ad SDK's banner at the bottom of a screen and keeps one interstitial.
 */
public class Admob {

    private static Admob mInstance;

    private InterstitialAd mInterstitialAd;

    public static Admob getInstance() {
        if (mInstance == null) {
            mInstance = new Admob();
        }

        return mInstance;
    }

    public void showAdmob(Activity activity) {
        // addContentView lays the banner over the existing content, and the BOTTOM gravity pins it
        // to the lower edge.
        activity.addContentView(new AdView(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void loadAdmobInterstitial(Activity activity) {
        // Each call replaces the held ad, so only the latest loaded one can be shown.
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.loadAd();
    }

    public void showAdmobInterstitial() {
        // Does nothing before any load or while the ad is not ready.
        if (mInterstitialAd != null && mInterstitialAd.isReady()) {
            mInterstitialAd.show();
        }
    }
}
