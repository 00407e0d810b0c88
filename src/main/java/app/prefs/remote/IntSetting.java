package app.prefs.remote;

import android.content.SharedPreferences;

import org.json.JSONObject;

/** An integer setting: a preference key paired with its default value. */
public final class IntSetting extends BaseSetting {

    public IntSetting(int apply, String key, Integer defaultValue) {
        super(apply, key, defaultValue, null);
    }

    /** Reads this setting from preferences, falling back to its default. */
    @Override
    public final Object read(SharedPreferences sp) {
        // The default is cast to Integer and unboxed, so a non-Integer default throws
        // ClassCastException and a null default throws NullPointerException.
        return sp.getInt(key, (Integer) defaultValue);
    }

    /** Writes the given value into the preference editor under this setting's key. */
    @Override
    public final void write(SharedPreferences.Editor editor, Object value) {
        // The value must be a non-null Integer; anything else throws before the editor is touched.
        editor.putInt(key, (Integer) value);
    }

    @Override
    public final Object readJson(JSONObject from) {
        // Falls back to the default when the key is absent or not numeric.
        return from.optInt(key, (Integer) defaultValue);
    }
}
