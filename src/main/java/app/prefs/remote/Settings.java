package app.prefs.remote;

/**
 * A setting: its key and the value used when nothing is stored.
 */
public abstract class Settings {
    public final String key;
    public final Object defaultValue;

    /**
     * Both are final and set once here. Subclasses pass them through their own constructors.
     */
    public Settings(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
