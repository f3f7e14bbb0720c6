/*
 * Keeps the reminder time as two int entries in a private preferences file, one for the hour and
 * one for the minute. The getters give 8 and 0 until a setter has run.
 */
package com.Alvinex.GirlQuote;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The daily reminder's hour and minute, kept in SharedPreferences. Until one is chosen it is 8:00.
 */
public class LocalData {
    private static final String PREFS = "reminder";
    private static final String HOUR = "hour";
    private static final String MIN = "min";
    private final SharedPreferences prefs;

    public LocalData(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int get_hour() {
        return prefs.getInt(HOUR, 8);
    }

    public int get_min() {
        return prefs.getInt(MIN, 0);
    }

    /**
     * Hour and minute are written in two separate edits, so code that reads between a set_hour and
     * its set_min call sees the new hour with the old minute.
     */
    public void set_hour(int hour) {
        prefs.edit().putInt(HOUR, hour).apply();
    }

    public void set_min(int min) {
        prefs.edit().putInt(MIN, min).apply();
    }
}
