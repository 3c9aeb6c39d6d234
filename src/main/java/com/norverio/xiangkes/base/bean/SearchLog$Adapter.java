/*
 * Translates between SearchLog objects and rows of the SearchLog table for DBFlow. New rows go in
 * through a prepared statement with three parameters, other writes use ContentValues, and
 * loadFromCursor copies a row back into a model. A row is identified only by its auto-increment
 * localId: updateAutoIncrement stores the id SQLite assigns on insert, exists() checks it, and
 * both where-clause builders match on it. getCreationQuery defines the table that these statements
 * expect.
 */
package com.norverio.xiangkes.base.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps SearchLog to its table. No column is unique, so every insert adds a row.
 */
public final class SearchLog$Adapter extends ModelAdapter<SearchLog> {

  @Override
  public Class<SearchLog> getModelClass() {
    return SearchLog.class;
  }

  @Override
  public String getTableName() {
    return SearchLog$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // localId is left out so SQLite assigns it.
    return "INSERT INTO `SearchLog` (`CONTENT`, `TYPE`, `UID`) VALUES (?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, SearchLog model) {
    // Parameter indexes 1 to 3 follow the column order of the insert statement (content, type,
    // uid); a null string is bound as SQL NULL because bindString does not accept null.
    if (model.content != null) {
      statement.bindString(1, model.content);
    } else {
      statement.bindNull(1);
    }
    statement.bindLong(2, model.type);
    if (model.uid != null) {
      statement.bindString(3, model.uid);
    } else {
      statement.bindNull(3);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, SearchLog model) {
    if (model.content != null) {
      contentValues.put(SearchLog$Table.CONTENT, model.content);
    } else {
      contentValues.putNull(SearchLog$Table.CONTENT);
    }
    contentValues.put(SearchLog$Table.TYPE, model.type);
    if (model.uid != null) {
      contentValues.put(SearchLog$Table.UID, model.uid);
    } else {
      contentValues.putNull(SearchLog$Table.UID);
    }
    // Unlike bindToInsertValues, this set also carries localId, so the values keep the row's own
    // key.
    contentValues.put(SearchLog$Table.LOCALID, model.localId);
  }

  /**
   * Same values as bindToContentValues but without localId, so an insert made from them lets
   * SQLite pick the key.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, SearchLog model) {
    if (model.content != null) {
      contentValues.put(SearchLog$Table.CONTENT, model.content);
    } else {
      contentValues.putNull(SearchLog$Table.CONTENT);
    }
    contentValues.put(SearchLog$Table.TYPE, model.type);
    if (model.uid != null) {
      contentValues.put(SearchLog$Table.UID, model.uid);
    } else {
      contentValues.putNull(SearchLog$Table.UID);
    }
  }

  @Override
  public boolean exists(SearchLog model) {
    // AUTOINCREMENT ids start at 1, so a positive localId means the model came from an insert or
    // was read from a row.
    return model.localId > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, SearchLog model) {
    // Each column is read only when the cursor has it, because getColumnIndex gives -1 otherwise;
    // a query that selects fewer columns leaves the other fields as they were.
    int indexcontent = cursor.getColumnIndex("content");
    if (indexcontent != -1) {
      if (cursor.isNull(indexcontent)) {
        model.content = null;
      } else {
        model.content = cursor.getString(indexcontent);
      }
    }
    int indextype = cursor.getColumnIndex("type");
    if (indextype != -1) {
      model.type = cursor.getInt(indextype);
    }
    int indexuid = cursor.getColumnIndex("uid");
    if (indexuid != -1) {
      if (cursor.isNull(indexuid)) {
        model.uid = null;
      } else {
        model.uid = cursor.getString(indexuid);
      }
    }
    int indexlocalId = cursor.getColumnIndex("localId");
    if (indexlocalId != -1) {
      model.localId = cursor.getInt(indexlocalId);
    }
  }

  @Override
  public void updateAutoIncrement(SearchLog model, long id) {
    // The cast to int keeps ids up to 2147483647 unchanged.
    model.localId = (int) id;
  }

  @Override
  public long getAutoIncrementingId(SearchLog model) {
    return model.localId;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "localId";
  }

  @Override
  public ConditionQueryBuilder<SearchLog> getPrimaryModelWhere(SearchLog model) {
    // Matches just this model's row; for example, localId 5 gives a condition of localId = 5.
    return new ConditionQueryBuilder<SearchLog>(SearchLog.class, Condition.column(SearchLog$Table.LOCALID).is(model.localId));
  }

  @Override
  public ConditionQueryBuilder<SearchLog> createPrimaryModelWhere() {
    // The same condition with "?" in place of a concrete localId.
    return new ConditionQueryBuilder<SearchLog>(SearchLog.class, Condition.column(SearchLog$Table.LOCALID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // Column names are lower case here and upper case in the insert statement; SQLite matches
    // column names without regard to case.
    return "CREATE TABLE IF NOT EXISTS `SearchLog`(`content` TEXT, `type` INTEGER, `uid` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT);";
  }

  @Override
  public final SearchLog newInstance() {
    return new SearchLog();
  }
}
