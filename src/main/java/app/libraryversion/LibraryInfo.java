/*
 * Builds one formatted string of the registered library versions when the object is created and
 * keeps it next to the store it was given.
 */
package app.libraryversion;

import app.libraryversion.e_2;
import app.libraryversion.h_2;

import java.util.Iterator;
import java.util.Set;

/**
 * a class builds the library versions into a string
 */
public class LibraryInfo implements h_2 {
    public final String libraryList;
    public final LibraryStore store;

    // joins the entries as "name/version", separated by spaces
    public static String formatLibraries(Set<e_2> libraries){
        StringBuilder builder = new StringBuilder();
        Iterator<e_2> iterator = libraries.iterator();
        while (iterator.hasNext()){
            e_2 library = iterator.next();
            // Every element is cast to LibraryVersion, so any other e_2 subtype in the set throws
            // ClassCastException.
            builder.append(((LibraryVersion) library).libraryName);
            builder.append('/');
            builder.append(((LibraryVersion) library).version);
            // The space is written only between entries: {a 1, b 2} gives "a/1 b/2" in the set's
            // iteration order, and an empty set gives "".
            if (iterator.hasNext()){
                builder.append(' ');
            }
        }
        return builder.toString();
    }

    public LibraryInfo(Set<e_2> libraries, LibraryStore store){
        libraryList = formatLibraries(libraries);
        this.store = store;
    }
}
