/*
 * Maps FavoriteHashtagEntity objects to and from the `FavoriteHashtags` SQLite table for DBFlow.
 * The table has three columns, id, tagName and collection, and the create, insert and update
 * queries list them in that order. The bind methods fill placeholders in the same order: id and
 * tagName come straight from fields, and collection comes through getCollection. Reading goes the
 * other way through the setters into an instance from newInstance. Existence checks and
 * primary-key lookups share one condition built from the id alone, so two entries with the same
 * tag but different ids count as separate rows.
 */
package app.data.tables;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class FavoriteHashtagEntityAdapter extends ModelAdapter {
   /**
    * Typed column references for building queries; each name string must match a column in the
    * creation query.
    */
   public static final Property<Integer> idProperty = new Property<>(FavoriteHashtagEntity.class, "id");
   public static final Property<String> tagNameProperty = new Property<>(FavoriteHashtagEntity.class, "tagName");
   public static final Property<String> collectionProperty = new Property<>(FavoriteHashtagEntity.class, "collection");

   static {
      IProperty[] allColumnProperties = {idProperty, tagNameProperty, collectionProperty};
   }

   public FavoriteHashtagEntityAdapter(DatabaseDefinition definition) {
      super(definition);
   }

   @Override
   public final Class<FavoriteHashtagEntity> getModelClass() {
      return FavoriteHashtagEntity.class;
   }

   @Override
   public final String getTableName() {
      return "`FavoriteHashtags`";
   }

   @Override
   public final String getCreationQuery() {
      // Only id is the key, and nothing constrains tagName or collection, so the same tag may
      // appear in several rows.
      return "CREATE TABLE IF NOT EXISTS `FavoriteHashtags`(`id` INTEGER, `tagName` TEXT, `collection` TEXT, PRIMARY KEY(`id`))";
   }

   @Override
   public final String getInsertStatementQuery() {
      return "INSERT INTO `FavoriteHashtags`(`id`,`tagName`,`collection`) VALUES (?,?,?)";
   }

   @Override
   public final String getUpdateStatementQuery() {
      // Five-column-position rule: placeholders one to three follow the SET list, and the fourth
      // matches the existing row by its id.
      return "UPDATE `FavoriteHashtags` SET `id`=?,`tagName`=?,`collection`=? WHERE `id`=?";
   }

   // Binds the update statement; the id is bound again for the WHERE clause.
   @Override
   public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      // bindLong widens the int id; the string columns use bindStringOrNull so a null tag or
      // collection is stored as SQL NULL.
      statement.bindLong(1, entity.id);
      statement.bindStringOrNull(2, entity.tagName);
      statement.bindStringOrNull(3, entity.getCollection());
      statement.bindLong(4, entity.id);
   }

   // Checks whether a row with the same primary key exists.
   @Override
   public boolean exists(Object model, DatabaseWrapper wrapper) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      // An empty property array selects with no column list; only whether any row matches matters
      // to hasData.
      Select select = SQLite.select(new IProperty[0]);
      From from = new From<>(select, FavoriteHashtagEntity.class);
      SQLOperator[] conditions = {getPrimaryConditionClause(entity)};
      return new Where<>(from, conditions).hasData(wrapper);
   }

   // Primary key condition for the given row.
   public final OperatorGroup getPrimaryConditionClause(FavoriteHashtagEntity entity) {
      OperatorGroup group = OperatorGroup.clause();
      // Example: an entity with id 12 yields `id`=12, whatever its tag or collection hold.
      group.and(idProperty.eq(Integer.valueOf(entity.id)));
      return group;
   }

   @Override
   public OperatorGroup getPrimaryConditionClause(Object model) {
      // Generic entry point that casts and delegates to the typed overload; a model of another
      // class throws ClassCastException.
      return getPrimaryConditionClause((FavoriteHashtagEntity) model);
   }

   // Reads the row's columns from the cursor.
   @Override
   public void loadFromCursor(FlowCursor cursor, Object model) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      // Absent or NULL columns load as 0 for id and null for the two strings, through the getters'
      // default values.
      entity.setId(cursor.getIntOrDefault("id"));
      entity.setTagName(cursor.getStringOrDefault("tagName"));
      entity.setCollection(cursor.getStringOrDefault("collection"));
   }

   @Override
   public Object newInstance() {
      return new FavoriteHashtagEntity();
   }

   // Binds the insert values starting after the given offset.
   @Override
   public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
      FavoriteHashtagEntity entity = (FavoriteHashtagEntity) model;
      // With start 0 the values land in placeholders 1, 2 and 3, matching the insert column order;
      // a larger start shifts all three.
      statement.bindLong(start + 1, entity.id);
      statement.bindStringOrNull(start + 2, entity.tagName);
      statement.bindStringOrNull(start + 3, entity.getCollection());
   }
}
