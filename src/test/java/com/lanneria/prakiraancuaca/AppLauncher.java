package com.lanneria.prakiraancuaca;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lanneria.prakiraancuaca.model.domain.weather.Weather;
import com.lanneria.prakiraancuaca.view.component.MainActivity;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The app's start: runs it under Robolectric as the phone's launcher would, follows each screen
 * that it opens, then prints the main screen and the app's log and writes target/main-screen.png.
 * Run through the README's start command; the tests use its steps too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    private static final AtomicInteger mPending = new AtomicInteger();

    /** Starts the activity that the manifest names as the launcher. */
    public static ActivityController<?> startApp() {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    /** Launches the app and returns the main screen once its downloads are shown. */
    public static MainActivity launch() {
        startApp();
        ActivityController<?> mSplash = startNext();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        mSplash.pause().stop().destroy();

        MainActivity mMain = (MainActivity) startNext().get();
        waitForTasks();

        return mMain;
    }

    /** Creates, starts and resumes the activity that the app started last. */
    public static ActivityController<?> startNext() {
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static ActivityController<?> start(Intent intent) {
        // the app's AsyncTasks run as ever, counted for waitForTasks
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            mPending.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    mPending.decrementAndGet();
                }
            });
        });

        try {
            Class<? extends Activity> mClass = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);

            return Robolectric.buildActivity(mClass, intent).setup();

        } catch (ClassNotFoundException mException) {
            throw new IllegalStateException(mException);
        }
    }

    /** Runs the main looper until every AsyncTask has ended and its result has been delivered. */
    public static void waitForTasks() {
        for (int i = 0; i < 600; i++) {
            boolean mDone = mPending.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();

            if (mDone) {
                return;
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException mException) {
                throw new IllegalStateException(mException);
            }
        }

        throw new AssertionError("the downloads did not end in 30 s");
    }

    @Test
    public void start() throws Exception {
        MainActivity mMain = launch();
        ListView mList = (ListView) mMain.findViewById(R.id.lstData);

        System.out.println("== title \"" + mMain.getSupportActionBar().getTitle() + "\", tabs "
                + mMain.getSupportActionBar().getTabAt(0).getText() + " (selected) | " + mMain.getSupportActionBar().getTabAt(1).getText());
        for (int i = 0; mList.getAdapter() != null && i < mList.getAdapter().getCount(); i++) {
            Weather mWeather = (Weather) mList.getAdapter().getItem(i);
            System.out.println(mWeather.getCity() + " | " + mWeather.getWeather() + " | "
                    + mWeather.getTemperature() + " | " + mWeather.getHumidity());
        }

        System.out.println("== log");
        for (ShadowLog.LogItem mItem : ShadowLog.getLogs()) {
            if (mItem.tag.matches(".*(Activity|Mediator|Proxy|Data|Dummy|Factory)|Tracker")) System.out.println(mItem.type + "/" + mItem.tag + ": " + mItem.msg + (mItem.throwable == null ? "" : " (" + mItem.throwable + ")"));
        }

        View mScreen = mMain.getWindow().getDecorView();
        Bitmap mBitmap = Bitmap.createBitmap(mScreen.getWidth(), mScreen.getHeight(), Bitmap.Config.ARGB_8888);
        mScreen.draw(new android.graphics.Canvas(mBitmap));
        try (FileOutputStream mOut = new FileOutputStream("target/main-screen.png")) {
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, mOut);
        }
        System.out.println("== screenshot: target/main-screen.png");
    }
}
