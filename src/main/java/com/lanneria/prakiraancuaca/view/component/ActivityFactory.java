/*
 * Starts one of the app's two screens, chosen by a string key. The launching context is the
 * activity that ApplicationFacade currently holds, so a caller passes only the key. Any failure is
 * logged through a LogCommand notification and not thrown.
 */
package com.lanneria.prakiraancuaca.view.component;

import android.app.Activity;
import android.content.Intent;

import com.lanneria.prakiraancuaca.ApplicationFacade;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;

public class ActivityFactory {
    //--------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------

    public static final String NAME = "ActivityFactory";
    /**
     * Keys are prefixed with NAME, giving values such as "ActivityFactory.Splash".
     */
    public static final String SPLASH = NAME + ".Splash";
    public static final String MAIN_ACTIVITY = NAME + ".MainActivity";

    //--------------------------------------------------------------------------
    //
    //  Utilities
    //
    //--------------------------------------------------------------------------

    public static void NewActivity(String name) {
        try {
            // The facade must already hold an activity; if it returns null, the failure is caught
            // and logged.
            Activity mActivity = ApplicationFacade.getInstance().getActivity();
            // A name matching neither key leaves this null when it reaches startActivity.
            Intent mIntent = null;

            if (name.equals(SPLASH)) {
                mIntent = new Intent(mActivity.getApplicationContext(), SplashActivity.class);

            }

            if (name.equals(MAIN_ACTIVITY)) {
                mIntent = new Intent(mActivity.getApplicationContext(), MainActivity.class);

            }

            // Started from an activity rather than the application context, so no new-task flag is
            // needed.
            mActivity.startActivity(mIntent);

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't create new activity", mException));
        }
    }
}
