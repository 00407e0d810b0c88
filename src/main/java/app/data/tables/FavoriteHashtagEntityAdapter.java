package app.data.tables;

import c.d.b.a.a.o.v;
import c.f.a.a.e.d.g_2;
import c.f.a.a.e.d.n;
import c.f.a.a.e.d.o;
import c.f.a.a.e.d.p;
import c.f.a.a.e.d.r;
import c.f.a.a.f.h.f_2;

public final class FavoriteHashtagEntityAdapter extends c.f.a.a.f.e_2 {
   /**
    * These names must match the quoted column names in the SQL strings below.
    */
   public static final c.f.a.a.e.d.s.b_2<Integer> idProperty = new c.f.a.a.e.d.s.b_2<>(FavoriteHashtagEntity.class, "id");
   public static final c.f.a.a.e.d.s.b_2<String> tagNameProperty = new c.f.a.a.e.d.s.b_2<>(FavoriteHashtagEntity.class, "tagName");
   public static final c.f.a.a.e.d.s.b_2<String> collectionProperty = new c.f.a.a.e.d.s.b_2<>(FavoriteHashtagEntity.class, "collection");

   static {
      c.f.a.a.e.d.s.a_2[] allColumnProperties = {idProperty, tagNameProperty, collectionProperty};
   }

   public FavoriteHashtagEntityAdapter(c.f.a.a.a.b_2 definition) {
      super(definition);
   }

   @Override
   public final Class<FavoriteHashtagEntity> a() {
      return FavoriteHashtagEntity.class;
   }

   @Override
   public final String e() {
      return "`FavoriteHashtags`";
   }

   @Override
   public final String d() {
      // Only id is the key, so the same tagName can be stored many times, in one or several
      // collections.
      return "CREATE TABLE IF NOT EXISTS `FavoriteHashtags`(`id` INTEGER, `tagName` TEXT, `collection` TEXT, PRIMARY KEY(`id`))";
   }

   @Override
   public final String c() {
      return "INSERT INTO `FavoriteHashtags`(`id`,`tagName`,`collection`) VALUES (?,?,?)";
   }

   @Override
   public final String f() {
      // The id is set and also used in WHERE, so an update rewrites the row in place and never
      // changes its key.
      return "UPDATE `FavoriteHashtags` SET `id`=?,`tagName`=?,`collection`=? WHERE `id`=?";
   }

   // Binds the update statement; the id is bound again for the WHERE clause.
   @Override
   public void a(c.f.a.a.f.h.d_2 statement, Object model) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      // Order follows the UPDATE string: id, tagName, collection, then id again at index 4 for the
      // WHERE clause.
      statement.a(1, entity.id);
      statement.b(2, entity.tagName);
      statement.b(3, entity.getCollection());
      statement.a(4, entity.id);
   }

   // Checks whether a row with the same primary key exists.
   @Override
   public boolean a(Object model, f_2 wrapper) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      p select = v.a(new c.f.a.a.e.d.s.a_2[0]);
      g_2 from = new g_2<>(select, FavoriteHashtagEntity.class);
      o[] conditions = {a(entity)};
      return new r<>(from, conditions).b(wrapper);
   }

   // Primary key condition for the given row.
   public final n a(FavoriteHashtagEntity entity) {
      n group = n.c();
      // The row is found by id alone; tagName and collection play no part in matching.
      group.a(idProperty.a(Integer.valueOf(entity.id)));
      return group;
   }

   @Override
   public n a(Object model) {
      return a((FavoriteHashtagEntity) model);
   }

   // Reads the row's columns from the cursor.
   @Override
   public void a(c.f.a.a.f.h.g_2 cursor, Object model) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      // The cursor column names must match the table's column names.
      entity.setId(cursor.a("id"));
      entity.setTagName(cursor.b("tagName"));
      entity.setCollection(cursor.b("collection"));
   }

   @Override
   public Object b() {
      return new FavoriteHashtagEntity();
   }

   // Binds the insert values starting after the given offset.
   @Override
   public void a(c.f.a.a.f.h.d_2 statement, Object model, int start) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      // With start 0 this binds indexes 1 to 3 in the INSERT column order.
      statement.a(start + 1, entity.id);
      statement.b(start + 2, entity.tagName);
      statement.b(start + 3, entity.getCollection());
   }
}
