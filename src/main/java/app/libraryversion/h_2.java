package app.libraryversion;

/**
 * Publishes the registered library versions.
 */
public interface h_2 {
}
