package app.data.tables;

import c.d.b.a.a.o.v;
import c.f.a.a.e.d.g_2;
import c.f.a.a.e.d.n;
import c.f.a.a.e.d.o;
import c.f.a.a.e.d.p;
import c.f.a.a.e.d.r;
import c.f.a.a.f.h.f_2;

public final class CollectionEntityAdapter extends c.f.a.a.f.e_2 {
   /**
    * Column names must match the quoted names in the SQL strings below, or queries built from
    * these properties target missing columns.
    */
   public static final c.f.a.a.e.d.s.b_2<Integer> idProperty = new c.f.a.a.e.d.s.b_2<>(CollectionEntity.class, "id");
   public static final c.f.a.a.e.d.s.b_2<String> nameProperty = new c.f.a.a.e.d.s.b_2<>(CollectionEntity.class, "name");

   static {
      c.f.a.a.e.d.s.a_2[] allColumnProperties = {idProperty, nameProperty};
   }

   public CollectionEntityAdapter(c.f.a.a.a.b_2 definition) {
      super(definition);
   }

   @Override
   public final Class<CollectionEntity> a() {
      return CollectionEntity.class;
   }

   @Override
   public final String e() {
      return "`Collections`";
   }

   @Override
   public final String d() {
      // Only id is the key; name has no uniqueness or not-null rule, so duplicate or null names
      // are stored as given.
      return "CREATE TABLE IF NOT EXISTS `Collections`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
   }

   @Override
   public final String c() {
      return "INSERT INTO `Collections`(`id`,`name`) VALUES (?,?)";
   }

   @Override
   public final String f() {
      // The WHERE id is bound from the same field as the SET id, so an update can never move a row
      // to a new id.
      return "UPDATE `Collections` SET `id`=?,`name`=? WHERE `id`=?";
   }

   // Binds the update statement; the id is bound again for the WHERE clause.
   @Override
   public void a(c.f.a.a.f.h.d_2 statement, Object model) {
      CollectionEntity entity = (CollectionEntity) model;
      // Parameter indexes are 1-based and follow the column order of the UPDATE string; index 3 is
      // the WHERE placeholder.
      statement.a(1, entity.id);
      statement.b(2, entity.name);
      statement.a(3, entity.id);
   }

   // Checks whether a row with the same primary key exists.
   @Override
   public boolean a(Object model, f_2 wrapper) {
      CollectionEntity entity = (CollectionEntity) model;
      // An empty column array selects no specific columns; only whether a row matches matters
      // here.
      p select = v.a(new c.f.a.a.e.d.s.a_2[0]);
      g_2 from = new g_2<>(select, CollectionEntity.class);
      o[] conditions = {a(entity)};
      return new r<>(from, conditions).b(wrapper);
   }

   // Primary key condition for the given row.
   public final n a(CollectionEntity entity) {
      n group = n.c();
      // An id of 0 is still a real key value here, so an unset id matches a stored row with id 0.
      group.a(idProperty.a(Integer.valueOf(entity.id)));
      return group;
   }

   @Override
   public n a(Object model) {
      return a((CollectionEntity) model);
   }

   // Reads the row's columns from the cursor.
   @Override
   public void a(c.f.a.a.f.h.g_2 cursor, Object model) {
      CollectionEntity entity = (CollectionEntity) model;
      // Column names read here must match the CREATE TABLE names exactly.
      entity.id = cursor.a("id");
      entity.setName(cursor.b("name"));
   }

   @Override
   public Object b() {
      return new CollectionEntity();
   }

   // Binds the insert values starting after the given offset.
   @Override
   public void a(c.f.a.a.f.h.d_2 statement, Object model, int start) {
      CollectionEntity entity = (CollectionEntity) model;
      // With start 0 this binds indexes 1 and 2, matching the INSERT placeholders; a nonzero start
      // lets the values sit after earlier parameters.
      statement.a(start + 1, entity.id);
      statement.b(start + 2, entity.name);
   }
}
