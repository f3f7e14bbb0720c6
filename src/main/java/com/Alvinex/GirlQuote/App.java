/*
 * Sets up app-wide state when the process starts. It loads the night and vibrate flags from
 * default shared preferences, applies night mode, and opens the quote database, seeding it when it
 * holds no rows. The DBHelper is kept in a static field that AlarmReceiver and others reach
 * through getDB. Each of the two setters updates its field and writes the flag back to
 * preferences.
 */
package com.Alvinex.GirlQuote;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

public class App extends Application {
    private static App singleton;
    /**
     * Null until onCreate runs; getDB returns it as is.
     */
    public static DBHelper dbHelper;

    public static final String NIGHT_MODE = "NIGHT_MODE";
    private boolean isNightModeEnabled = false;

    public static final String VIBRATE_MODE = "VIBRATE_MODE";
    private boolean isVibrateModeEnabled = true;

    public static App getInstance() {
        if (singleton == null) {
            singleton = new App();
            return singleton;
        }
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        isNightModeEnabled = prefs.getBoolean(NIGHT_MODE, false);
        isVibrateModeEnabled = prefs.getBoolean(VIBRATE_MODE, true);
        // Applied before any activity starts, so the first screen already uses the saved theme.
        applyNightMode();

        dbHelper = new DBHelper(this);
        // Seeding runs only on an empty table: on first launch, or after onUpgrade has dropped it.
        if (dbHelper.numberOfRows() == 0) {
            DataGenerator.insertData(dbHelper, App.this);
        }
    }

    public static DBHelper getDB() {
        return dbHelper;
    }

    public boolean isNightModeEnabled() {
        return isNightModeEnabled;
    }

    public boolean isVibrateModeEnabled() {
        return isVibrateModeEnabled;
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled) {
        this.isNightModeEnabled = isNightModeEnabled;
        // Takes effect at once; apply then writes the flag in the background.
        applyNightMode();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(NIGHT_MODE, isNightModeEnabled);
        editor.apply();
    }

    private void applyNightMode() {
        AppCompatDelegate.setDefaultNightMode(isNightModeEnabled ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void setIsVibrateModeEnabled(boolean isVibrateModeEnabled) {
        // Only stores the flag; nothing here acts on it.
        this.isVibrateModeEnabled = isVibrateModeEnabled;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(VIBRATE_MODE, isVibrateModeEnabled);
        editor.apply();
    }
}
