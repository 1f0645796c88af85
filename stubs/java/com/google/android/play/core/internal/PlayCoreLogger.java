// Stand-in for Play Core's logger.
package com.google.android.play.core.internal;

import android.util.Log;

import java.util.Locale;

public class PlayCoreLogger {
    private final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    /** Logs the formatted message at the given Log priority. */
    public void log(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }
}
