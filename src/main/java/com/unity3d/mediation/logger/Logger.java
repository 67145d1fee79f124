/*
 * Each public method fixes a priority and hands over to one private writer.
 */
package com.unity3d.mediation.logger;

import android.util.Log;

/**
 * The mediation SDK's log, written to the Android log under one tag.
 */
public final class Logger {
    public static final String TAG = "UnityMediation";

    private Logger() {}

    public static void info(String message) {
        log(Log.INFO, message, null);
    }

    public static void warning(String message) {
        log(Log.WARN, message, null);
    }

    public static void severe(String message) {
        log(Log.ERROR, message, null);
    }

    public static void severe(String message, Throwable throwable) {
        log(Log.ERROR, message, throwable);
    }

    private static void log(int priority, String message, Throwable throwable) {
        // With a throwable, its stack trace string follows the message after a newline; without
        // one, the message is written alone.
        Log.println(priority, TAG, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
    }
}
