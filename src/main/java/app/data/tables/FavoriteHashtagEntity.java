/*
 * Holds one row of the `FavoriteHashtags` table: an integer id key, a tag name and a collection
 * string, all written through setters when loaded.
 */
package app.data.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class FavoriteHashtagEntity extends BaseModel {

    public int id;

    public String tagName;

    public String collection;

    public void setId(int id) {
        this.id = id;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getCollection() {
        return collection;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
