/*
 * Main screen with two action-bar tabs: a sorted weather list and a paged detail view. onCreate
 * binds MainMediator to this activity, and getAllWeather sends GET_ALL_WEATHER. Results return
 * asynchronously through showAllWeather and showAllWeatherDetail, which bind adapters to whichever
 * layout is current. Selecting a tab swaps the content view and fetches again. Tapping a row
 * stores mCurrentPosition and selects the detail tab so the pager opens there. The back key moves
 * from detail to list, and shows an interstitial once before leaving.
 */
package com.lanneria.prakiraancuaca.view.component;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.lanneria.prakiraancuaca.ApplicationFacade;
import com.lanneria.prakiraancuaca.R;
import com.lanneria.prakiraancuaca.model.adapter.WeatherAdapter;
import com.lanneria.prakiraancuaca.model.adapter.WeatherPageAdapter;
import com.lanneria.prakiraancuaca.model.domain.analytics.Analytics;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;
import com.lanneria.prakiraancuaca.model.domain.weather.Weather;
import com.lanneria.prakiraancuaca.model.domain.weather.WeatherComparator;
import com.lanneria.prakiraancuaca.model.helper.Admob;
import com.lanneria.prakiraancuaca.model.helper.NetworkHelper;
import com.lanneria.prakiraancuaca.view.mediator.MainMediator;
import com.sbstrm.appirater.Appirater;

import java.util.ArrayList;
import java.util.Collections;

import org.puremvc.java.multicore.patterns.mediator.Mediator;

public class MainActivity extends SherlockActivity implements IMainView, ActionBar.TabListener {
    //--------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------

    public static final String NAME = "MainActivity";

    //--------------------------------------------------------------------------
    //
    //  Variables
    //
    //--------------------------------------------------------------------------

    private WeatherAdapter mWeatherAdapter;
    /**
     * Looked up again on each showAllWeather call, because selectTab may have replaced the layout.
     */
    private ListView mLstData;
    private Mediator mMediator;
    private ViewPager mViewPager;
    private WeatherPageAdapter mWeatherPageAdapter;
    /**
     * onKeyDown compares these by identity with the selected tab.
     */
    private ActionBar.Tab mWeatherTab, mWeatherDetailTab;
    /**
     * Set on the first back press on the list tab and never reset, so the interstitial shows at
     * most once per activity instance.
     */
    private boolean mIsShownInterstitial = false;
    /**
     * Holds the row from the last list tap and stays at the first row until the first tap.
     */
    private Integer mCurrentPosition = 0;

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
        try{
            // Must come before super.onCreate and setContentView, and it enables the indeterminate
            // spinner that getAllWeather and showAllWeather toggle.
            requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_main);

            // register mediator
            if (!ApplicationFacade.getInstance().hasMediator("MainMediator")) {
                // The mediator is registered only once; later instances of this activity reuse it.
                ApplicationFacade.getInstance().registerMediator(new MainMediator("MainMediator", null));

            }

            // get mediator
            mMediator = (Mediator) ApplicationFacade.getInstance().retrieveMediator("MainMediator");
            // Rebinding here points the shared mediator at this instance before any fetch is sent.
            mMediator.setViewComponent(this);

            // init
            getSupportActionBar().setTitle("");

            // The first fetch is sent before any tab exists.
            getAllWeather();

            getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

            mWeatherTab = getSupportActionBar().newTab().setText(R.string.weather_list).setTabListener(this);
            mWeatherDetailTab = getSupportActionBar().newTab().setText(R.string.weather_detail).setTabListener(this);

            // Adding the first tab selects it, which runs onTabSelected and selectTab. That sets
            // the list layout again, sends a second fetch and requests another ad.
            getSupportActionBar().addTab(mWeatherTab);
            getSupportActionBar().addTab(mWeatherDetailTab);

            // admob
            AdFactory.newAd(AdFactory.ADMOB, this);
            // Preloaded now so that onKeyDown can show it later without waiting.
            Admob.getInstance().loadAdmobInterstitial(this);

