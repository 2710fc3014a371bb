/*
 * Robolectric tests that drive the app's screens through AppLauncher. AppLauncher counts the app's
 * AsyncTasks so that waitForTasks can run the main looper until downloads finish. The assertions
 * read views, the Android log captured by ShadowLog, shared preferences, and the shadow
 * application's queue of started activities. Time-driven steps, such as the splash delay, are
 * advanced by idling the main looper for a set duration rather than by waiting.
 */
package com.lanneria.prakiraancuaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;
import com.lanneria.prakiraancuaca.model.domain.weather.Weather;
import com.lanneria.prakiraancuaca.model.proxy.WeatherDataDummy;
import com.lanneria.prakiraancuaca.view.component.MainActivity;
import com.lanneria.prakiraancuaca.view.component.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Converts the CharSequence to a String so that assertEquals compares the text itself.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads false until something writes the flag; the first splash is expected to set it.
     */
    private static boolean splashFlag() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("splash", false);
    }

    @Test
    public void startShowsSplashThenMainScreenOnce() {
        // startApp uses the manifest's launcher intent, so this checks that the launcher activity
        // is the start-up screen.
        Activity mStartUp = AppLauncher.startApp().get();
        assertEquals("Prakiraan Cuaca  1.0", text(mStartUp, R.id.title));
        assertEquals("Prakiraan cuaca kota-kota di Indonesia", text(mStartUp, R.id.description));
        assertEquals(View.GONE, mStartUp.findViewById(R.id.development).getVisibility());
        assertEquals("START APPLICATION", ShadowLog.getLogsForTag("StartUpActivity").get(0).msg);
        // This is an identity check: startUp must have been given exactly this activity.
        assertTrue(ApplicationFacade.getInstance().getActivity() == mStartUp);

        // startNext takes the intent the start-up screen queued, so this fails unless that screen
        // started the splash.
        ActivityController<?> mSplash = AppLauncher.startNext();
        assertTrue(mSplash.get() instanceof SplashActivity);
        assertEquals("Prakiraan Cuaca  1.0", text(mSplash.get(), R.id.title));
        assertEquals(View.GONE, mSplash.get().findViewById(R.id.development).getVisibility());
        assertTrue(splashFlag());
        assertTrue(ApplicationFacade.getInstance().hasMediator("SplashMediator"));

        // 2900 ms followed by another 100 ms brackets a 3 s delay: nothing may start before it
        // ends, and at 3 s the splash finishes and queues MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // peek leaves the intent queued; the getNextStartedActivity call below removes it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(mSplash.get().isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        mSplash.pause().stop().destroy();
        // Destroying the splash must remove its mediator from the facade.
        assertFalse(ApplicationFacade.getInstance().hasMediator("SplashMediator"));

        // the flag is set: a second splash opens nothing
        Robolectric.buildActivity(SplashActivity.class).setup();
        // 4 s is past the 3 s delay, so an empty queue shows that the second splash chose not to
        // open the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void logCommandWritesDebugAndErrorToAndroidLog() {
        IllegalStateException mException = new IllegalStateException("broken");
        // The assertions follow immediately, so the registered command has to run synchronously
        // inside sendNotification.
        ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogDebug("LogTest", "hello"));
        ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError("LogTest", "failed", mException));

        List<ShadowLog.LogItem> mLogs = ShadowLog.getLogsForTag("LogTest");
        assertEquals(Log.DEBUG, mLogs.get(0).type);
        assertEquals("hello", mLogs.get(0).msg);
        assertEquals(Log.ERROR, mLogs.get(1).type);
        assertEquals("failed", mLogs.get(1).msg);
        // Identity check: the same exception object passes through unchanged.
        assertTrue(mLogs.get(1).throwable == mException);
    }

    @Test
    public void everyScreenSendsAScreenViewOnStart() {
        AppLauncher.launch();

        List<ShadowLog.LogItem> mViews = ShadowLog.getLogsForTag("Tracker");
        // Entries appear in the order the screens started: start-up first, then splash, then main.
        assertEquals("screen view: StartUpActivity", mViews.get(0).msg);
        assertEquals("screen view: SplashActivity", mViews.get(1).msg);
        assertEquals("screen view: MainActivity", mViews.get(2).msg);
    }

    private static MainActivity mainScreen() {
        // Opens MainActivity directly, skipping the start-up and splash screens, and waits for its
        // tasks so the list is filled.
        MainActivity mMain = (MainActivity) AppLauncher.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).get();
        AppLauncher.waitForTasks();
        return mMain;
    }

    @Test
    public void dummyDataShowsFiveCitiesInTheList() {
        MainActivity mMain = mainScreen();
        new WeatherDataDummy().getAllWeather();

        ListView mList = (ListView) mMain.findViewById(R.id.lstData);
        // Five rows are expected, Bandung first and Surabaya last, which matches sorting by city.
        assertEquals(5, mList.getAdapter().getCount());
        assertEquals("Bandung", ((Weather) mList.getAdapter().getItem(0)).getCity());
        assertEquals("Surabaya", ((Weather) mList.getAdapter().getItem(4)).getCity());
    }

    /**
     * Only direct children of the content frame are counted, which is where addContentView places
     * a banner.
     */
    private static int banners(Activity activity) {
        ViewGroup mContent = (ViewGroup) activity.findViewById(android.R.id.content);
        int mCount = 0;
        for (int i = 0; i < mContent.getChildCount(); i++) {
            mCount += mContent.getChildAt(i) instanceof AdView ? 1 : 0;
        }
        return mCount;
    }

    /**
     * Sends a full press (down, then up) because the activity may act on either event.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void bannerOnEachTabAndInterstitialOnFirstBackFromTheList() {
        MainActivity mMain = mainScreen();
        assertTrue(banners(mMain) > 0);

        mMain.getSupportActionBar().selectTab(mMain.getSupportActionBar().getTabAt(1));
        // After the tab switch, exactly one banner must be present; switching tabs must not stack
        // a second one.
        assertEquals(1, banners(mMain));
        mMain.getSupportActionBar().selectTab(mMain.getSupportActionBar().getTabAt(0));
        AppLauncher.waitForTasks();

        pressBack(mMain);
        // The first back press from the list shows a dialog and keeps the activity open; the
        // second one finishes it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(mMain.isFinishing());
        pressBack(mMain);
        assertTrue(mMain.isFinishing());
    }

    @Test
    public void thirdLaunchAsksForARating() {
        // Each main-screen start counts as one launch: counts 1 and 2 show no prompt, and count 3
        // reaches LAUNCHES_UNTIL_PROMPT.
        mainScreen();
        mainScreen();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        mainScreen();
        AlertDialog mPrompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(mPrompt.isShowing());
    }
}
