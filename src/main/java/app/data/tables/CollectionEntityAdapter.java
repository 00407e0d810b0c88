/*
 * Maps CollectionEntity objects to and from the `Collections` SQLite table for DBFlow. It supplies
 * the create, insert and update SQL, binds entity fields to statement placeholders, reads cursor
 * columns back into an instance made by newInstance, and builds the id-equals condition that both
 * exists and the generic primary-key lookup use. Every query and bind method uses the column order
 * id, name, so a column change must update the queries and their bind methods together.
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

public final class CollectionEntityAdapter extends ModelAdapter {
   /**
    * Typed column references for building queries; the name strings must match the column names in
    * the creation query.
    */
   public static final Property<Integer> idProperty = new Property<>(CollectionEntity.class, "id");
   public static final Property<String> nameProperty = new Property<>(CollectionEntity.class, "name");

   static {
      IProperty[] allColumnProperties = {idProperty, nameProperty};
   }

   public CollectionEntityAdapter(DatabaseDefinition definition) {
      super(definition);
   }

   @Override
   public final Class<CollectionEntity> getModelClass() {
      return CollectionEntity.class;
   }

   @Override
   public final String getTableName() {
      return "`Collections`";
   }

   @Override
   public final String getCreationQuery() {
      // IF NOT EXISTS makes this a no-op when the table is already there, so existing rows survive
      // table setup.
      return "CREATE TABLE IF NOT EXISTS `Collections`(`id` INTEGER, `name` TEXT, PRIMARY KEY(`id`))";
   }

   @Override
   public final String getInsertStatementQuery() {
      return "INSERT INTO `Collections`(`id`,`name`) VALUES (?,?)";
   }

   @Override
   public final String getUpdateStatementQuery() {
      // Because id also appears in SET, an update writes the key back with the same value it
      // matched on.
      return "UPDATE `Collections` SET `id`=?,`name`=? WHERE `id`=?";
   }

   // Binds the update statement; the id is bound again for the WHERE clause.
   @Override
   public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
      CollectionEntity entity = (CollectionEntity) model;
      statement.bindLong(1, entity.id);
      // bindStringOrNull binds SQL NULL when name is null instead of failing.
      statement.bindStringOrNull(2, entity.name);
      statement.bindLong(3, entity.id);
   }

   // Checks whether a row with the same primary key exists.
   @Override
   public boolean exists(Object model, DatabaseWrapper wrapper) {
      CollectionEntity entity = (CollectionEntity) model;
      // An empty property array gives a select with no column list; hasData only checks whether at
      // least one row comes back.
      Select select = SQLite.select(new IProperty[0]);
      From from = new From<>(select, CollectionEntity.class);
      SQLOperator[] conditions = {getPrimaryConditionClause(entity)};
      return new Where<>(from, conditions).hasData(wrapper);
   }

   // Primary key condition for the given row.
   public final OperatorGroup getPrimaryConditionClause(CollectionEntity entity) {
      OperatorGroup group = OperatorGroup.clause();
      // Example: an entity with id 7 yields the condition `id`=7; the value is boxed to match the
      // property's Integer type.
      group.and(idProperty.eq(Integer.valueOf(entity.id)));
      return group;
   }

   @Override
   public OperatorGroup getPrimaryConditionClause(Object model) {
      // Generic entry point that casts and delegates, so both overloads produce the same clause; a
      // model of another class fails with ClassCastException.
      return getPrimaryConditionClause((CollectionEntity) model);
   }

   // Reads the row's columns from the cursor.
   @Override
   public void loadFromCursor(FlowCursor cursor, Object model) {
      CollectionEntity entity = (CollectionEntity) model;
      // getIntOrDefault gives 0 and getStringOrDefault gives null when the column is absent or
      // NULL, so a partial cursor still loads.
      entity.id = cursor.getIntOrDefault("id");
      entity.setName(cursor.getStringOrDefault("name"));
   }

   @Override
   public Object newInstance() {
      return new CollectionEntity();
   }

   // Binds the insert values starting after the given offset.
   @Override
   public void bindToInsertStatement(DatabaseStatement statement, Object model, int start) {
      CollectionEntity entity = (CollectionEntity) model;
      // With start 0, id goes to placeholder 1 and name to 2, matching the insert query; a larger
      // start lets the caller bind these after other values.
      statement.bindLong(start + 1, entity.id);
      statement.bindStringOrNull(start + 2, entity.name);
   }
}
