/*
 * Maps XKMessage objects to and from rows of the XKMessage SQLite table for DBFlow. Writes go
 * through either the prepared INSERT OR REPLACE statement filled by bindToStatement or a
 * ContentValues map. Both write paths first save any attached sender and target persons, so their
 * ids can fill the two foreign-key columns. Reads go through loadFromCursor, which fills only the
 * columns the cursor contains and runs one extra query for each non-null person key. The
 * auto-increment localId is the row key that exists, updateAutoIncrement and both where-builders
 * rely on.
 */
package com.norverio.xiangkes.im.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class XKMessage$Adapter extends ModelAdapter<XKMessage> {
  public final Class<XKMessage> getModelClass() {
    return XKMessage.class;
  }

  public final String getTableName() {
    return "XKMessage";
  }

  /**
   * The sixteen placeholders are bound by position in bindToStatement, so the column order here
   * and the index numbers there must change together. localId is left out so that SQLite assigns
   * it. The OR REPLACE clause overrides the FAIL conflict rule declared on messageId in
   * getCreationQuery. Inserting a message whose messageId already exists therefore deletes the old
   * row and writes a new one with a new localId.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT OR REPLACE INTO `XKMessage` (`TARGETID`, `MESSAGETYPE`, `MESSAGEDIRECTION`, `RECEIVESTATUS`, `READSTATUS`, `MESSAGETIME`, `SENDSTATUS`, `SENDERID`, `EXTRACONTENT`, `MESSAGEID`, `BUSINESSDETAILTYPE`, `BUSINESSSTYLETYPE`, `sender_person_id`, `target_person_id`, `BUSINESSCONTENT`, `BELONGUSERID`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Fills placeholders 1 to 16 in the order of getInsertStatementQuery. Nullable strings get
   * bindNull, and the int fields are widened to long for bindLong.
   */
  public final void bindToStatement(SQLiteStatement statement, XKMessage model) {
    if (model.targetId != null) {
      statement.bindString(1, model.targetId);
    } else {
      statement.bindNull(1);
    }
    statement.bindLong(2, (long) model.messageType);
    statement.bindLong(3, (long) model.messageDirection);
    statement.bindLong(4, (long) model.receiveStatus);
    statement.bindLong(5, (long) model.readStatus);
    statement.bindLong(6, (long) model.messageTime);
    statement.bindLong(7, (long) model.sendStatus);
    if (model.senderId != null) {
      statement.bindString(8, model.senderId);
    } else {
      statement.bindNull(8);
    }
    if (model.extraContent != null) {
      statement.bindString(9, model.extraContent);
    } else {
      statement.bindNull(9);
    }
    if (model.messageId != null) {
      statement.bindString(10, model.messageId);
    } else {
      statement.bindNull(10);
    }
    statement.bindLong(11, (long) model.businessDetailType);
    statement.bindLong(12, (long) model.businessStyleType);
    // Saving the person first writes its row before the message row refers to it. The id is read
    // after the save, and if it is still null the column is bound as NULL.
    if (model.senderPerson != null) {
      model.senderPerson.save();
      if (model.senderPerson.id != null) {
        statement.bindString(13, model.senderPerson.id);
      } else {
        statement.bindNull(13);
      }
    } else {
      statement.bindNull(13);
    }
    if (model.targetPerson != null) {
      model.targetPerson.save();
      if (model.targetPerson.id != null) {
        statement.bindString(14, model.targetPerson.id);
      } else {
        statement.bindNull(14);
      }
    } else {
      statement.bindNull(14);
    }
    // The registered converter turns the business object into its stored form. A null result is
    // bound as NULL, and any non-null result must be a String because of the cast.
    Object ok = FlowManager.getTypeConverterForClass(XKBusinessMessage.class).getDBValue(model.businessContent);
    if (ok != null) {
      statement.bindString(15, (String) ok);
    } else {
      statement.bindNull(15);
    }
    if (model.belongUserId != null) {
      statement.bindString(16, model.belongUserId);
    } else {
      statement.bindNull(16);
    }
  }

  /**
   * Puts the same columns as bindToInsertValues plus localId. Because the persons are saved here
   * as well, calling this method writes person rows even if the message itself is never written.
   */
  public final void bindToContentValues(ContentValues values, XKMessage model) {
    if (model.targetId != null) {
      values.put("targetId", model.targetId);
    } else {
      values.putNull("targetId");
    }
    values.put("messageType", Integer.valueOf(model.messageType));
    values.put("messageDirection", Integer.valueOf(model.messageDirection));
    values.put("receiveStatus", Integer.valueOf(model.receiveStatus));
    values.put("readStatus", Integer.valueOf(model.readStatus));
    values.put("messageTime", Long.valueOf(model.messageTime));
    values.put("sendStatus", Integer.valueOf(model.sendStatus));
    if (model.senderId != null) {
      values.put("senderId", model.senderId);
    } else {
      values.putNull("senderId");
    }
    if (model.extraContent != null) {
      values.put("extraContent", model.extraContent);
    } else {
      values.putNull("extraContent");
    }
    values.put("localId", Integer.valueOf(model.localId));
    if (model.messageId != null) {
      values.put("messageId", model.messageId);
    } else {
      values.putNull("messageId");
    }
    values.put("businessDetailType", Integer.valueOf(model.businessDetailType));
    values.put("businessStyleType", Integer.valueOf(model.businessStyleType));
    if (model.senderPerson != null) {
      model.senderPerson.save();
      if (model.senderPerson.id != null) {
        values.put("sender_person_id", model.senderPerson.id);
      } else {
        values.putNull("sender_person_id");
      }
    } else {
      values.putNull("sender_person_id");
    }
    if (model.targetPerson != null) {
      model.targetPerson.save();
      if (model.targetPerson.id != null) {
        values.put("target_person_id", model.targetPerson.id);
      } else {
        values.putNull("target_person_id");
      }
    } else {
      values.putNull("target_person_id");
    }
    Object ok = FlowManager.getTypeConverterForClass(XKBusinessMessage.class).getDBValue(model.businessContent);
    if (ok != null) {
      values.put("businessContent", (String) ok);
    } else {
      values.putNull("businessContent");
    }
    if (model.belongUserId != null) {
      values.put("belongUserId", model.belongUserId);
    } else {
      values.putNull("belongUserId");
    }
  }

  /**
   * Same as bindToContentValues except that localId is left out, so SQLite assigns it through the
   * AUTOINCREMENT column.
   */
  public final void bindToInsertValues(ContentValues values, XKMessage model) {
    if (model.targetId != null) {
      values.put("targetId", model.targetId);
    } else {
      values.putNull("targetId");
    }
    values.put("messageType", Integer.valueOf(model.messageType));
    values.put("messageDirection", Integer.valueOf(model.messageDirection));
    values.put("receiveStatus", Integer.valueOf(model.receiveStatus));
    values.put("readStatus", Integer.valueOf(model.readStatus));
    values.put("messageTime", Long.valueOf(model.messageTime));
    values.put("sendStatus", Integer.valueOf(model.sendStatus));
    if (model.senderId != null) {
      values.put("senderId", model.senderId);
    } else {
      values.putNull("senderId");
    }
    if (model.extraContent != null) {
      values.put("extraContent", model.extraContent);
    } else {
      values.putNull("extraContent");
    }
    if (model.messageId != null) {
      values.put("messageId", model.messageId);
    } else {
      values.putNull("messageId");
    }
    values.put("businessDetailType", Integer.valueOf(model.businessDetailType));
    values.put("businessStyleType", Integer.valueOf(model.businessStyleType));
    if (model.senderPerson != null) {
      model.senderPerson.save();
      if (model.senderPerson.id != null) {
        values.put("sender_person_id", model.senderPerson.id);
      } else {
        values.putNull("sender_person_id");
      }
    } else {
      values.putNull("sender_person_id");
    }
    if (model.targetPerson != null) {
      model.targetPerson.save();
      if (model.targetPerson.id != null) {
        values.put("target_person_id", model.targetPerson.id);
      } else {
        values.putNull("target_person_id");
      }
    } else {
      values.putNull("target_person_id");
    }
    Object ok = FlowManager.getTypeConverterForClass(XKBusinessMessage.class).getDBValue(model.businessContent);
    if (ok != null) {
      values.put("businessContent", (String) ok);
    } else {
      values.putNull("businessContent");
    }
    if (model.belongUserId != null) {
      values.put("belongUserId", model.belongUserId);
    } else {
      values.putNull("belongUserId");
    }
  }

  /**
   * A localId of 0, the default for a new object, means the model has not been stored. Any
   * positive value counts as an existing row, and the table is not queried to check.
   */
  public final boolean exists(XKMessage model) {
    return model.localId > 0;
  }

  /**
   * Each column is looked up by name and skipped when getColumnIndex returns -1. A cursor with
   * only localId and messageId, for example, sets just those two fields and leaves the rest as
   * they were.
   */
  public final void loadFromCursor(Cursor cursor, XKMessage model) {
    int ok = cursor.getColumnIndex("targetId");
    if (ok != -1) {
      if (cursor.isNull(ok)) {
        model.targetId = null;
      } else {
        model.targetId = cursor.getString(ok);
      }
    }
    ok = cursor.getColumnIndex("messageType");
    if (ok != -1) {
      model.messageType = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("messageDirection");
    if (ok != -1) {
      model.messageDirection = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("receiveStatus");
    if (ok != -1) {
      model.receiveStatus = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("readStatus");
    if (ok != -1) {
      model.readStatus = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("messageTime");
    if (ok != -1) {
      model.messageTime = cursor.getLong(ok);
    }
    ok = cursor.getColumnIndex("sendStatus");
    if (ok != -1) {
      model.sendStatus = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("senderId");
    if (ok != -1) {
      if (cursor.isNull(ok)) {
        model.senderId = null;
      } else {
        model.senderId = cursor.getString(ok);
      }
    }
    ok = cursor.getColumnIndex("extraContent");
    if (ok != -1) {
      if (cursor.isNull(ok)) {
        model.extraContent = null;
      } else {
        model.extraContent = cursor.getString(ok);
      }
    }
    ok = cursor.getColumnIndex("localId");
    if (ok != -1) {
      model.localId = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("messageId");
    if (ok != -1) {
      if (cursor.isNull(ok)) {
        model.messageId = null;
      } else {
        model.messageId = cursor.getString(ok);
      }
    }
    ok = cursor.getColumnIndex("businessDetailType");
    if (ok != -1) {
      model.businessDetailType = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("businessStyleType");
    if (ok != -1) {
      model.businessStyleType = cursor.getInt(ok);
    }
    ok = cursor.getColumnIndex("sender_person_id");
    // Loads the person with a separate select on its id, which costs one query per message row.
    // When the key is NULL or the column is absent, senderPerson keeps whatever value it already
    // had instead of being cleared.
    if (ok != -1 && !cursor.isNull(ok)) {
      model.senderPerson = (XKMessagePerson) new Select()
          .from(XKMessagePerson.class)
          .where()
          .and(Condition.column("id").is(cursor.getString(ok)))
          .querySingle();
    }
    ok = cursor.getColumnIndex("target_person_id");
    // Same lookup for the target person, which adds a second query per row when both keys are set.
    if (ok != -1 && !cursor.isNull(ok)) {
      model.targetPerson = (XKMessagePerson) new Select()
          .from(XKMessagePerson.class)
          .where()
          .and(Condition.column("id").is(cursor.getString(ok)))
          .querySingle();
    }
    ok = cursor.getColumnIndex("businessContent");
    if (ok != -1) {
      if (cursor.isNull(ok)) {
        model.businessContent = null;
      } else {
        // The stored string is turned back into an object through the converter registered for
        // XKBusinessMessage. A NULL column skips the converter and clears the field.
        model.businessContent = (XKBusinessMessage) FlowManager.getTypeConverterForClass(XKBusinessMessage.class).getModelValue(cursor.getString(ok));
      }
    }
    ok = cursor.getColumnIndex("belongUserId");
    if (ok != -1) {
      if (cursor.isNull(ok)) {
        model.belongUserId = null;
      } else {
        model.belongUserId = cursor.getString(ok);
      }
    }
  }

  /**
   * Receives the row id that SQLite assigned on insert and stores it as the int localId. After a
   * positive id is stored, exists returns true for this model.
   */
  public final void updateAutoIncrement(XKMessage model, long id) {
    model.localId = (int) id;
  }

  public final long getAutoIncrementingId(XKMessage model) {
    return (long) model.localId;
  }

  public final String getAutoIncrementingColumnName() {
    return "localId";
  }

  /**
   * Matches exactly one row by its localId value, so the condition depends on the model having
   * been loaded or inserted first.
   */
  public final ConditionQueryBuilder<XKMessage> getPrimaryModelWhere(XKMessage model) {
    return new ConditionQueryBuilder<XKMessage>(XKMessage.class, Condition.column("localId").is(Integer.valueOf(model.localId)));
  }

  /**
   * Same condition with a "?" placeholder in place of a value, so the localId can be bound later.
   */
  public final ConditionQueryBuilder<XKMessage> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<XKMessage>(XKMessage.class, Condition.column("localId").is("?"));
  }

  /**
   * Both %1s markers are plain width-1 string specifiers rather than positional references, so
   * each one consumes its own argument. That is why the person table name is passed twice, once
   * for each foreign key.
   */
  public final String getCreationQuery() {
    return String.format("CREATE TABLE IF NOT EXISTS `XKMessage`(`targetId` TEXT, `messageType` INTEGER, `messageDirection` INTEGER, `receiveStatus` INTEGER, `readStatus` INTEGER, `messageTime` INTEGER, `sendStatus` INTEGER, `senderId` TEXT, `extraContent` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT, `messageId` TEXT UNIQUE ON CONFLICT FAIL, `businessDetailType` INTEGER, `businessStyleType` INTEGER,  `sender_person_id` TEXT,  `target_person_id` TEXT, `businessContent` TEXT, `belongUserId` TEXT, FOREIGN KEY(`sender_person_id`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`target_person_id`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(XKMessagePerson.class),
        FlowManager.getTableName(XKMessagePerson.class));
  }

  public final XKMessage newInstance() {
    return new XKMessage();
  }

  /**
   * Agrees with the OR REPLACE of the insert query, so a conflicting insert replaces the existing
   * row instead of failing.
   */
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
