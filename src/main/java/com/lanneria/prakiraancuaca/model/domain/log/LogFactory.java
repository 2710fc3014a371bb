/*
 * Builds Log bodies without the caller passing a level; debug entries always carry a null
 * exception.
 */
package com.lanneria.prakiraancuaca.model.domain.log;

public class LogFactory {

    public static Log newLogDebug(String name, String message) {
        return new Log(Log.DEBUG, name, message, null);
    }

    public static Log newLogError(String name, String message, Exception exception) {
        return new Log(Log.ERROR, name, message, exception);
    }
}
