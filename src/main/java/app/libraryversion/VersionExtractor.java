package app.libraryversion;

/**
 * Extracts a string from an object of type T.
 */
public interface VersionExtractor<T> {
    /**
     * Returns the version string found in the given identifier.
     */
    String extract(T identifier);
}
