/*
 * Carries one log entry from its sender to LogCommand: a level, a tag name, a message and an
 * optional exception. LogCommand writes ERROR entries with their exception and every other level
 * as a debug line.
 */
package com.lanneria.prakiraancuaca.model.domain.log;

/**
 * The body of a "LogCommand" notification.
 */
public class Log {

    /**
     * Any level other than ERROR, not only DEBUG, ends up as a debug line in LogCommand.
     */
    public static final int DEBUG = 0;
    public static final int ERROR = 1;

    private int mLevel;
    private String mName;
    private String mMessage;
    /**
     * Null for entries made by LogFactory.newLogDebug.
     */
    private Exception mException;

    public Log(int level, String name, String message, Exception exception) {
        mLevel = level;
        mName = name;
        mMessage = message;
        mException = exception;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getName() {
        return mName;
    }

    public String getMessage() {
        return mMessage;
    }

    public Exception getException() {
        return mException;
    }
}
