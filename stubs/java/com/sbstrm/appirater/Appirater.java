/*
 * A small working replacement for the Appirater library, which no registry serves here: it counts
 * the app's launches and, from LAUNCHES_UNTIL_PROMPT on, asks the user to rate the app.
 */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Appirater {

    public static final int LAUNCHES_UNTIL_PROMPT = 3;

    private static final String PREFERENCES = "appirater";
    private static final String LAUNCH_COUNT = "launch_count";
    private static final String DONT_SHOW = "dont_show";

    public static void appLaunched(final Context context) {
        final SharedPreferences mPrefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);

        if (mPrefs.getBoolean(DONT_SHOW, false)) {
            return;
        }

        int mLaunchCount = mPrefs.getInt(LAUNCH_COUNT, 0) + 1;
        mPrefs.edit().putInt(LAUNCH_COUNT, mLaunchCount).commit();

        if (mLaunchCount < LAUNCHES_UNTIL_PROMPT) {
            return;
        }

        new AlertDialog.Builder(context)
                .setTitle("Rate this app")
                .setMessage("If you enjoy this app, would you take a moment to rate it?")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                        mPrefs.edit().putBoolean(DONT_SHOW, true).commit();
                    }
                })
                .setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPrefs.edit().putInt(LAUNCH_COUNT, 0).commit();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPrefs.edit().putBoolean(DONT_SHOW, true).commit();
                    }
                })
                .show();
    }
}
