package com.lanneria.prakiraancuaca.controller;

import com.lanneria.prakiraancuaca.model.domain.log.Log;

import org.puremvc.java.multicore.interfaces.INotification;
import org.puremvc.java.multicore.patterns.command.SimpleCommand;

/**
 * Writes a Log body to the Android log at its level, under its name.
 */
public class LogCommand extends SimpleCommand {

    @Override
    public void execute(INotification notification) {
        Log mLog = (Log) notification.getBody();

        if (mLog.getLevel() == Log.ERROR) {
            android.util.Log.e(mLog.getName(), mLog.getMessage(), mLog.getException());

        } else {
            android.util.Log.d(mLog.getName(), mLog.getMessage());

        }
    }
}
