/*
 * PureMVC proxy through which the app asks for weather. getAllWeather hands the request to a new
 * WeatherData, whose background task later reports results through notifications. This method
 * therefore returns before any data arrives and produces no result of its own.
 */
package com.lanneria.prakiraancuaca.model.proxy;

import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;

import org.puremvc.java.multicore.patterns.proxy.Proxy;

public class WeatherProxy extends Proxy implements IWeatherData {
    //--------------------------------------------------------------------------
    //
    //  Constants
    //
    //--------------------------------------------------------------------------

    public static final String NAME = "WeatherProxy";

    //--------------------------------------------------------------------------
    //
    //  Variables
    //
    //--------------------------------------------------------------------------

    private IWeatherData mWeatherData;

    //--------------------------------------------------------------------------
    //
    //  Constructor
    //
    //--------------------------------------------------------------------------

    public WeatherProxy (String proxyName) {
        // The name given here is the key under which the proxy is registered and retrieved.
        super (proxyName);
    }

    //--------------------------------------------------------------------------
    //
    //  Utilities
    //
    //--------------------------------------------------------------------------

    @Override
    public void getAllWeather() {
        try {
            // A new source is created on each call, and the previous source's task is not stopped.
            mWeatherData = new WeatherData();
            mWeatherData.getAllWeather();

        } catch (Exception mException) {
            // Unlike the other classes, this one sends the log through the Proxy's own
            // sendNotification instead of ApplicationFacade.getInstance().
            sendNotification("LogCommand", LogFactory.newLogError(NAME, "Can't get all weather", mException));

        }
    }

}
