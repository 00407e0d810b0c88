package app.libraryversion;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Component factory that builds a LibraryInfo from the available library versions.
 */
public final class LibraryVersionRegistrar implements ComponentFactory {
    public static final LibraryVersionRegistrar instance = new LibraryVersionRegistrar();

    /**
     * Builds a LibraryInfo from every e_2 the container provides, paired with the shared
     * LibraryStore singleton.
     */
    @Override
    public Object create(ComponentContainer container){
        return new LibraryInfo(container.setOf(e_2.class), LibraryStore.getInstance());
    }
}
