/*
 * Declares the single operation that starts a weather fetch for a data source.
 */
package com.lanneria.prakiraancuaca.model.proxy;

public interface IWeatherData {
    public void getAllWeather();
}
