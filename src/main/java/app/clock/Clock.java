package app.clock;

/**
 * Provides the current wall-clock time.
 */
public class Clock {
    /**
     * Holds no instance itself; the field is only declared here and stays null unless assigned
     * elsewhere.
     */
    public static Clock instance;

    /**
     * Returns the current time in milliseconds.
     * @return            the current time in milliseconds
     */
    public long currentTimeMillis(){
        return System.currentTimeMillis();
    }
}
