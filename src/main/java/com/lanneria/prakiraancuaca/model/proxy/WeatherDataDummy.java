/*
 * Supplies fixed sample data without network or threading. getAllWeather builds five city rows
 * with the same condition, temperature and humidity. It sends them synchronously in one
 * ShowAllWeather notification; unlike WeatherData, it sends no ShowAllWeatherDetail notification.
 */
package com.lanneria.prakiraancuaca.model.proxy;

import com.lanneria.prakiraancuaca.ApplicationFacade;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;
import com.lanneria.prakiraancuaca.model.domain.weather.Weather;

import java.util.ArrayList;

public class WeatherDataDummy implements IWeatherData {
    //--------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------

    public static final String NAME = "WeatherDataDummy";

    //--------------------------------------------------------------------------
    //
    //  Utilities
    //
    //--------------------------------------------------------------------------

    @Override
    public void getAllWeather() {
        // A new list is built on each call, so repeated calls never accumulate rows.
        ArrayList<Weather> mWeatherList = new ArrayList<Weather>();

        try {

            // The arguments follow the same order WeatherData uses: city, weather, temperature,
            // humidity, all as strings.
            mWeatherList.add(new Weather("Bandung", "Hujan", "10", "20"));
            mWeatherList.add(new Weather("Jakarta", "Hujan", "10", "20"));
            mWeatherList.add(new Weather("Medan", "Hujan", "10", "20"));
            mWeatherList.add(new Weather("Semarang", "Hujan", "10", "20"));
            mWeatherList.add(new Weather("Surabaya", "Hujan", "10", "20"));

            // Delivered on the caller's thread before this method returns.
            ApplicationFacade.getInstance().sendNotification("MainMediator.ShowAllWeather", mWeatherList);

        } catch (Exception mException) {
            ApplicationFacade.getInstance().sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't get all weather", mException));
        }
    }
}
