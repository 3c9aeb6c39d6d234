/*
 * Moves a WalletDetail's user id, balance and pay-password flag between the model and SQLite rows
 * for DBFlow. The boolean goes through DBFlow's Boolean type converter in both directions, stored
 * as an integer. Rows are keyed by the auto-increment localId, which exists() and both
 * where-clause builders use. The unique userId column, together with the REPLACE conflict
 * handling, makes a second insert for the same user take the place of the old row.
 */
package com.norverio.xiangkes.base.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps WalletDetail to its table. Column order in the insert statement and bindToStatement must
 * stay aligned.
 */
public final class WalletDetail$Adapter extends ModelAdapter<WalletDetail> {

  @Override
  public Class<WalletDetail> getModelClass() {
    return WalletDetail.class;
  }

  @Override
  public String getTableName() {
    return WalletDetail$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // localId is left out so SQLite assigns it. OR REPLACE lets a new row for a user replace that
    // user's cached row instead of failing on the unique userId.
    return "INSERT OR REPLACE INTO `WalletDetail` (`USERID`, `BALANCE`, `EXISTPASSWORD`) VALUES (?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, WalletDetail model) {
    if (model.userId != null) {
      statement.bindString(1, model.userId);
    } else {
      statement.bindNull(1);
    }
    statement.bindDouble(2, model.balance);
    // The converter's result is cast to Integer and bound as a long; if the converter yields null,
    // the column is bound as NULL.
    Object modelexistPassword = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.existPassword);
    if (modelexistPassword != null) {
      statement.bindLong(3, (Integer) modelexistPassword);
    } else {
      statement.bindNull(3);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, WalletDetail model) {
    if (model.userId != null) {
      contentValues.put(WalletDetail$Table.USERID, model.userId);
    } else {
      contentValues.putNull(WalletDetail$Table.USERID);
    }
    contentValues.put(WalletDetail$Table.BALANCE, model.balance);
    Object modelexistPassword = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.existPassword);
    if (modelexistPassword != null) {
      contentValues.put(WalletDetail$Table.EXISTPASSWORD, (Integer) modelexistPassword);
    } else {
      contentValues.putNull(WalletDetail$Table.EXISTPASSWORD);
    }
    // Unlike bindToInsertValues, this set also carries localId, so the values keep the row's own
    // key.
    contentValues.put(WalletDetail$Table.LOCALID, model.localId);
  }

  /**
   * Same values as bindToContentValues but without localId, so SQLite assigns the key on insert.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, WalletDetail model) {
    if (model.userId != null) {
      contentValues.put(WalletDetail$Table.USERID, model.userId);
    } else {
      contentValues.putNull(WalletDetail$Table.USERID);
    }
    contentValues.put(WalletDetail$Table.BALANCE, model.balance);
    Object modelexistPassword = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.existPassword);
    if (modelexistPassword != null) {
      contentValues.put(WalletDetail$Table.EXISTPASSWORD, (Integer) modelexistPassword);
    } else {
      contentValues.putNull(WalletDetail$Table.EXISTPASSWORD);
    }
  }

  @Override
  public boolean exists(WalletDetail model) {
    // AUTOINCREMENT ids start at 1, so a positive localId means the model was inserted or read
    // from a row.
    return model.localId > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, WalletDetail model) {
    // Each column is read only when the cursor has it (getColumnIndex gives -1 otherwise), so
    // fields missing from a query stay as they were.
    int indexuserId = cursor.getColumnIndex("userId");
    if (indexuserId != -1) {
      if (cursor.isNull(indexuserId)) {
        model.userId = null;
      } else {
        model.userId = cursor.getString(indexuserId);
      }
    }
    int indexbalance = cursor.getColumnIndex("balance");
    if (indexbalance != -1) {
      model.balance = cursor.getDouble(indexbalance);
    }
    int indexexistPassword = cursor.getColumnIndex("existPassword");
    if (indexexistPassword != -1) {
      // The stored integer goes back through the same Boolean converter, so the value that
      // bindToStatement wrote comes back as the boolean.
      model.existPassword = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexexistPassword));
    }
    int indexlocalId = cursor.getColumnIndex("localId");
    if (indexlocalId != -1) {
      model.localId = cursor.getInt(indexlocalId);
    }
  }

  @Override
  public void updateAutoIncrement(WalletDetail model, long id) {
    // The cast to int keeps ids up to 2147483647 unchanged.
    model.localId = (int) id;
  }

  @Override
  public long getAutoIncrementingId(WalletDetail model) {
    return model.localId;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "localId";
  }

  /**
   * REPLACE deletes the conflicting row and inserts a new one with a new localId, so a model still
   * holding the old localId no longer matches any row.
   */
  @Override
  public ConditionQueryBuilder<WalletDetail> getPrimaryModelWhere(WalletDetail model) {
    return new ConditionQueryBuilder<WalletDetail>(WalletDetail.class, Condition.column(WalletDetail$Table.LOCALID).is(model.localId));
  }

  @Override
  public ConditionQueryBuilder<WalletDetail> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<WalletDetail>(WalletDetail.class, Condition.column(WalletDetail$Table.LOCALID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // The column says ON CONFLICT FAIL, but in SQLite the conflict clause of an INSERT statement
    // takes precedence, so OR REPLACE applies to inserts.
    return "CREATE TABLE IF NOT EXISTS `WalletDetail`(`userId` TEXT UNIQUE ON CONFLICT FAIL, `balance` REAL, `existPassword` INTEGER, `localId` INTEGER PRIMARY KEY AUTOINCREMENT);";
  }

  @Override
  public final WalletDetail newInstance() {
    return new WalletDetail();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // This is the conflict action DBFlow is given for inserts of this model, matching the OR
    // REPLACE in the prepared insert statement.
    return ConflictAction.REPLACE;
  }
}
