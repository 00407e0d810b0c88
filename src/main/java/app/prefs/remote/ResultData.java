package app.prefs.remote;

/**
 * A result delivered to a {@link ResultListener}.
 */
public class ResultData {
}
