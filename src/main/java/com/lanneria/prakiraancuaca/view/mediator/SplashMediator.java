/*
 * Mediator for the splash view component that lists no notification interests and only wraps
 * onRegister and onRemove so that failures are logged as "LogCommand" notifications. Because the
 * interest array is empty, the framework routes no notifications to handleNotification.
 */
package com.lanneria.prakiraancuaca.view.mediator;

import com.lanneria.prakiraancuaca.model.domain.log.LogFactory;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.mediator.Mediator;

public class SplashMediator extends Mediator {
	
	public static final String NAME = SplashMediator.class.getSimpleName();
	
	public SplashMediator(String mediatorName, Object viewComponent) {
		super(mediatorName, viewComponent);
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
	
	@Override
	public String[] listNotificationInterests() {
		return new String[0];
	}
	
	@Override
	public void handleNotification(INotification notification) {
		if(notification.getName().equals("")) {
		}
	}
}
