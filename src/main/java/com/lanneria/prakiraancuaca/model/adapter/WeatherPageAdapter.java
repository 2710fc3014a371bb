/*
 * Supplies a ViewPager with one page per Weather record. instantiateItem inflates a page_weather
 * view, fills it through WeatherAdapter.bindWeather, adds it to the container and returns that
 * same view as the page's key. destroyItem removes it again, and isViewFromObject matches a view
 * to its key by identity.
 */
package com.lanneria.prakiraancuaca.model.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanneria.prakiraancuaca.R;
import com.lanneria.prakiraancuaca.model.domain.weather.Weather;

import java.util.ArrayList;

/**
 * One page a city for the detail tab.
 */
public class WeatherPageAdapter extends PagerAdapter {

    private ArrayList<Weather> mWeatherList;

    public WeatherPageAdapter(ArrayList<Weather> weatherList) {
        mWeatherList = weatherList;
    }

    @Override
    public int getCount() {
        return mWeatherList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View mPage = LayoutInflater.from(container.getContext()).inflate(R.layout.page_weather, container, false);

        WeatherAdapter.bindWeather(mPage, mWeatherList.get(position));
        // The pager expects instantiateItem to add the page itself; a page that is returned but
        // never added would not be shown.
        container.addView(mPage);

        return mPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view returned by instantiateItem, so it can be cast straight
        // back to View.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
