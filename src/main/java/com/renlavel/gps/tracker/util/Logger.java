/*
 * Wraps Android logging under the tag "gps". ENABLED is a false constant, so both methods do
 * nothing, though callers still build the message string they pass.
 */
package com.renlavel.gps.tracker.util;

import android.util.Log;

public final class Logger {

    // Logging is switched off
    private static final boolean ENABLED = false;
    private static final String TAG = "gps";
    public static final Logger INSTANCE;

    public final void logError(String message) {
        if (ENABLED) {
            Log.e(TAG, message);
        }

    }

    public final void logInfo(String message) {
        if (ENABLED) {
            Log.i(TAG, message);
        }

    }

    private Logger() {
    }

    static {
        Logger logger = new Logger();
        INSTANCE = logger;
    }
}
