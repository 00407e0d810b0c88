package com.raizlabs.android.dbflow.structure;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Stand-in for DBFlow's model adapter: the table's SQL and binders come from the subclass; save
 * updates a row that exists and inserts one that does not.
 */
public abstract class ModelAdapter {
    public final DatabaseDefinition definition;

    public ModelAdapter(DatabaseDefinition definition) {
        this.definition = definition;
    }

    /** The model class. */
    public abstract Class<?> getModelClass();

    /** A new, empty model. */
    public abstract Object newInstance();

    /** The INSERT statement. */
    public abstract String getInsertStatementQuery();

    /** The CREATE TABLE statement. */
    public abstract String getCreationQuery();

    /** The quoted table name. */
    public abstract String getTableName();

    /** The UPDATE statement. */
    public abstract String getUpdateStatementQuery();

    /** Binds the UPDATE statement. */
    public abstract void bindToUpdateStatement(DatabaseStatement statement, Object model);

    /** Binds the INSERT values after the given offset. */
    public abstract void bindToInsertStatement(DatabaseStatement statement, Object model, int start);

    /** Whether the model's row exists. */
    public abstract boolean exists(Object model, DatabaseWrapper wrapper);

    /** The model's primary key condition. */
    public abstract OperatorGroup getPrimaryConditionClause(Object model);

    /** Reads the model's columns from the cursor. */
    public abstract void loadFromCursor(FlowCursor cursor, Object model);

    /**
     * An UPDATE that changes no row is not followed by an INSERT here, unlike DBFlow, which
     * inserts when the update fails.
     */
    public void save(Object model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            DatabaseStatement statement = new DatabaseStatement(wrapper.database.compileStatement(getUpdateStatementQuery()));
            bindToUpdateStatement(statement, model);
            statement.statement.executeUpdateDelete();
        } else {
            DatabaseStatement statement = new DatabaseStatement(wrapper.database.compileStatement(getInsertStatementQuery()));
            bindToInsertStatement(statement, model, 0);
            statement.statement.executeInsert();
        }
    }

    public Object load(Cursor cursor) {
        Object model = newInstance();
        loadFromCursor(new FlowCursor(cursor), model);
        return model;
    }
}
