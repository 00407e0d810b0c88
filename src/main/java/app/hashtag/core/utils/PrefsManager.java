package app.hashtag.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags remembered across starts, such as which tips were already shown.
 */
public class PrefsManager {
    public final SharedPreferences preferences;

    public PrefsManager(Context context) {
        // Every instance opens the same private file, so a flag written through one is read by
        // all.
        preferences = context.getSharedPreferences("quickboost_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background, but the new value is readable at once.
        preferences.edit().putBoolean(key, value).apply();
    }
}
