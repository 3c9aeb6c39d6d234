// Stands in for DBFlow 2's SqlUtils: runs the SQL the query classes and adapters build, with every
// value bound as a typed argument.
package com.raizlabs.android.dbflow.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

public final class SqlUtils {

    private SqlUtils() {
    }

    /**
     * Wraps a table or column name in backticks unless it is quoted already.
     */
    public static String quote(String name) {
        if (name.startsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }

    /**
     * Runs a SELECT; the caller closes the cursor.
     */
    public static Cursor rawQuery(String sql, final List<Object> args) {
        SQLiteDatabase database = FlowManager.getWritableDatabase();
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                bindArgs(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /**
     * Runs an UPDATE or DELETE and returns the number of rows it changed.
     */
    public static int executeUpdateDelete(String sql, List<Object> args) {
        SQLiteStatement statement = FlowManager.getWritableDatabase().compileStatement(sql);
        try {
            bindArgs(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /**
     * Binds the values in order to the statement's "?" placeholders. A value whose class has a
     * registered type converter (Boolean, the business message) is converted first.
     */
    @SuppressWarnings("unchecked")
    public static void bindArgs(SQLiteProgram program, List<Object> args) {
        // Binding is this stub's own; DBFlow 2 writes the values into the SQL text as escaped
        // literals.
        for (int i = 0; i < args.size(); i++) {
            int index = i + 1;
            Object value = args.get(i);
            if (value != null) {
                TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
                if (converter != null) {
                    value = converter.getDBValue(value);
                }
            }
            if (value == null) {
                program.bindNull(index);
            } else if (value instanceof Float || value instanceof Double
                    || value instanceof java.math.BigDecimal) {
                program.bindDouble(index, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                program.bindLong(index, ((Number) value).longValue());
            } else if (value instanceof byte[]) {
                program.bindBlob(index, (byte[]) value);
            } else {
                program.bindString(index, String.valueOf(value));
            }
        }
    }
}
