package app.prefs.remote;

/**
 * A {@link Task} that hands the holder's value to the shared registry instance.
 */
public final class ApplyTask implements Task {

    public final Settings holder;

    public ApplyTask(Settings holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // Passes the holder's default value, not its current value.
        Registry.instance.apply(holder.defaultValue);
    }
}
