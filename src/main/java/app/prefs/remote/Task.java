package app.prefs.remote;

/**
 * A unit of settings work to run.
 */
public interface Task extends Runnable {
}
