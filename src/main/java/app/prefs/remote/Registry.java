package app.prefs.remote;

/**
 * Holds the setting value applied last.
 */
public class Registry {
    public static final Registry instance = new Registry();

    public Object value;

    /**
     * Each call replaces the stored value, so only the latest one is kept.
     */
    public synchronized void apply(Object value) {
        this.value = value;
    }
}
