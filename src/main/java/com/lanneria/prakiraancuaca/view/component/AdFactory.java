/*
 * Shows an ad chosen by a type key. Only ADMOB is recognised, and any other key does nothing.
 */
package com.lanneria.prakiraancuaca.view.component;

import android.app.Activity;

import com.lanneria.prakiraancuaca.model.helper.Admob;

public class AdFactory {
    //--------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------

    public final static String NAME = "AdFactory";

    //--------------------------------------------------------------------------
    //
    //  Constants Ad
    //
    //--------------------------------------------------------------------------

    public final static String ADMOB = NAME + ".AdMob";

    //--------------------------------------------------------------------------
    //
    //  Utilities
    //
    //--------------------------------------------------------------------------

    public static void newAd(String name, Activity activity) {
        // A null name throws here, and there is no catch in this method, so the exception reaches
        // the caller.
        if (name.equals(ADMOB)) {
            // A new Admob is made on each call, separate from the Admob.getInstance() object that
            // MainActivity uses for interstitials.
            Admob mAdmob = new Admob();
            mAdmob.showAdmob(activity);
        }
    }

}
