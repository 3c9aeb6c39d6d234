/*
 * Maps User objects to and from the SQLite table User for the DBFlow library. It supplies the
 * CREATE TABLE text, the insert SQL and its parameter binding, ContentValues for full and
 * insert-only writes, and a cursor reader. Column names come from User$Table. Each stored field
 * except localId appears in the same order across the insert column list, the bind positions and
 * the ContentValues methods. The row key is the auto-incremented localId: the adapter writes it
 * back into the model after an insert, and uses it to decide whether a row exists and to build the
 * primary-key where clause. Inserts replace on conflict, both in the SQL text and in the declared
 * conflict action.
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
 * Final and holds no fields: every method reads or writes only the model passed in, so one
 * instance can serve any number of rows.
 */
public final class User$Adapter extends ModelAdapter<User> {

  @Override
  public Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public String getTableName() {
    return User$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Lists 32 columns, every column of the table except localId, so SQLite assigns localId
    // itself. The 32 placeholders are filled by position in bindToStatement in exactly this order.
    // Because the statement says OR REPLACE, that clause overrides the column's ON CONFLICT FAIL
    // on serverId. Inserting a User whose serverId already exists deletes the old row and writes a
    // new one, which gets a new localId.
    return "INSERT OR REPLACE INTO `User` (`USAGEJSON`, `NAME`, `EXPERT`, `APPLY`, `USERTYPE`, `USERVERIFYSTATUS`, `RESVERIFYSTATUS`, `COMPANYTYPE`, `COMPANYVERIFYSTATUS`, `COMPANYID`, `COMPANYLOGO`, `POSITION`, `COMPANY`, `CITY`, `CITYID`, `AVATAR`, `CERTIFICATIONIMG`, `PHONE`, `ISENTERPRISE`, `ORGANIZATION`, `BUSINESS`, `INFOCOMPLETEPERCENTAGE`, `BERRY`, `FOLLOW`, `ORGOPERATER`, `FANS`, `ARTICLE`, `BALANCE`, `SEX`, `SERVERID`, `NEED_V`, `INVITECODE`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Fills the 32 placeholders of the insert query by position, so index n here must match the nth
   * column in getInsertStatementQuery. Moving a column in one place without the other writes
   * values into the wrong columns. Each String field binds NULL when null, since bindString
   * rejects null; int fields bind as long and balance as double.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement, User model) {
    if (model.usageJson != null) {
      statement.bindString(1, model.usageJson);
    } else {
      statement.bindNull(1);
    }
    if (model.name != null) {
      statement.bindString(2, model.name);
    } else {
      statement.bindNull(2);
    }
    // The seven int fields from expert to companyVerifyStatus are primitives, so they have no null
    // case and always bind a number, 0 by default.
    statement.bindLong(3, model.expert);
    statement.bindLong(4, model.apply);
    statement.bindLong(5, model.userType);
    statement.bindLong(6, model.userVerifyStatus);
    statement.bindLong(7, model.resVerifyStatus);
    statement.bindLong(8, model.companyType);
    statement.bindLong(9, model.companyVerifyStatus);
    if (model.companyId != null) {
      statement.bindString(10, model.companyId);
    } else {
      statement.bindNull(10);
    }
    if (model.companyLogo != null) {
      statement.bindString(11, model.companyLogo);
    } else {
      statement.bindNull(11);
    }
    if (model.position != null) {
      statement.bindString(12, model.position);
    } else {
      statement.bindNull(12);
    }
    if (model.company != null) {
      statement.bindString(13, model.company);
    } else {
      statement.bindNull(13);
    }
    if (model.city != null) {
      statement.bindString(14, model.city);
    } else {
      statement.bindNull(14);
    }
    if (model.cityId != null) {
      statement.bindString(15, model.cityId);
    } else {
      statement.bindNull(15);
    }
    if (model.avatar != null) {
      statement.bindString(16, model.avatar);
    } else {
      statement.bindNull(16);
    }
    if (model.certificationImg != null) {
      statement.bindString(17, model.certificationImg);
    } else {
      statement.bindNull(17);
    }
    if (model.phone != null) {
      statement.bindString(18, model.phone);
    } else {
      statement.bindNull(18);
    }
    // The Boolean converter turns isEnterprise, autoboxed from the primitive field, into its
    // database value. The result is cast to Integer, so the converter has to return an Integer or
    // a ClassCastException follows; a null result binds NULL.
    Object tmp = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isEnterprise);
    if (tmp != null) {
      statement.bindLong(19, ((Integer) tmp).intValue());
    } else {
      statement.bindNull(19);
    }
    if (model.organization != null) {
      statement.bindString(20, model.organization);
    } else {
      statement.bindNull(20);
    }
    if (model.business != null) {
      statement.bindString(21, model.business);
    } else {
      statement.bindNull(21);
    }
    statement.bindLong(22, model.infoCompletePercentage);
    statement.bindLong(23, model.berry);
    statement.bindLong(24, model.follow);
    if (model.orgoperater != null) {
      statement.bindString(25, model.orgoperater);
    } else {
      statement.bindNull(25);
    }
    statement.bindLong(26, model.fans);
    statement.bindLong(27, model.article);
    // balance is the one REAL column, bound as a double.
    statement.bindDouble(28, model.balance);
    statement.bindLong(29, model.sex);
    if (model.serverId != null) {
      statement.bindString(30, model.serverId);
    } else {
      statement.bindNull(30);
    }
    // Position 31 follows serverId directly because localId, which sits between them in the table,
    // is not part of the insert list.
    statement.bindLong(31, model.need_v);
    if (model.inviteCode != null) {
      statement.bindString(32, model.inviteCode);
    } else {
      statement.bindNull(32);
    }
  }

  /**
   * Full set of column values under the names in User$Table, including localId, unlike
   * bindToInsertValues. Null Strings go in as explicit NULLs rather than being left out.
   */
  @Override
  public void bindToContentValues(ContentValues values, User model) {
    if (model.usageJson != null) {
      values.put(User$Table.USAGEJSON, model.usageJson);
    } else {
      values.putNull(User$Table.USAGEJSON);
    }
    if (model.name != null) {
      values.put(User$Table.NAME, model.name);
    } else {
      values.putNull(User$Table.NAME);
    }
    values.put(User$Table.EXPERT, model.expert);
    values.put(User$Table.APPLY, model.apply);
    values.put(User$Table.USERTYPE, model.userType);
    values.put(User$Table.USERVERIFYSTATUS, model.userVerifyStatus);
    values.put(User$Table.RESVERIFYSTATUS, model.resVerifyStatus);
    values.put(User$Table.COMPANYTYPE, model.companyType);
    values.put(User$Table.COMPANYVERIFYSTATUS, model.companyVerifyStatus);
    if (model.companyId != null) {
      values.put(User$Table.COMPANYID, model.companyId);
    } else {
      values.putNull(User$Table.COMPANYID);
    }
    if (model.companyLogo != null) {
      values.put(User$Table.COMPANYLOGO, model.companyLogo);
    } else {
      values.putNull(User$Table.COMPANYLOGO);
    }
    if (model.position != null) {
      values.put(User$Table.POSITION, model.position);
    } else {
      values.putNull(User$Table.POSITION);
    }
    if (model.company != null) {
      values.put(User$Table.COMPANY, model.company);
    } else {
      values.putNull(User$Table.COMPANY);
    }
    if (model.city != null) {
      values.put(User$Table.CITY, model.city);
    } else {
      values.putNull(User$Table.CITY);
    }
    if (model.cityId != null) {
      values.put(User$Table.CITYID, model.cityId);
    } else {
      values.putNull(User$Table.CITYID);
    }
    if (model.avatar != null) {
      values.put(User$Table.AVATAR, model.avatar);
    } else {
      values.putNull(User$Table.AVATAR);
    }
    if (model.certificationImg != null) {
      values.put(User$Table.CERTIFICATIONIMG, model.certificationImg);
    } else {
      values.putNull(User$Table.CERTIFICATIONIMG);
    }
    if (model.phone != null) {
      values.put(User$Table.PHONE, model.phone);
    } else {
      values.putNull(User$Table.PHONE);
    }
    // Same Boolean-to-Integer conversion as in bindToStatement; the cast picks the
    // ContentValues.put(String, Integer) overload.
    Object tmp = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isEnterprise);
    if (tmp != null) {
      values.put(User$Table.ISENTERPRISE, (Integer) tmp);
    } else {
      values.putNull(User$Table.ISENTERPRISE);
    }
    if (model.organization != null) {
      values.put(User$Table.ORGANIZATION, model.organization);
    } else {
      values.putNull(User$Table.ORGANIZATION);
    }
    if (model.business != null) {
      values.put(User$Table.BUSINESS, model.business);
    } else {
      values.putNull(User$Table.BUSINESS);
    }
    values.put(User$Table.INFOCOMPLETEPERCENTAGE, model.infoCompletePercentage);
    values.put(User$Table.BERRY, model.berry);
    values.put(User$Table.FOLLOW, model.follow);
    if (model.orgoperater != null) {
      values.put(User$Table.ORGOPERATER, model.orgoperater);
    } else {
      values.putNull(User$Table.ORGOPERATER);
    }
    values.put(User$Table.FANS, model.fans);
    values.put(User$Table.ARTICLE, model.article);
    values.put(User$Table.BALANCE, model.balance);
    values.put(User$Table.SEX, model.sex);
    if (model.serverId != null) {
      values.put(User$Table.SERVERID, model.serverId);
    } else {
      values.putNull(User$Table.SERVERID);
    }
    // localId is written only here and not in bindToInsertValues, so these values carry the row's
    // key; for a model never inserted that key is 0.
    values.put(User$Table.LOCALID, model.localId);
    values.put(User$Table.NEED_V, model.need_v);
    if (model.inviteCode != null) {
      values.put(User$Table.INVITECODE, model.inviteCode);
    } else {
      values.putNull(User$Table.INVITECODE);
    }
  }

  /**
   * Identical to bindToContentValues except that localId is left out. An insert built from these
   * values lets AUTOINCREMENT choose the key instead of writing the model's current localId, which
   * is 0 for a new User.
   */
  @Override
  public void bindToInsertValues(ContentValues values, User model) {
    if (model.usageJson != null) {
      values.put(User$Table.USAGEJSON, model.usageJson);
    } else {
      values.putNull(User$Table.USAGEJSON);
    }
    if (model.name != null) {
      values.put(User$Table.NAME, model.name);
    } else {
      values.putNull(User$Table.NAME);
    }
    values.put(User$Table.EXPERT, model.expert);
    values.put(User$Table.APPLY, model.apply);
    values.put(User$Table.USERTYPE, model.userType);
    values.put(User$Table.USERVERIFYSTATUS, model.userVerifyStatus);
    values.put(User$Table.RESVERIFYSTATUS, model.resVerifyStatus);
    values.put(User$Table.COMPANYTYPE, model.companyType);
    values.put(User$Table.COMPANYVERIFYSTATUS, model.companyVerifyStatus);
    if (model.companyId != null) {
      values.put(User$Table.COMPANYID, model.companyId);
    } else {
      values.putNull(User$Table.COMPANYID);
    }
    if (model.companyLogo != null) {
      values.put(User$Table.COMPANYLOGO, model.companyLogo);
    } else {
      values.putNull(User$Table.COMPANYLOGO);
    }
    if (model.position != null) {
      values.put(User$Table.POSITION, model.position);
    } else {
      values.putNull(User$Table.POSITION);
    }
    if (model.company != null) {
      values.put(User$Table.COMPANY, model.company);
    } else {
      values.putNull(User$Table.COMPANY);
    }
    if (model.city != null) {
      values.put(User$Table.CITY, model.city);
    } else {
      values.putNull(User$Table.CITY);
    }
    if (model.cityId != null) {
      values.put(User$Table.CITYID, model.cityId);
    } else {
      values.putNull(User$Table.CITYID);
    }
    if (model.avatar != null) {
      values.put(User$Table.AVATAR, model.avatar);
    } else {
      values.putNull(User$Table.AVATAR);
    }
    if (model.certificationImg != null) {
      values.put(User$Table.CERTIFICATIONIMG, model.certificationImg);
    } else {
      values.putNull(User$Table.CERTIFICATIONIMG);
    }
    if (model.phone != null) {
      values.put(User$Table.PHONE, model.phone);
    } else {
      values.putNull(User$Table.PHONE);
    }
    Object tmp = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isEnterprise);
    if (tmp != null) {
      values.put(User$Table.ISENTERPRISE, (Integer) tmp);
    } else {
      values.putNull(User$Table.ISENTERPRISE);
    }
    if (model.organization != null) {
      values.put(User$Table.ORGANIZATION, model.organization);
    } else {
      values.putNull(User$Table.ORGANIZATION);
    }
    if (model.business != null) {
      values.put(User$Table.BUSINESS, model.business);
    } else {
      values.putNull(User$Table.BUSINESS);
    }
    values.put(User$Table.INFOCOMPLETEPERCENTAGE, model.infoCompletePercentage);
    values.put(User$Table.BERRY, model.berry);
    values.put(User$Table.FOLLOW, model.follow);
    if (model.orgoperater != null) {
      values.put(User$Table.ORGOPERATER, model.orgoperater);
    } else {
      values.putNull(User$Table.ORGOPERATER);
    }
    values.put(User$Table.FANS, model.fans);
    values.put(User$Table.ARTICLE, model.article);
    values.put(User$Table.BALANCE, model.balance);
    values.put(User$Table.SEX, model.sex);
    if (model.serverId != null) {
      values.put(User$Table.SERVERID, model.serverId);
    } else {
      values.putNull(User$Table.SERVERID);
    }
    // need_v goes straight after serverId; this method has no localId entry.
    values.put(User$Table.NEED_V, model.need_v);
    if (model.inviteCode != null) {
      values.put(User$Table.INVITECODE, model.inviteCode);
    } else {
      values.putNull(User$Table.INVITECODE);
    }
  }

  /**
   * A row counts as stored only when localId is positive. A new User keeps the int default 0 until
   * updateAutoIncrement sets the id SQLite assigned, e.g. 7, after which this returns true.
   * Setting localId through setLocalId changes the answer without touching the database.
   */
  @Override
  public boolean exists(User model) {
    return model.localId > 0;
  }

  /**
   * Copies columns from the cursor's current row into the given model. Each column is looked up by
   * name, so the cursor may hold any subset of columns in any order; a missing column (index -1)
   * leaves that field as it was. String columns become null on SQL NULL. Int and double columns
   * are read without an isNull check, so what a NULL yields there is up to the cursor.
   */
  @Override
  public void loadFromCursor(Cursor cursor, User model) {
    int index_USAGEJSON = cursor.getColumnIndex("usageJson");
    if (index_USAGEJSON != -1) {
      if (cursor.isNull(index_USAGEJSON)) {
        model.usageJson = null;
      } else {
        model.usageJson = cursor.getString(index_USAGEJSON);
      }
    }
    int index_NAME = cursor.getColumnIndex("name");
    if (index_NAME != -1) {
      if (cursor.isNull(index_NAME)) {
        model.name = null;
      } else {
        model.name = cursor.getString(index_NAME);
      }
    }
    int index_EXPERT = cursor.getColumnIndex("expert");
    if (index_EXPERT != -1) {
      model.expert = cursor.getInt(index_EXPERT);
    }
    int index_APPLY = cursor.getColumnIndex("apply");
    if (index_APPLY != -1) {
      model.apply = cursor.getInt(index_APPLY);
    }
    int index_USERTYPE = cursor.getColumnIndex("userType");
    if (index_USERTYPE != -1) {
      model.userType = cursor.getInt(index_USERTYPE);
    }
    int index_USERVERIFYSTATUS = cursor.getColumnIndex("userVerifyStatus");
    if (index_USERVERIFYSTATUS != -1) {
      model.userVerifyStatus = cursor.getInt(index_USERVERIFYSTATUS);
    }
    int index_RESVERIFYSTATUS = cursor.getColumnIndex("resVerifyStatus");
    if (index_RESVERIFYSTATUS != -1) {
      model.resVerifyStatus = cursor.getInt(index_RESVERIFYSTATUS);
    }
    int index_COMPANYTYPE = cursor.getColumnIndex("companyType");
    if (index_COMPANYTYPE != -1) {
      model.companyType = cursor.getInt(index_COMPANYTYPE);
    }
    int index_COMPANYVERIFYSTATUS = cursor.getColumnIndex("companyVerifyStatus");
    if (index_COMPANYVERIFYSTATUS != -1) {
      model.companyVerifyStatus = cursor.getInt(index_COMPANYVERIFYSTATUS);
    }
    int index_COMPANYID = cursor.getColumnIndex("companyId");
    if (index_COMPANYID != -1) {
      if (cursor.isNull(index_COMPANYID)) {
        model.companyId = null;
      } else {
        model.companyId = cursor.getString(index_COMPANYID);
      }
    }
    int index_COMPANYLOGO = cursor.getColumnIndex("companyLogo");
    if (index_COMPANYLOGO != -1) {
      if (cursor.isNull(index_COMPANYLOGO)) {
        model.companyLogo = null;
      } else {
        model.companyLogo = cursor.getString(index_COMPANYLOGO);
      }
    }
    int index_POSITION = cursor.getColumnIndex("position");
    if (index_POSITION != -1) {
      if (cursor.isNull(index_POSITION)) {
        model.position = null;
      } else {
        model.position = cursor.getString(index_POSITION);
      }
    }
    int index_COMPANY = cursor.getColumnIndex("company");
    if (index_COMPANY != -1) {
      if (cursor.isNull(index_COMPANY)) {
        model.company = null;
      } else {
        model.company = cursor.getString(index_COMPANY);
      }
    }
    int index_CITY = cursor.getColumnIndex("city");
    if (index_CITY != -1) {
      if (cursor.isNull(index_CITY)) {
        model.city = null;
      } else {
        model.city = cursor.getString(index_CITY);
      }
    }
    int index_CITYID = cursor.getColumnIndex("cityId");
    if (index_CITYID != -1) {
      if (cursor.isNull(index_CITYID)) {
        model.cityId = null;
      } else {
        model.cityId = cursor.getString(index_CITYID);
      }
    }
    int index_AVATAR = cursor.getColumnIndex("avatar");
    if (index_AVATAR != -1) {
      if (cursor.isNull(index_AVATAR)) {
        model.avatar = null;
      } else {
        model.avatar = cursor.getString(index_AVATAR);
      }
    }
    int index_CERTIFICATIONIMG = cursor.getColumnIndex("certificationImg");
    if (index_CERTIFICATIONIMG != -1) {
      if (cursor.isNull(index_CERTIFICATIONIMG)) {
        model.certificationImg = null;
      } else {
        model.certificationImg = cursor.getString(index_CERTIFICATIONIMG);
      }
    }
    int index_PHONE = cursor.getColumnIndex("phone");
    if (index_PHONE != -1) {
      if (cursor.isNull(index_PHONE)) {
        model.phone = null;
      } else {
        model.phone = cursor.getString(index_PHONE);
      }
    }
    int index_ISENTERPRISE = cursor.getColumnIndex("isEnterprise");
    if (index_ISENTERPRISE != -1) {
      // Reads the stored int and turns it back into a Boolean with the same converter the bind
      // methods use, then unboxes it into the primitive field.
      Object object = FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_ISENTERPRISE));
      model.isEnterprise = (Boolean) object;
    }
    int index_ORGANIZATION = cursor.getColumnIndex("organization");
    if (index_ORGANIZATION != -1) {
      if (cursor.isNull(index_ORGANIZATION)) {
        model.organization = null;
      } else {
        model.organization = cursor.getString(index_ORGANIZATION);
      }
    }
    int index_BUSINESS = cursor.getColumnIndex("business");
    if (index_BUSINESS != -1) {
      if (cursor.isNull(index_BUSINESS)) {
        model.business = null;
      } else {
        model.business = cursor.getString(index_BUSINESS);
      }
    }
    int index_INFOCOMPLETEPERCENTAGE = cursor.getColumnIndex("infoCompletePercentage");
    if (index_INFOCOMPLETEPERCENTAGE != -1) {
      model.infoCompletePercentage = cursor.getInt(index_INFOCOMPLETEPERCENTAGE);
    }
    int index_BERRY = cursor.getColumnIndex("berry");
    if (index_BERRY != -1) {
      model.berry = cursor.getInt(index_BERRY);
    }
    int index_FOLLOW = cursor.getColumnIndex("follow");
    if (index_FOLLOW != -1) {
      model.follow = cursor.getInt(index_FOLLOW);
    }
    int index_ORGOPERATER = cursor.getColumnIndex("orgoperater");
    if (index_ORGOPERATER != -1) {
      if (cursor.isNull(index_ORGOPERATER)) {
        model.orgoperater = null;
      } else {
        model.orgoperater = cursor.getString(index_ORGOPERATER);
      }
    }
    int index_FANS = cursor.getColumnIndex("fans");
    if (index_FANS != -1) {
      model.fans = cursor.getInt(index_FANS);
    }
    int index_ARTICLE = cursor.getColumnIndex("article");
    if (index_ARTICLE != -1) {
      model.article = cursor.getInt(index_ARTICLE);
    }
    int index_BALANCE = cursor.getColumnIndex("balance");
    if (index_BALANCE != -1) {
      // Read as a double to match the REAL column.
      model.balance = cursor.getDouble(index_BALANCE);
    }
    int index_SEX = cursor.getColumnIndex("sex");
    if (index_SEX != -1) {
      model.sex = cursor.getInt(index_SEX);
    }
    int index_SERVERID = cursor.getColumnIndex("serverId");
    if (index_SERVERID != -1) {
      if (cursor.isNull(index_SERVERID)) {
        model.serverId = null;
      } else {
        model.serverId = cursor.getString(index_SERVERID);
      }
    }
    int index_LOCALID = cursor.getColumnIndex("localId");
    if (index_LOCALID != -1) {
      // Reading localId is what lets a loaded model report exists() as true and be found again by
      // getPrimaryModelWhere.
      model.localId = cursor.getInt(index_LOCALID);
    }
    int index_NEED_V = cursor.getColumnIndex("need_v");
    if (index_NEED_V != -1) {
      model.need_v = cursor.getInt(index_NEED_V);
    }
    int index_INVITECODE = cursor.getColumnIndex("inviteCode");
    if (index_INVITECODE != -1) {
      if (cursor.isNull(index_INVITECODE)) {
        model.inviteCode = null;
      } else {
        model.inviteCode = cursor.getString(index_INVITECODE);
      }
    }
  }

  /**
   * Stores the row id returned by an insert as the model's key. The cast to int keeps only the low
   * 32 bits, so an id such as 42 is kept as 42, but ids above Integer.MAX_VALUE do not come back
   * unchanged.
   */
  @Override
  public void updateAutoIncrement(User model, long id) {
    model.localId = (int) id;
  }

  /**
   * Widens the int key back to long; with getAutoIncrementingColumnName this tells the library
   * which column and value identify the row.
   */
  @Override
  public  long getAutoIncrementingId(User model) {
    return model.localId;
  }

  /**
   * Must match the column declared INTEGER PRIMARY KEY AUTOINCREMENT in getCreationQuery and
   * User$Table.LOCALID.
   */
  @Override
  public String getAutoIncrementingColumnName() {
    return "localId";
  }

  /**
   * Where clause for this model's own row, localId equal to model.localId; with localId 0 it is
   * the same model that exists() reports as not stored.
   */
  @Override
  public ConditionQueryBuilder<User> getPrimaryModelWhere(User model) {
    return new ConditionQueryBuilder<User>(User.class,
      Condition.column("localId").is(model.localId));
  }

  /**
   * Same clause with the string "?" in place of a real id, so the key is not taken from any model.
   */
  @Override
  public  ConditionQueryBuilder<User> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<User>(User.class,
      Condition.column("localId").is("?"));
  }

  /**
   * Defines 33 columns: the 32 from the insert list plus localId, placed between serverId and
   * need_v. serverId's ON CONFLICT FAIL applies to statements without their own OR clause, while
   * the OR REPLACE insert overrides it. IF NOT EXISTS leaves an existing User table untouched, so
   * adding a column here does not alter a table already on the device.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `User`(`usageJson` TEXT, `name` TEXT, `expert` INTEGER, `apply` INTEGER, `userType` INTEGER, `userVerifyStatus` INTEGER, `resVerifyStatus` INTEGER, `companyType` INTEGER, `companyVerifyStatus` INTEGER, `companyId` TEXT, `companyLogo` TEXT, `position` TEXT, `company` TEXT, `city` TEXT, `cityId` TEXT, `avatar` TEXT, `certificationImg` TEXT, `phone` TEXT, `isEnterprise` INTEGER, `organization` TEXT, `business` TEXT, `infoCompletePercentage` INTEGER, `berry` INTEGER, `follow` INTEGER, `orgoperater` TEXT, `fans` INTEGER, `article` INTEGER, `balance` REAL, `sex` INTEGER, `serverId` TEXT UNIQUE ON CONFLICT FAIL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT, `need_v` INTEGER, `inviteCode` TEXT);";
  }

  /**
   * Returns a User with every field at its Java default, localId 0 included, so exists() is false
   * until it is loaded or inserted.
   */
  @Override
  public final User newInstance() {
    return new User();
  }

  /**
   * Reports REPLACE, matching the OR REPLACE written into getInsertStatementQuery.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

}
