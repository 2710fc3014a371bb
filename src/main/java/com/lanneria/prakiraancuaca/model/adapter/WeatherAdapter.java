/*
 * Feeds a list view one row per Weather record. A row is inflated from item_weather only when the
 * list offers no old view to reuse, then filled by bindWeather, which the page adapter also calls
 * for its pages.
 */
package com.lanneria.prakiraancuaca.model.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanneria.prakiraancuaca.R;
import com.lanneria.prakiraancuaca.model.domain.weather.Weather;

import java.util.ArrayList;

/**
 * One row a city for the list tab.
 */
public class WeatherAdapter extends BaseAdapter {

    /**
     * The caller's list is kept by reference, not copied, so getCount and getView read whatever it
     * holds at the time of each call.
     */
    private ArrayList<Weather> mWeatherList;

    public WeatherAdapter(ArrayList<Weather> weatherList) {
        mWeatherList = weatherList;
    }

    @Override
    public int getCount() {
        return mWeatherList.size();
    }

    @Override
    public Object getItem(int position) {
        return mWeatherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it names a row and not a record; after the list is
        // re-sorted the same id can point to another city.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself; the parent
            // is passed only so the row layout's own size params take effect.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_weather, parent, false);
        }

        // A reused row still shows its previous city, so every row is filled again here, not only
        // newly inflated ones.
        bindWeather(convertView, mWeatherList.get(position));

        return convertView;
    }

    /**
     * Fills the city, weather, temperature and humidity views of a row or a page.
     */
    static void bindWeather(View view, Weather weather) {
        ((TextView) view.findViewById(R.id.city)).setText(weather.getCity());
        ((TextView) view.findViewById(R.id.weather)).setText(weather.getWeather());
        ((TextView) view.findViewById(R.id.temperature)).setText(weather.getTemperature() + " °C");
        ((TextView) view.findViewById(R.id.humidity)).setText(weather.getHumidity() + " %");
    }
}
