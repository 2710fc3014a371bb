/*
 * Stand-in for the analytics tracker (the analytics service is not reached here): it records
 * each screen view in the Android log, with only the members that the app calls.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class Tracker {

    private static Tracker mInstance;

    public static Tracker getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Tracker();
        }

        return mInstance;
    }

    public void sendView(String screenName) {
        Log.i("Tracker", "screen view: " + screenName);
    }
}
