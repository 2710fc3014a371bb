/*
 * Stand-in for the ad SDK's full-screen ad (ads are not served here): once loaded, show()
 * opens a plain full-screen "Ad" placeholder, with only the members that the app calls.
 */
package com.google.ads;

import android.app.Activity;
import android.app.Dialog;

public class InterstitialAd {

    private Activity mActivity;
    private boolean mReady;

    public InterstitialAd(Activity activity) {
        mActivity = activity;
    }

    public void loadAd() {
        mReady = true;
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        Dialog mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AdView mAdView = new AdView(mActivity);
        mAdView.setTextSize(48);
        mDialog.setContentView(mAdView);
        mDialog.show();
    }
}
