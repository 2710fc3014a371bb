package com.lanneria.prakiraancuaca.controller;

import com.google.analytics.tracking.android.Tracker;
import com.lanneria.prakiraancuaca.model.domain.analytics.Analytics;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

/**
 * Sends a screen view for the Analytics body's screen name to the analytics tracker.
 */
public class StartGoogleAnalyticCommand extends SimpleCommand {

    @Override
    public void execute(INotification notification) {
        Analytics mAnalytics = (Analytics) notification.getBody();

        Tracker.getInstance(mAnalytics.getActivity()).sendView(mAnalytics.getName());
    }
}
