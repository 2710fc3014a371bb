package com.lanneria.prakiraancuaca.model.domain.weather;

import java.util.Comparator;

/**
 * Orders the weather list by city.
 */
public class WeatherComparator implements Comparator<Weather> {

    @Override
    public int compare(Weather lhs, Weather rhs) {
        return lhs.getCity().compareTo(rhs.getCity());
    }
}
