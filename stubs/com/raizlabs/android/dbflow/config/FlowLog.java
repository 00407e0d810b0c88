package com.raizlabs.android.dbflow.config;

import android.util.Log;

/**
 * Stand-in for DBFlow's log.
 */
public final class FlowLog {

    public enum Level { E }

    public static void logError(Throwable throwable) {
        log(Level.E, throwable);
    }

    /**
     * The level is ignored; DBFlow filters by a minimum level.
     */
    public static void log(Level level, Throwable throwable) {
        Log.e("FlowLog", "", throwable);
    }
}