            // appirater
            Appirater.appLaunched(this);

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't create activity", mException));

        }
    }

    //--------------------------------------------------------------------------
    //
    //  Actionbar Context View Modes
    //
    //--------------------------------------------------------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // The item has no id, and onMenuItemSelected recognises it only by this title text.
            MenuItem mMenuItemRefresh = menu.add(R.string.refresh);
            mMenuItemRefresh.setIcon(R.drawable.ic_refresh);
            mMenuItemRefresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't create option menu", mException));

        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        try {
            // Any item whose title equals the refresh string triggers a fetch.
            if (item.getTitle().equals(getString(R.string.refresh))) {
                getAllWeather();
            }

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't select option menu", mException));

        }

        // The superclass still runs after a refresh, so the event is passed on.
        return super.onMenuItemSelected(featureId, item);
    }

    //--------------------------------------------------------------------------
    //
    //  Utilities
    //
    //--------------------------------------------------------------------------

    @Override
    public void showAllWeather(ArrayList<Weather> mWeatherList) {
        // Collections.sort reorders the given list in place, so any other holder of the same list
        // object also sees the sorted order.
        try {
            // sort

            Collections.sort(mWeatherList, new WeatherComparator());

            // adapter

            mWeatherAdapter = new WeatherAdapter(mWeatherList);

            // If the current layout has no lstData view, findViewById returns null and the
            // exception is caught and logged.
            mLstData = (ListView) findViewById(R.id.lstData);
            mLstData.setAdapter(mWeatherAdapter);
            mLstData.setOnItemClickListener(onItemClick);

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't select option menu", mException));

        }

        // Placed outside the try so the spinner is hidden even when binding fails.
        setSupportProgressBarIndeterminateVisibility(false);
    }

    @Override
    public void showAllWeatherDetail(ArrayList<Weather> mWeatherList) {
        try {
            // init view
            mViewPager = (ViewPager)findViewById(R.id.pager);

            // adapter
            mWeatherPageAdapter = new WeatherPageAdapter(mWeatherList);

            mViewPager.setAdapter(mWeatherPageAdapter);
            mViewPager.setOnPageChangeListener(onPageChange);
            // Opens on the last tapped row, or on row 0 if no row has been tapped yet.
            mViewPager.setCurrentItem(mCurrentPosition);

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't show weather detail", mException));

        }
    }


    @Override
    public void getAllWeather() {
        try {
            // When offline, only a toast is shown: no notification is sent and the spinner stays
            // off.
            if (NetworkHelper.hasConnection(getApplicationContext())) {
                setSupportProgressBarIndeterminateVisibility(true);

                // Results come back later through the mediator, not from this call.
                mMediator.sendNotification(MainMediator.GET_ALL_WEATHER);

            } else {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.check_network_connection),
                        Toast.LENGTH_LONG).show();

            }

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't get all weather", mException));

        }
    }

    //--------------------------------------------------------------------------
    //
    //  Listeners
    //
    //--------------------------------------------------------------------------

    private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long i) {
            // Selecting the detail tab runs selectTab, which loads the pager layout and fetches
            // again; showAllWeatherDetail then opens at the stored row.
            try {
                // current position
                mCurrentPosition = position;
                // tab weather detail
                getSupportActionBar().selectTab(mWeatherDetailTab);

            } catch (Exception mException) {
                ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't set on click", mException));

            }
        }
    };

    private ViewPager.OnPageChangeListener onPageChange = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            try {
                // The index is zero-based, so i = 0 with five pages gives the page string followed
                // by "1 dari 5".
                getSupportActionBar().setTitle(getString(R.string.page) + " " + String.valueOf(i + 1) + " dari " + String.valueOf(mWeatherPageAdapter.getCount()));

            } catch (Exception mException) {
                ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't page changed", mException));

            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    //--------------------------------------------------------------------------
    //
    //  Tabs
    //
    //--------------------------------------------------------------------------

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        try {
            // Only selection does any work; unselect and reselect are ignored.
            selectTab();

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand",
                    LogFactory.newLogError(NAME, "Can't select tab", mException));
        }
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    /**
     * Decides which layout to show by comparing the selected tab's text with the two string
     * resources. Each branch replaces the whole content view, which drops the old list or pager.
     * It therefore must fetch again so the new layout is filled, and it requests a new ad.
     */
    public void selectTab() {
        try {
            if (getSupportActionBar().getSelectedTab().getText().equals(getString(R.string.weather_list))) {
                setContentView(R.layout.activity_main);

                getSupportActionBar().setTitle("");
                // The fresh layout has no adapter yet; this fetch is what fills the list.
                getAllWeather();
                AdFactory.newAd(AdFactory.ADMOB, this);

            }

            if (getSupportActionBar().getSelectedTab().getText().equals(getString(R.string.weather_detail))) {
                // The pager layout is filled only when showAllWeatherDetail runs after this fetch.
                setContentView(R.layout.activity_weather);

                getSupportActionBar().setTitle("");
                getAllWeather();
                AdFactory.newAd(AdFactory.ADMOB, this);

            }

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't select tab", mException));
        }
    }

    //--------------------------------------------------------------------------
    //
    //  KeyDown Event
    //
    //--------------------------------------------------------------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // weather detail
                if (getSupportActionBar().getSelectedTab() == mWeatherDetailTab) {
                    getSupportActionBar().selectTab(mWeatherTab);
                    // Returning without calling super stops the default back handling from running
                    // for this press.
                    return false;

                }

                // weather list
                if (getSupportActionBar().getSelectedTab() == mWeatherTab) {
                    // if admob isn't shown

                    if (!mIsShownInterstitial) {
                        mIsShownInterstitial = true;
                        // The first back press on the list tab shows the ad instead of leaving.
                        Admob.getInstance().showAdmobInterstitial();
                        return false;

                    }
                }
            }

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't keydown event", mException));
        }

        // Reached for other keys, for a second back press on the list tab, and after an exception.
        return super.onKeyDown(keyCode, event);
    }
}
