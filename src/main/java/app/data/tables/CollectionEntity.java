/*
 * Holds one row of the `Collections` table: an integer id key and a name.
 */
package app.data.tables;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CollectionEntity extends BaseModel {

    public int id;

    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
