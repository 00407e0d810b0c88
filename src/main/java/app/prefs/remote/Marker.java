package app.prefs.remote;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks classes kept as they are.
 */
@Retention(RetentionPolicy.CLASS)
public @interface Marker {
}
