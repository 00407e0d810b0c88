/*
 * Keeps one process-wide set of library versions behind a singleton that is created on first use.
 */
package app.libraryversion;

import app.libraryversion.e_2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the registered library versions.
 */
public class LibraryStore {
    public static volatile LibraryStore instance;
    public final Set<e_2> libraries = new HashSet();

    public Set<e_2> getLibraries(){
        Set unmodifiableSet;
        synchronized (this.libraries){
            // This returns a read-only view, not a copy. The lock covers only the wrapping, so
            // later changes to the set show through the view.
            unmodifiableSet = Collections.unmodifiableSet(this.libraries);
        }
        return unmodifiableSet;
    }

    public static LibraryStore getInstance(){
        // Double-checked locking: because the field is volatile, callers skip the lock once the
        // instance exists.
        if (instance == null){
            synchronized (LibraryStore.class){
                if (instance == null){
                    instance = new LibraryStore();
                }
            }
        }
        return instance;
    }
}
