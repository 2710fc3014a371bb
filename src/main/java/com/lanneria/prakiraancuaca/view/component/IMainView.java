/*
 * Contract for the main screen: request a fetch, then render the returned rows as a list and as
 * pages.
 */
package com.lanneria.prakiraancuaca.view.component;

import com.lanneria.prakiraancuaca.model.domain.weather.Weather;

import java.util.ArrayList;

public interface IMainView {
    public void getAllWeather();
    public void showAllWeather(ArrayList<Weather> mWeatherList);
    public void showAllWeatherDetail(ArrayList<Weather> mWeatherList);
}
