package app.libraryversion;

import c.d.c.k.j;
import app.libraryversion.e_2;

/**
 * Component factory that builds a LibraryInfo from the available library versions.
 */
public final class LibraryVersionRegistrar implements j {
    public static final LibraryVersionRegistrar instance = new LibraryVersionRegistrar();

    /**
     * Builds a LibraryInfo from every e_2 the environment provides, paired with the shared
     * LibraryStore singleton.
     */
    @Override
    public Object a(c.d.c.k.e_2 enviroment){
        return new LibraryInfo(enviroment.c(e_2.class), LibraryStore.getInstance());
    }
}
