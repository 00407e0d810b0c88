package app.prefs.remote;

/** Hooks whose implementations do nothing. */
@Marker
public final class SessionHooks {

    /**
     * Empty by design; safe to call in any order or repeatedly.
     */
    public final void onStart() {}

    public final void onStop() {}
}
