// Stands in for DBFlow 2's ModelAdapter: the base of the generated <Model>$Adapter classes, which
// map a model to its table; also does the row-level save and delete.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SqlUtils;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ModelAdapter<ModelClass> {

    public abstract Class<ModelClass> getModelClass();

    public abstract String getTableName();

    /**
     * The INSERT with one "?" per value that {@link #bindToStatement} binds.
     */
    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, ModelClass model);

    /**
     * All columns, including the primary key; used for updates.
     */
    public abstract void bindToContentValues(ContentValues contentValues, ModelClass model);

    /**
     * All columns except an auto-increment key.
     */
    public abstract void bindToInsertValues(ContentValues contentValues, ModelClass model);

    public abstract boolean exists(ModelClass model);

    public abstract void loadFromCursor(Cursor cursor, ModelClass model);

    /**
     * The WHERE clause that finds this model's row.
     */
    public abstract ConditionQueryBuilder<ModelClass> getPrimaryModelWhere(ModelClass model);

    /**
     * The primary-key WHERE clause with a "?" in place of the key.
     */
    public abstract ConditionQueryBuilder<ModelClass> createPrimaryModelWhere();

    public abstract String getCreationQuery();

    public abstract ModelClass newInstance();

    /**
     * Stores the row id SQLite assigned on insert; models without an auto-increment key ignore it.
     */
    public void updateAutoIncrement(ModelClass model, long id) {
    }

    /**
     * The auto-increment key of the model; 0 when the table has none.
     */
    public long getAutoIncrementingId(ModelClass model) {
        return 0;
    }

    /**
     * The auto-increment key column, or null when the table has none.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    /**
     * The conflict clause of {@link #getInsertStatementQuery()}; NONE leaves the table's own rule.
     */
    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.NONE;
    }

    /**
     * Updates the model's row when it exists (inserting it if the update finds no row), otherwise
     * inserts it.
     */
    final void save(ModelClass model) {
        if (exists(model) && update(model) > 0) {
            return;
        }
        insert(model);
    }

    private void insert(ModelClass model) {
        // Compiled before binding: the bind methods may save related models first.
        SQLiteStatement statement = FlowManager.getWritableDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToStatement(statement, model);
            long id = statement.executeInsert();
            if (id != -1 && getAutoIncrementingColumnName() != null) {
                updateAutoIncrement(model, id);
            }
        } finally {
            statement.close();
        }
    }

    /**
     * Writes every column of the model to its row; returns the number of rows changed.
     */
    private int update(ModelClass model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder("UPDATE ").append(SqlUtils.quote(getTableName())).append(" SET ");
        boolean first = true;
        for (Map.Entry<String, Object> entry : values.valueSet()) {
            if (!first) {
                query.append(", ");
            }
            first = false;
            query.append(SqlUtils.quote(entry.getKey())).append(" = ?");
            args.add(entry.getValue());
        }
        appendWhere(query, args, getPrimaryModelWhere(model));
        return SqlUtils.executeUpdateDelete(query.toString(), args);
    }

    /**
     * Deletes the model's row; an auto-increment key is reset to 0, so a later save inserts again.
     */
    final void delete(ModelClass model) {
        List<Object> args = new ArrayList<>();
        StringBuilder query = new StringBuilder("DELETE FROM ").append(SqlUtils.quote(getTableName()));
        appendWhere(query, args, getPrimaryModelWhere(model));
        SqlUtils.executeUpdateDelete(query.toString(), args);
        if (getAutoIncrementingColumnName() != null) {
            updateAutoIncrement(model, 0);
        }
    }

    private static void appendWhere(StringBuilder query, List<Object> args, ConditionQueryBuilder<?> where) {
        if (where.isEmpty()) {
            throw new IllegalStateException("A primary key condition is needed");
        }
        query.append(" WHERE ");
        where.appendTo(query, args);
    }
}
