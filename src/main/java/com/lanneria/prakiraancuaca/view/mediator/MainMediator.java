/*
 * Binds a main view component to weather notifications in PureMVC. GET_ALL_WEATHER makes it ask
 * WeatherProxy for all weather, and the two show notifications pass a list of Weather from the
 * notification body to the view cast as IMainView. The proxy is registered lazily under
 * "WeatherProxy" on the ApplicationFacade singleton the first time it is needed. Every handler and
 * lifecycle hook logs its own exceptions as "LogCommand" notifications.
 */
package com.lanneria.prakiraancuaca.view.mediator;

import com.lanneria.prakiraancuaca.ApplicationFacade;
import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;
import com.lanneria.prakiraancuaca.model.domain.weather.Weather;
import com.lanneria.prakiraancuaca.model.proxy.WeatherProxy;
import com.lanneria.prakiraancuaca.view.component.IMainView;

import java.util.ArrayList;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.mediator.Mediator;

public class MainMediator extends Mediator {
		
	public static final String NAME = MainMediator.class.getSimpleName();
	
	/**
	 * Names carry the class name as a prefix, e.g. "MainMediator.GetAllWeather", which keeps them
	 * apart from names used by other mediators.
	 */
	public static final String GET_ALL_WEATHER = NAME + ".GetAllWeather";
	public static final String SHOW_ALL_WEATHER = NAME + ".ShowAllWeather";
	public static final String SHOW_ALL_WEATHER_DETAIL = NAME + ".ShowAllWeatherDetail";
	
	/**
	 * Re-read from the view component on each show notification instead of being set in the
	 * constructor.
	 */
	private IMainView mainView;

	public MainMediator(String mediatorName, Object viewComponent) {
		super(mediatorName, viewComponent);
	}
	
	/**
	 * Registers a new WeatherProxy first if none exists under that key, then retrieves it. On any
	 * failure it logs and returns null, so a GET_ALL_WEATHER then hits a NullPointerException that
	 * is caught and logged as "Can't get all weather".
	 */
	public WeatherProxy getWeatherProxy() {
		WeatherProxy weatherProxy = null;
		try {
			if(!ApplicationFacade.getInstance().hasProxy("WeatherProxy")) {
				ApplicationFacade.getInstance().registerProxy(new WeatherProxy("WeatherProxy"));
			}
			weatherProxy = (WeatherProxy) ApplicationFacade.getInstance().retrieveProxy("WeatherProxy");
		} catch (Exception e) {
			sendNotification(
					"LogCommand", 
					LogFactory.newLogError(NAME, "Can't get weather proxy", e));
		}
		return weatherProxy;
	}
	
	@Override
	public void onRegister() {
		try {
			super.onRegister();
		} catch (Exception e) {
			sendNotification(
					"LogCommand", 
					LogFactory.newLogError(NAME, "Can't register", e));
		}
	}
	
	@Override
	public void onRemove() {
		try {
			super.onRemove();
		} catch (Exception e) {
			sendNotification(
					"LogCommand", 
					LogFactory.newLogError(NAME, "Can't remove", e));
		}
	}
	
	/**
	 * PureMVC delivers only these three names to handleNotification.
	 */
	@Override
	public String[] listNotificationInterests() {
		return new String[] {
			GET_ALL_WEATHER,
			SHOW_ALL_WEATHER,
			SHOW_ALL_WEATHER_DETAIL
		};
	}
	
	@Override
	public void handleNotification(INotification notification) {
		if(notification.getName().equals(GET_ALL_WEATHER)) {
			try {
				getWeatherProxy().getAllWeather();
			} catch (Exception e) {
				sendNotification(
						"LogCommand", 
						LogFactory.newLogError(NAME, "Can't get all weather", e));
			}
		}
		
		if(notification.getName().equals(SHOW_ALL_WEATHER)) {
			try {
				// Only the ArrayList type is checked at runtime; its elements are not checked as
				// Weather until the view reads them, and a body of another type throws
				// ClassCastException, which is caught below.
				ArrayList<Weather> weatherList = (ArrayList<Weather>) notification.getBody();
				
				mainView = (IMainView) getViewComponent();
				mainView.showAllWeather(weatherList);
			} catch (Exception e) {
				sendNotification(
						"LogCommand", 
						LogFactory.newLogError(NAME, "Can't show all weather", e));
			}
		}
		
		if(notification.getName().equals(SHOW_ALL_WEATHER_DETAIL)) {
			try {
				ArrayList<Weather> weatherList = (ArrayList<Weather>) notification.getBody();
				
				mainView = (IMainView) getViewComponent();
				mainView.showAllWeatherDetail(weatherList);				
			} catch (Exception e) {
				sendNotification(
						"LogCommand", 
						LogFactory.newLogError(NAME, "Can't show all weather detail", e));
			}
		}
	}
}
