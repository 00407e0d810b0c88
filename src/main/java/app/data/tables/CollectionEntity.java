package app.data.tables;

/**
 * Row of the `Collections` table; id is the primary key, so two objects with the same id are the
 * same row.
 */
public class CollectionEntity extends c.f.a.a.f.a_2 {

    public int id;

    public String name;

    public void setName(String name) {
        this.name = name;
    }
}
