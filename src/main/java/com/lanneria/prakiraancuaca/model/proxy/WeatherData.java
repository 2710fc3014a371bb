/*
 * Fetches weather rows off the UI thread and hands them to the views through facade notifications.
 * getAllWeather starts a fresh GetWeatherTask. Its doInBackground downloads five remote texts: an
 * address, the page at that address, a match pattern, a replace pattern and a stop marker. It then
 * scans the page's matches four at a time into Weather rows, cleaning each value with the replace
 * pattern. onPostExecute sends the finished list as two notifications. The four String fields are
 * shared state: the task writes them and cleanData reads the replace pattern, so they must be
 * loaded before any value is cleaned.
 */
package com.lanneria.prakiraancuaca.model.proxy;

import android.os.AsyncTask;

import com.lanneria.prakiraancuaca.ApplicationFacade;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;
import com.lanneria.prakiraancuaca.model.domain.weather.Weather;
import com.lanneria.prakiraancuaca.model.helper.HTTPHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherData implements IWeatherData {
    //--------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------

    public static final String NAME = "WeatherData";
    /**
     * The body of this file is not parsed here; it is used directly as the URL of the page to
     * scrape.
     */
    public static final String URL_SERVER = "https://files.example/forecast/weather_address.txt";
    /**
     * The downloaded body is compiled as the regular expression whose matches are read as field
     * values.
     */
    public static final String PATTERN_DATA = "https://files.example/forecast/weather_pattern_4.txt";
    /**
     * The downloaded body is a regular expression whose every match is deleted from each value.
     */
    public static final String PATTERN_DATA_REPLACE = "https://files.example/forecast/weather_pattern_replace.txt";
    /**
     * The downloaded body is a plain substring, not a pattern; a city match that contains it ends
     * the scan.
     */
    public static final String STOPPING = "https://files.example/forecast/stopping.txt";

    //--------------------------------------------------------------------------
    //
    //  Variables
    //
    //--------------------------------------------------------------------------

    private GetWeatherTask mGetWeatherTask;
    /**
     * These hold the downloaded texts, are empty until a task has run, and are overwritten by each
     * later fetch on this instance.
     */
    private String mDataHTML = "";
    private String mDataHTMLPattern = "";
    private String mDataHTMLPatternReplace = "";
    private String mDataHTMLStopping = "";

    //--------------------------------------------------------------------------
    //
    //  Utilities
    //
    //--------------------------------------------------------------------------

    @Override
    public void getAllWeather() {
        try {
            // An AsyncTask can execute only once, so each call builds a new task.
            mGetWeatherTask = new GetWeatherTask();
            // doInBackground never reads its parameters, so the argument's value has no effect.
            mGetWeatherTask.execute("");

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't get all weather", mException));
        }
    }

    //--------------------------------------------------------------------------
    //
    //  Tasks
    //
    //--------------------------------------------------------------------------

    private class GetWeatherTask extends AsyncTask<String, Integer, ArrayList<Weather>> {
        /**
         * Each task starts with its own empty list, so rows from separate refreshes never mix.
         */
        ArrayList<Weather> mWeatherList;

        public GetWeatherTask(){
            mWeatherList  = new ArrayList<Weather>();
        }

        /**
         * Deletes every match of the replace pattern, then trims. For example, with a replace
         * pattern of <[^>]+>, the match "<td> 25 </td>" becomes "25". If the pattern is invalid,
         * the input is returned unchanged.
         */
        private String cleanData(String mData) {
            String mCleanData = mData;

            try {
                mCleanData = mCleanData.replaceAll(mDataHTMLPatternReplace, "");
                mCleanData = mCleanData.trim();

            } catch (Exception mException) {
                ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't clean data", mException));
            }

            return mCleanData;
        }

        @Override
        protected ArrayList<Weather> doInBackground(String... params) {
            // The replace pattern and stop marker must be loaded before the loop below, because
            // cleanData and the stop check read those fields.
            try {
                // the address file holds the URL of the actual weather page
                mDataHTML = HTTPHelper.getHTML(URL_SERVER);
                // Reassigning the field replaces the address with the page body it points to.
                mDataHTML = HTTPHelper.getHTML(mDataHTML);
                mDataHTMLPattern = HTTPHelper.getHTML(PATTERN_DATA);
                mDataHTMLPatternReplace = HTTPHelper.getHTML(PATTERN_DATA_REPLACE);
                mDataHTMLStopping = HTTPHelper.getHTML(STOPPING);

                // An invalid pattern throws here and lands in the catch, so the returned list is
                // empty.
                Pattern mPattern = Pattern.compile(mDataHTMLPattern);
                Matcher mMatcher = mPattern.matcher(mDataHTML);

                // Each pass takes four consecutive matches, in the order city, weather,
                // temperature, humidity: one from this find and three from the finds below.
                while (mMatcher.find()) {
                    String mData = mMatcher.group();

                    // stop marker ends the list
                    if (mData.contains(mDataHTMLStopping)) {
                        // Only the city match is checked for the marker; the three values that
                        // follow are not.
                        break;
                    }

                    // city
                    String mCity = cleanData(mData);

                    // weather
                    mMatcher.find();
                    // The result of find is ignored. When fewer than four matches remain, group
                    // throws and the catch keeps the rows added so far. For example, nine matches
                    // with no marker give two rows, and the ninth match fails on its weather read.
                    String mWeather = cleanData(mMatcher.group());

                    // temperature
                    mMatcher.find();
                    String mTemperature = cleanData(mMatcher.group());

                    // humidity
                    mMatcher.find();
                    String mHumidity = cleanData(mMatcher.group());

                    mWeatherList.add(new Weather(mCity, mWeather, mTemperature, mHumidity));
                }

            } catch (Exception mException) {
                // Any download, pattern or matching failure is logged, and whatever rows were
                // built are still returned.
                ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't get weather data", mException));
            }

            // Never null, but may be empty or partial.
            return mWeatherList;
        }

        @Override
        protected void onPostExecute(ArrayList<Weather> result) {
            // Runs on the UI thread, and both notifications carry the same list object.
            try {
                ApplicationFacade.getInstance().sendNotification("MainMediator.ShowAllWeather", result);
                ApplicationFacade.getInstance().sendNotification("MainMediator.ShowAllWeatherDetail", result);

            } catch (Exception mException) {
                ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't show weather data", mException));
            }
        }
    }
}
