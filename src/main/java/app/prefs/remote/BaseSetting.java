package app.prefs.remote;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * A setting read from preferences or JSON and written to a preference editor.
 */
public abstract class BaseSetting extends Settings {
    public final int apply;

    /**
     * Key and default value go up to Settings, and apply is kept on this class.
     */
    public BaseSetting(int apply, String key, Object defaultValue, Object flags) {
        super(key, defaultValue);
        this.apply = apply;
    }

    public abstract Object read(SharedPreferences sp);

    public abstract void write(SharedPreferences.Editor editor, Object value);

    public abstract Object readJson(JSONObject from);
}
