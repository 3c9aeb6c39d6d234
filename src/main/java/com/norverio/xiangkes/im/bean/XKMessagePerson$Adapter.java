/*
 * Converts XKMessagePerson objects to and from rows of a six-column SQLite table for DBFlow's
 * ModelAdapter. Saving binds the fields into the insert statement by position, or into
 * ContentValues by column name. Loading reads them back from a Cursor by column name. The id
 * column is the row key. exists and the primary where clauses look rows up by it, and both the
 * insert SQL and the conflict action replace a row that has the same id.
 */
package com.norverio.xiangkes.im.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps XKMessagePerson to its table. The key is the person's id, not an auto-increment column, so
 * the auto-increment methods keep ModelAdapter's defaults.
 */
public final class XKMessagePerson$Adapter extends ModelAdapter<XKMessagePerson> {

  @Override
  public final Class<XKMessagePerson> getModelClass() {
    return XKMessagePerson.class;
  }

  @Override
  public final String getTableName() {
    return XKMessagePerson$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // OR REPLACE: inserting a person whose id is stored already overwrites that row.
    return "INSERT OR REPLACE INTO `XKMessagePerson` (`ID`, `NAME`, `LOGO`, `COMPANY`, `POSITION`, `TYPE`) VALUES (?, ?, ?, ?, ?, ?)";
  }

  /**
   * Indexes 1 to 6 follow the column order of the insert statement. A null String is bound with
   * bindNull because SQLiteStatement.bindString does not accept null.
   */
  @Override
  public final void bindToStatement(SQLiteStatement statement, XKMessagePerson model) {
    if (model.id != null) {
      statement.bindString(1, model.id);
    } else {
      statement.bindNull(1);
    }
    if (model.name != null) {
      statement.bindString(2, model.name);
    } else {
      statement.bindNull(2);
    }
    if (model.logo != null) {
      statement.bindString(3, model.logo);
    } else {
      statement.bindNull(3);
    }
    if (model.company != null) {
      statement.bindString(4, model.company);
    } else {
      statement.bindNull(4);
    }
    if (model.position != null) {
      statement.bindString(5, model.position);
    } else {
      statement.bindNull(5);
    }
    // type is a primitive int, so it is always bound and is 0 when it was never set.
    statement.bindLong(6, model.type);
  }

  /**
   * Fills the same six columns as bindToStatement, keyed by the names in XKMessagePerson$Table. A
   * null String becomes an explicit SQL NULL rather than a missing key.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, XKMessagePerson model) {
    if (model.id != null) {
      contentValues.put(XKMessagePerson$Table.ID, model.id);
    } else {
      contentValues.putNull(XKMessagePerson$Table.ID);
    }
    if (model.name != null) {
      contentValues.put(XKMessagePerson$Table.NAME, model.name);
    } else {
      contentValues.putNull(XKMessagePerson$Table.NAME);
    }
    if (model.logo != null) {
      contentValues.put(XKMessagePerson$Table.LOGO, model.logo);
    } else {
      contentValues.putNull(XKMessagePerson$Table.LOGO);
    }
    if (model.company != null) {
      contentValues.put(XKMessagePerson$Table.COMPANY, model.company);
    } else {
      contentValues.putNull(XKMessagePerson$Table.COMPANY);
    }
    if (model.position != null) {
      contentValues.put(XKMessagePerson$Table.POSITION, model.position);
    } else {
      contentValues.putNull(XKMessagePerson$Table.POSITION);
    }
    contentValues.put(XKMessagePerson$Table.TYPE, model.type);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, XKMessagePerson model) {
    // The key is the person's own id, so inserts carry every column.
    bindToContentValues(contentValues, model);
  }

  @Override
  public final boolean exists(XKMessagePerson model) {
    // A person without an id is never found; saving it inserts a new row.
    return model.id != null
        && new Select().from(XKMessagePerson.class).where(getPrimaryModelWhere(model)).querySingle() != null;
  }

  /**
   * Each column is looked up by name, and getColumnIndex gives -1 when the cursor lacks it. A
   * cursor that carries only some columns therefore leaves the other fields of model as they were.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, XKMessagePerson model) {
    int indexid = cursor.getColumnIndex("id");
    if (indexid != -1) {
      if (cursor.isNull(indexid)) {
        model.id = null;
      } else {
        model.id = cursor.getString(indexid);
      }
    }
    int indexname = cursor.getColumnIndex("name");
    if (indexname != -1) {
      if (cursor.isNull(indexname)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexname);
      }
    }
    int indexlogo = cursor.getColumnIndex("logo");
    if (indexlogo != -1) {
      if (cursor.isNull(indexlogo)) {
        model.logo = null;
      } else {
        model.logo = cursor.getString(indexlogo);
      }
    }
    int indexcompany = cursor.getColumnIndex("company");
    if (indexcompany != -1) {
      if (cursor.isNull(indexcompany)) {
        model.company = null;
      } else {
        model.company = cursor.getString(indexcompany);
      }
    }
    int indexposition = cursor.getColumnIndex("position");
    if (indexposition != -1) {
      if (cursor.isNull(indexposition)) {
        model.position = null;
      } else {
        model.position = cursor.getString(indexposition);
      }
    }
    int indextype = cursor.getColumnIndex("type");
    if (indextype != -1) {
      // type has no isNull check, so a NULL stored in this column is read through getInt, which
      // SQLite cursors return as 0.
      model.type = cursor.getInt(indextype);
    }
  }

  /**
   * Matches the single row whose id equals model.id. exists passes this to its Select.
   */
  @Override
  public final ConditionQueryBuilder<XKMessagePerson> getPrimaryModelWhere(XKMessagePerson model) {
    return new ConditionQueryBuilder<XKMessagePerson>(XKMessagePerson.class, Condition.column(XKMessagePerson$Table.ID).is(model.id));
  }

  @Override
  public final ConditionQueryBuilder<XKMessagePerson> createPrimaryModelWhere() {
    // Same clause as getPrimaryModelWhere, but with a "?" placeholder in place of a real id, so a
    // value can be bound to it later.
    return new ConditionQueryBuilder<XKMessagePerson>(XKMessagePerson.class, Condition.column(XKMessagePerson$Table.ID).is("?"));
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes it harmless to run this on every database open. A table that already
    // exists keeps its rows and its old schema.
    return "CREATE TABLE IF NOT EXISTS `XKMessagePerson`(`id` TEXT PRIMARY KEY, `name` TEXT, `logo` TEXT, `company` TEXT, `position` TEXT, `type` INTEGER);";
  }

  @Override
  public final XKMessagePerson newInstance() {
    return new XKMessagePerson();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE matches the OR REPLACE in getInsertStatementQuery. Both paths overwrite a person on
    // a duplicate id instead of failing.
    return ConflictAction.REPLACE;
  }
}
