/*
 * One store per process over the app's SharedPreferences; an unset key reads as "".
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    /**
     * Made on first use by getInstance; public, so tests can set it to null to get a fresh store.
     */
    public static SharedPrefs instance;
    public final SharedPreferences preferences;

    public SharedPrefs(Context context) {
        preferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that racing first calls build one store; the application context keeps an
     * activity from being held.
     */
    public static synchronized SharedPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as "", never null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; getString sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }
}
