/*
 * Tests the main screen after AppLauncher.launch, which returns only once the app's downloads have
 * ended. The records come from the files served by the local file server, so expectations such as
 * five cities in city order depend on those files. The checks cover the list, the pager and its
 * title, the action bar's progress spinner and toasts.
 */
package com.lanneria.prakiraancuaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanneria.prakiraancuaca.model.domain.weather.Weather;
import com.lanneria.prakiraancuaca.view.component.MainActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The weather jobs against the replacement of the files.example server (stubs/files-server).
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private static ListView list(MainActivity activity) {
        return (ListView) activity.findViewById(R.id.lstData);
    }

    private static int spinner(MainActivity activity) {
        // The action bar spinner has the framework id "progress_circular", which is not in
        // android.R, so it is looked up by name at run time.
        int mId = activity.getResources().getIdentifier("progress_circular", "id", "android");
        return activity.getWindow().getDecorView().findViewById(mId).getVisibility();
    }

    @Test
    public void listShowsTheRecordsBeforeTheStopMarkerSortedByCity() {
        MainActivity mMain = AppLauncher.launch();

        ListAdapter mRows = list(mMain).getAdapter();
        StringBuilder mCities = new StringBuilder();
        for (int i = 0; i < mRows.getCount(); i++) {
            mCities.append(((Weather) mRows.getItem(i)).getCity()).append(' ');
        }
        // Each city is followed by a space, which is why the expected text ends with one.
        assertEquals("Bandung Denpasar Jakarta Medan Surabaya ", mCities.toString());
        Weather mBandung = (Weather) mRows.getItem(0);
        assertEquals("Hujan Ringan", mBandung.getWeather());
        // Values stay the raw strings as served; units are added only when the adapters display
        // them.
        assertEquals("22", mBandung.getTemperature());
        assertEquals("88", mBandung.getHumidity());
        assertEquals("30", ((Weather) mRows.getItem(3)).getTemperature());
        assertEquals(View.GONE, spinner(mMain));
    }

    @Test
    public void tappedRowOpensItsPageAndPagingSetsTheTitle() {
        MainActivity mMain = AppLauncher.launch();

        // Position 2 is the third row, which is Jakarta in city order.
        shadowOf(list(mMain)).performItemClick(2);
        AppLauncher.waitForTasks();
        assertEquals(1, mMain.getSupportActionBar().getSelectedTab().getPosition());
        ViewPager mPager = (ViewPager) mMain.findViewById(R.id.pager);
        assertEquals(5, mPager.getAdapter().getCount());
        assertEquals(2, mPager.getCurrentItem());
        View mShown = null;
        for (int i = 0; i < mPager.getChildCount(); i++) {
            // The pager also keeps neighbouring pages as children, so the shown page is found by
            // its left edge. Page 2 starts at twice the pager width; for a 480 px pager, that is
            // 960.
            mShown = mPager.getChildAt(i).getLeft() == 2 * mPager.getWidth() ? mPager.getChildAt(i) : mShown;
        }
        assertEquals("Jakarta", ((TextView) mShown.findViewById(R.id.city)).getText().toString());

        mPager.setCurrentItem(3);
        // The title is the 1-based page number out of the count: item 3 of 5 reads as "Halaman 4
        // dari 5".
        assertEquals("Halaman 4 dari 5", mMain.getSupportActionBar().getTitle());

        // the back key returns to the list
        mMain.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Only ACTION_DOWN is sent, so returning to the list must already happen on the down
        // event.
        AppLauncher.waitForTasks();
        assertEquals(0, mMain.getSupportActionBar().getSelectedTab().getPosition());
        assertEquals(5, list(mMain).getAdapter().getCount());
    }

    @Test
    public void refreshDownloadsAgain() {
        MainActivity mMain = AppLauncher.launch();
        ListAdapter mBefore = list(mMain).getAdapter();

        ArrayList<View> mButtons = new ArrayList<View>();
        // The refresh button is found by its content description, since an action bar button may
        // show no text.
        mMain.getWindow().getDecorView().findViewsWithText(mButtons, "Segarkan", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        mButtons.get(0).performClick();
        // The spinner is checked before waitForTasks, so it must turn visible as soon as the click
        // is handled.
        assertEquals(View.VISIBLE, spinner(mMain));

        AppLauncher.waitForTasks();
        // Refreshing installs a new adapter rather than updating the old one.
        assertNotSame(mBefore, list(mMain).getAdapter());
        assertEquals(5, list(mMain).getAdapter().getCount());
        assertEquals(View.GONE, spinner(mMain));
    }

    @Test
    public void offlineShowsAToastAndSendsNothing() {
        ConnectivityManager mConnectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, NetworkHelper.hasConnection returns false.
        shadowOf(mConnectivity).setActiveNetworkInfo(null);

        MainActivity mMain = AppLauncher.launch();

        assertEquals("Periksa koneksi jaringan Anda", ShadowToast.getTextOfLatestToast());
        // When offline, no download runs, so no adapter is ever set on the list.
        assertNull(list(mMain).getAdapter());
    }
}
