/*
 * Eagerly created singleton around one SharedPreferences file; getInstance works at any time, but
 * every accessor goes through the field that only init sets.
 */
package dice.lab.photoeditor.rathyatra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences in one place. AppController.onCreate calls init before any other
 * use; unset booleans read as false.
 */
public class PreferenceManager {
    private static final PreferenceManager instance = new PreferenceManager();
    private SharedPreferences preferences;

    public static PreferenceManager getInstance() {
        return instance;
    }

    /**
     * The file is named after the package; a second init call swaps in a new handle.
     */
    public void init(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        // Called before init, this and every other accessor throw NullPointerException.
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
