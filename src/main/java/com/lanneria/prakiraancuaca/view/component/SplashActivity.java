/*
 * Launch screen. onCreate binds SplashMediator, shows the app name with its versionName, and hides
 * the development label. On the first launch only, tracked by a boolean preference, it posts a
 * delayed STOPSPLASH message; three seconds later the handler finishes the splash and opens the
 * main screen through ActivityFactory. On later launches no message is posted, so nothing in this
 * class moves on from the splash. onDestroy removes the mediator and drops the pending message
 * only when the activity is finishing.
 */
package com.lanneria.prakiraancuaca.view.component;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.lanneria.prakiraancuaca.ApplicationFacade;
import com.lanneria.prakiraancuaca.R;
import com.lanneria.prakiraancuaca.model.domain.analytics.Analytics;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;
import com.lanneria.prakiraancuaca.view.mediator.SplashMediator;

import org.puremvc.java.multicore.patterns.mediator.Mediator;

public class SplashActivity extends Activity {
    //--------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------

    public static final String NAME = "SplashActivity";

    // splash time
    private static final long SPLASHTIME = 3 * 1000;
    /**
     * The message code that the handler's switch matches to end the splash.
     */
    private static final int STOPSPLASH = 0;

    //--------------------------------------------------------------------------
    //
    //  Variables
    //
    //--------------------------------------------------------------------------

    private Mediator mMediator;
    private TextView mTitle;
    private TextView mDescription;
    private TextView mDevelopment;

    //--------------------------------------------------------------------------
    //
    //  Creation
    //
    //--------------------------------------------------------------------------

    @Override
    protected void onStart() {
        try {
            super.onStart();

            // google analytics
            Analytics mAnalytics = new Analytics(this, NAME);
            // NAME tags the analytics screen for this activity.
            ApplicationFacade.getInstance().sendNotification("StartGoogleAnalyticCommand", mAnalytics);

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't start", mException));

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);

            // register mediator
            if (!ApplicationFacade.getInstance().hasMediator("SplashMediator")) {
                // The mediator is registered only if it is absent; onDestroy removes it, so a new
                // instance registers it again.
                ApplicationFacade.getInstance().registerMediator(new SplashMediator("SplashMediator", null));

            }

            // get mediator
            mMediator = (Mediator) ApplicationFacade.getInstance().retrieveMediator("SplashMediator");
            // The mediator's view component is pointed at this instance for as long as it lives.
            mMediator.setViewComponent(this);

            // views
            mTitle = (TextView) findViewById(R.id.title);
            mDescription = (TextView) findViewById(R.id.description);
            mDevelopment = (TextView) findViewById(R.id.development);

            // title
            String mVersionNumber = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

            // The title is the app name, two spaces, then the versionName from the package
            // manager. A lookup failure lands in the catch.
            mTitle.setText(getString(R.string.app_name) + "  " + mVersionNumber);

            // description
            mDescription.setText(getString(R.string.app_description));

            // development
            if ("FALSE".equals("TRUE")) {
                mDevelopment.setVisibility(View.VISIBLE);

            } else {
                // The literal comparison above is always false, so this branch always runs.
                mDevelopment.setVisibility(View.GONE);

            }

            // splash
            SharedPreferences mPREF = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            // Defaults to false when the key has never been written, which is the case on the
            // first launch.
            Boolean isSplash = mPREF.getBoolean(getString(R.string.splash), false);

            if (!isSplash) {
                SharedPreferences.Editor mEditor = mPREF.edit();

                mEditor.putBoolean(getString(R.string.splash), true);
                // commit writes synchronously, so the flag is stored before the delay starts;
                // leaving the splash early still counts as shown.
                mEditor.commit();

                // activity
                Message mMsg = new Message();
                mMsg.what = STOPSPLASH;
                // SPLASHTIME is 3 * 1000, so the switch happens 3000 ms after onCreate.
                splashHandler.sendMessageDelayed(mMsg, SPLASHTIME);

            }

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't create", mException));

        }
    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including recreation, and onCreate registers the mediator again.
        try {
            super.onDestroy();

            // remove mediator
            ApplicationFacade.getInstance().removeMediator("SplashMediator");

            // A splash that is left drops its pending switch; a recreated one keeps it.
            if (isFinishing()) {
                splashHandler.removeMessages(STOPSPLASH);

            }

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand",
                    LogFactory.newLogError(NAME, "Can't destroy activity", mException));
        }
    }

    //--------------------------------------------------------------------------
    //
    //  Utilities
    //
    //--------------------------------------------------------------------------

    private Handler splashHandler = new Handler() {
        // The field initializer runs while the activity is constructed on the main thread, so
        // messages are handled on the UI thread.
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case STOPSPLASH:
                        // Finishing first removes the splash from the back stack. The new screen
                        // is launched from the activity that ApplicationFacade holds, not from
                        // this one.
                        finish();

                        ActivityFactory.NewActivity(ActivityFactory.MAIN_ACTIVITY);

                        break;

                }

                // Other message codes fall through the switch and reach only the superclass.
                super.handleMessage(msg);

            } catch (Exception mException) {
                ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't handle message", mException));
            }
        }
    };

}
