/*
 * Holds one city's forecast as four strings, exactly as given, with no parsing. The adapters add
 * the units, so a temperature of "22" shows as "22 °C" and a humidity of "88" as "88 %".
 */
package com.lanneria.prakiraancuaca.model.domain.weather;

/**
 * One forecast record.
 */
public class Weather {

    /**
     * Sort key for WeatherComparator; a null city there throws NullPointerException.
     */
    private String mCity;
    private String mWeather;
    private String mTemperature;
    private String mHumidity;

    public Weather(String city, String weather, String temperature, String humidity) {
        mCity = city;
        mWeather = weather;
        mTemperature = temperature;
        mHumidity = humidity;
    }

    public String getCity() {
        return mCity;
    }

    public String getWeather() {
        return mWeather;
    }

    public String getTemperature() {
        return mTemperature;
    }

    public String getHumidity() {
        return mHumidity;
    }
}
