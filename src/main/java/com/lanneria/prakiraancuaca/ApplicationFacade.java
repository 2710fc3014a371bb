package com.lanneria.prakiraancuaca;

import android.app.Activity;

import com.lanneria.prakiraancuaca.controller.LogCommand;
import com.lanneria.prakiraancuaca.controller.StartGoogleAnalyticCommand;

import org.puremvc.java.multicore.patterns.facade.Facade;

/**
 * The one PureMVC core of the app. The commands are registered when the facade is made, because
 * notifications are sent before startUp.
 */
public class ApplicationFacade extends Facade {

    public static final String NAME = "ApplicationFacade";

    /**
     * The activity that starts the other screens, set by startUp.
     */
    private Activity mActivity;

    protected ApplicationFacade(String key) {
        super(key);
    }

    public static synchronized ApplicationFacade getInstance() {
        if (!hasCore(NAME)) {
            new ApplicationFacade(NAME);
        }

        return (ApplicationFacade) instanceMap.get(NAME);
    }

    @Override
    protected void initializeController() {
        super.initializeController();

        registerCommand("LogCommand", new LogCommand());
        registerCommand("StartGoogleAnalyticCommand", new StartGoogleAnalyticCommand());
    }

    public void startUp(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }
}
