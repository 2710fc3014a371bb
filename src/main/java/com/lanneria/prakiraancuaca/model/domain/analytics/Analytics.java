package com.lanneria.prakiraancuaca.model.domain.analytics;

import android.app.Activity;

/**
 * The body of a "StartGoogleAnalyticCommand" notification: the screen that started.
 */
public class Analytics {

    private Activity mActivity;
    private String mName;

    public Analytics(Activity activity, String name) {
        mActivity = activity;
        mName = name;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public String getName() {
        return mName;
    }
}
