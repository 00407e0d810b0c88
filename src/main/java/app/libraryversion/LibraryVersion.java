/*
 * Holds a library name and a version, neither of them null, and compares objects by both values.
 */
package app.libraryversion;

import app.libraryversion.e_2;

/**
 * a class to signify library and version
 */
public final class LibraryVersion extends e_2 {
    public final String libraryName;
    public final String version;
    public LibraryVersion(String libraryName, String version){
        // Nulls are rejected here so equals and hashCode can call methods on both fields without
        // checks.
        if (libraryName == null){
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null){
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override
    public boolean equals(Object obj){
        if (obj == this){
            return true;
        }
        // Any e_2 passes this test but is then cast to LibraryVersion, so comparing with another
        // e_2 subtype throws.
        if (obj instanceof e_2){
            e_2 v = (e_2)obj;
            return (libraryName.equals(((LibraryVersion)v).libraryName) && version.equals(((LibraryVersion)v).version));
        }
        return false;
    }

    @Override
    public int hashCode(){
        // Mixes both fields with the multiplier 1000003, so pairs that are equal by equals get
        // equal hashes.
        return ((libraryName.hashCode() ^ 1000003)*1000003) ^ version.hashCode();
    }

    @Override
    public String toString(){
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
