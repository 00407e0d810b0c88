package app.libraryversion;

/**
 * A library and its version, as registered by each component.
 */
public abstract class e_2 {
}
