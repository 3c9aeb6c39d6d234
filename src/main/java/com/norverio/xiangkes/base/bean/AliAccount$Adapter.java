/*
 * Maps AliAccount objects to and from the AliAccount SQLite table for DBFlow. Writes go either
 * through the insert statement, bound by position, or through ContentValues keyed by the
 * AliAccount$Table names. Reads copy cursor columns back by name. localId is the auto-increment
 * key, and exists, the primary-key where clause and updateAutoIncrement all depend on it.
 */
package com.norverio.xiangkes.base.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class AliAccount$Adapter extends ModelAdapter<AliAccount> {

  @Override
  public Class<AliAccount> getModelClass() {
    return AliAccount.class;
  }

  @Override
  public String getTableName() {
    return AliAccount$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // localId is left out so that SQLite assigns it. OR REPLACE overrides the column's ON CONFLICT
    // FAIL, so inserting a second row with userId u1 deletes the first u1 row and stores a new one
    // with a new localId.
    return "INSERT OR REPLACE INTO `AliAccount` (`USERID`, `ALIWITHDRAWACCOUNT`, `ALIWITHDRAWNAME`) VALUES (?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, AliAccount model) {
    if (model.userId != null) {
      statement.bindString(1, model.userId);
    } else {
      statement.bindNull(1);
    }
    if (model.aliWithdrawAccount != null) {
      statement.bindString(2, model.aliWithdrawAccount);
    } else {
      statement.bindNull(2);
    }
    if (model.aliWithdrawName != null) {
      statement.bindString(3, model.aliWithdrawName);
    } else {
      statement.bindNull(3);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, AliAccount model) {
    if (model.userId != null) {
      contentValues.put(AliAccount$Table.USERID, model.userId);
    } else {
      contentValues.putNull(AliAccount$Table.USERID);
    }
    if (model.aliWithdrawAccount != null) {
      contentValues.put(AliAccount$Table.ALIWITHDRAWACCOUNT, model.aliWithdrawAccount);
    } else {
      contentValues.putNull(AliAccount$Table.ALIWITHDRAWACCOUNT);
    }
    if (model.aliWithdrawName != null) {
      contentValues.put(AliAccount$Table.ALIWITHDRAWNAME, model.aliWithdrawName);
    } else {
      contentValues.putNull(AliAccount$Table.ALIWITHDRAWNAME);
    }
    contentValues.put(AliAccount$Table.LOCALID, model.localId);
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, AliAccount model) {
    if (model.userId != null) {
      contentValues.put(AliAccount$Table.USERID, model.userId);
    } else {
      contentValues.putNull(AliAccount$Table.USERID);
    }
    if (model.aliWithdrawAccount != null) {
      contentValues.put(AliAccount$Table.ALIWITHDRAWACCOUNT, model.aliWithdrawAccount);
    } else {
      contentValues.putNull(AliAccount$Table.ALIWITHDRAWACCOUNT);
    }
    if (model.aliWithdrawName != null) {
      contentValues.put(AliAccount$Table.ALIWITHDRAWNAME, model.aliWithdrawName);
    } else {
      contentValues.putNull(AliAccount$Table.ALIWITHDRAWNAME);
    }
  }

  @Override
  public boolean exists(AliAccount model) {
    return model.localId > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, AliAccount model) {
    int indexuserId = cursor.getColumnIndex("userId");
    if(indexuserId != -1) {
      if(cursor.isNull(indexuserId)) {
        model.userId = null;
      } else {
        model.userId = cursor.getString(indexuserId);
      }
    }
    int indexaliWithdrawAccount = cursor.getColumnIndex("aliWithdrawAccount");
    if(indexaliWithdrawAccount != -1) {
      if(cursor.isNull(indexaliWithdrawAccount)) {
        model.aliWithdrawAccount = null;
      } else {
        model.aliWithdrawAccount = cursor.getString(indexaliWithdrawAccount);
      }
    }
    int indexaliWithdrawName = cursor.getColumnIndex("aliWithdrawName");
    if(indexaliWithdrawName != -1) {
      if(cursor.isNull(indexaliWithdrawName)) {
        model.aliWithdrawName = null;
      } else {
        model.aliWithdrawName = cursor.getString(indexaliWithdrawName);
      }
    }
    int indexlocalId = cursor.getColumnIndex("localId");
    if(indexlocalId != -1) {
      model.localId = cursor.getInt(indexlocalId);
    }
  }

  @Override
  public void updateAutoIncrement(AliAccount model, long id) {
    model.localId = (int) id;
  }

  @Override
  public long getAutoIncrementingId(AliAccount model) {
    return model.localId;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "localId";
  }

  @Override
  public ConditionQueryBuilder<AliAccount> getPrimaryModelWhere(AliAccount model) {
    return new ConditionQueryBuilder<AliAccount>(AliAccount.class, Condition.column(AliAccount$Table.LOCALID).is(model.localId));
  }

  @Override
  public ConditionQueryBuilder<AliAccount> createPrimaryModelWhere() {
    // Uses a ? placeholder in place of a real localId, for a statement whose value is bound
    // separately.
    return new ConditionQueryBuilder<AliAccount>(AliAccount.class, Condition.column(AliAccount$Table.LOCALID).is("?"));
  }

  @Override
  public String getCreationQuery() {
    // userId is unique and the table is keyed on localId. The column names here match the strings
    // loadFromCursor looks up.
    return "CREATE TABLE IF NOT EXISTS `AliAccount`(`userId` TEXT UNIQUE ON CONFLICT FAIL, `aliWithdrawAccount` TEXT, `aliWithdrawName` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT);";
  }

  @Override
  public final AliAccount newInstance() {
    return new AliAccount();
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE on conflict matches the OR REPLACE in the insert query.
    return ConflictAction.REPLACE;
  }  
  
}
