/*
 * Maps XKConversation objects to and from the SQLite table XKConversation for DBFlow. The library
 * calls the bind methods to turn a model into statement arguments or ContentValues, calls
 * loadFromCursor to fill a model from a query row, and uses the autoincrement methods to read and
 * write the localId key. Binding a conversation whose targetPerson is non-null saves that person
 * first and stores the person's id as a foreign key. Loading turns the key back into a person with
 * a separate query. localId is not bound on insert: SQLite assigns it, updateAutoIncrement copies
 * it back, and exists and the primary-key conditions then rely on it.
 */
package com.norverio.xiangkes.im.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class XKConversation$Adapter extends ModelAdapter<XKConversation> {

  @Override
  public final Class<XKConversation> getModelClass() {
    return XKConversation.class;
  }

  @Override
  public final String getTableName() {
    return XKConversation$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The fourteen placeholders follow the bindToStatement indexes 1 to 14. localId is left out so
    // SQLite fills it. SQLite matches column names case-insensitively, so the upper-case names
    // here reach the lower-case columns created in getCreationQuery.
    return "INSERT INTO `XKConversation` (`TARGETID`, `target_person_id`, `MESSAGETYPE`, `MESSAGESTYLETYPE`, `CONVERSATIONTITLE`, `CONVERSATIONCONTENT`, `DRAFTMESSAGE`, `ISTOP`, `TOPTIME`, `ISNOTIFICATIONDISABLE`, `LASTTIME`, `LASTMESSAGEID`, `EMPTYCONVERSATION`, `BELONGUSERID`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, XKConversation model) {
    // Each nullable String field binds NULL when unset, because bindString rejects a null value.
    if (model.targetId != null) {
      statement.bindString(1, model.targetId);
    } else {
      statement.bindNull(1);
    }
    // the referenced person is saved first so its id can be stored as the foreign key
    if (model.targetPerson != null) {
      // save() runs on every bind, so saving a conversation also inserts or updates its person,
      // even when the person has not changed.
      model.targetPerson.save();
      if (model.targetPerson.id != null) {
        statement.bindString(2, model.targetPerson.id);
      } else {
        statement.bindNull(2);
      }
    } else {
      statement.bindNull(2);
    }
    // Primitive ints and longs are bound directly and are never NULL; an unset value is stored as
    // 0.
    statement.bindLong(3, model.messageType);
    statement.bindLong(4, model.messageStyleType);
    if (model.conversationTitle != null) {
      statement.bindString(5, model.conversationTitle);
    } else {
      statement.bindNull(5);
    }
    if (model.conversationContent != null) {
      statement.bindString(6, model.conversationContent);
    } else {
      statement.bindNull(6);
    }
    if (model.draftMessage != null) {
      statement.bindString(7, model.draftMessage);
    } else {
      statement.bindNull(7);
    }
    // Boolean fields go through the Boolean type converter registered with FlowManager. Its result
    // is cast to Integer for the INTEGER column, and a null result binds NULL.
    Object modelisTop = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isTop);
    if (modelisTop != null) {
      statement.bindLong(8, (Integer) modelisTop);
    } else {
      statement.bindNull(8);
    }
    statement.bindLong(9, model.topTime);
    Object modelisNotificationDisable = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNotificationDisable);
    if (modelisNotificationDisable != null) {
      statement.bindLong(10, (Integer) modelisNotificationDisable);
    } else {
      statement.bindNull(10);
    }
    statement.bindLong(11, model.lastTime);
    if (model.lastMessageId != null) {
      statement.bindString(12, model.lastMessageId);
    } else {
      statement.bindNull(12);
    }
    Object modelemptyConversation = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.emptyConversation);
    if (modelemptyConversation != null) {
      statement.bindLong(13, (Integer) modelemptyConversation);
    } else {
      statement.bindNull(13);
    }
    if (model.belongUserId != null) {
      statement.bindString(14, model.belongUserId);
    } else {
      statement.bindNull(14);
    }
  }

  /**
   * Produces the values for an update: the same columns as the insert plus localId, so the row
   * keeps its key. Like the statement binding, it saves targetPerson each time it is called.
   */
  @Override
  public final void bindToContentValues(ContentValues contentValues, XKConversation model) {
    if (model.targetId != null) {
      contentValues.put(XKConversation$Table.TARGETID, model.targetId);
    } else {
      contentValues.putNull(XKConversation$Table.TARGETID);
    }
    if (model.targetPerson != null) {
      model.targetPerson.save();
      if (model.targetPerson.id != null) {
        contentValues.put(XKConversation$Table.TARGETPERSON_TARGET_PERSON_ID, model.targetPerson.id);
      } else {
        contentValues.putNull(XKConversation$Table.TARGETPERSON_TARGET_PERSON_ID);
      }
    } else {
      contentValues.putNull(XKConversation$Table.TARGETPERSON_TARGET_PERSON_ID);
    }
    contentValues.put(XKConversation$Table.MESSAGETYPE, model.messageType);
    contentValues.put(XKConversation$Table.MESSAGESTYLETYPE, model.messageStyleType);
    if (model.conversationTitle != null) {
      contentValues.put(XKConversation$Table.CONVERSATIONTITLE, model.conversationTitle);
    } else {
      contentValues.putNull(XKConversation$Table.CONVERSATIONTITLE);
    }
    if (model.conversationContent != null) {
      contentValues.put(XKConversation$Table.CONVERSATIONCONTENT, model.conversationContent);
    } else {
      contentValues.putNull(XKConversation$Table.CONVERSATIONCONTENT);
    }
    if (model.draftMessage != null) {
      contentValues.put(XKConversation$Table.DRAFTMESSAGE, model.draftMessage);
    } else {
      contentValues.putNull(XKConversation$Table.DRAFTMESSAGE);
    }
    Object modelisTop = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isTop);
    if (modelisTop != null) {
      contentValues.put(XKConversation$Table.ISTOP, (Integer) modelisTop);
    } else {
      contentValues.putNull(XKConversation$Table.ISTOP);
    }
    contentValues.put(XKConversation$Table.TOPTIME, model.topTime);
    Object modelisNotificationDisable = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNotificationDisable);
    if (modelisNotificationDisable != null) {
      contentValues.put(XKConversation$Table.ISNOTIFICATIONDISABLE, (Integer) modelisNotificationDisable);
    } else {
      contentValues.putNull(XKConversation$Table.ISNOTIFICATIONDISABLE);
    }
    contentValues.put(XKConversation$Table.LASTTIME, model.lastTime);
    if (model.lastMessageId != null) {
      contentValues.put(XKConversation$Table.LASTMESSAGEID, model.lastMessageId);
    } else {
      contentValues.putNull(XKConversation$Table.LASTMESSAGEID);
    }
    Object modelemptyConversation = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.emptyConversation);
    if (modelemptyConversation != null) {
      contentValues.put(XKConversation$Table.EMPTYCONVERSATION, (Integer) modelemptyConversation);
    } else {
      contentValues.putNull(XKConversation$Table.EMPTYCONVERSATION);
    }
    if (model.belongUserId != null) {
      contentValues.put(XKConversation$Table.BELONGUSERID, model.belongUserId);
    } else {
      contentValues.putNull(XKConversation$Table.BELONGUSERID);
    }
    // localId appears only here and not in bindToInsertValues, so an update writes back the
    // existing key while an insert lets SQLite choose one.
    contentValues.put(XKConversation$Table.LOCALID, model.localId);
  }

  /**
   * Same column set as bindToContentValues but without localId, for inserts built from
   * ContentValues instead of the compiled statement.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, XKConversation model) {
    if (model.targetId != null) {
      contentValues.put(XKConversation$Table.TARGETID, model.targetId);
    } else {
      contentValues.putNull(XKConversation$Table.TARGETID);
    }
    // If the person's id is still null after saving, the foreign key stays NULL and the
    // conversation row is stored with no linked person.
    if (model.targetPerson != null) {
      model.targetPerson.save();
      if (model.targetPerson.id != null) {
        contentValues.put(XKConversation$Table.TARGETPERSON_TARGET_PERSON_ID, model.targetPerson.id);
      } else {
        contentValues.putNull(XKConversation$Table.TARGETPERSON_TARGET_PERSON_ID);
      }
    } else {
      contentValues.putNull(XKConversation$Table.TARGETPERSON_TARGET_PERSON_ID);
    }
    contentValues.put(XKConversation$Table.MESSAGETYPE, model.messageType);
    contentValues.put(XKConversation$Table.MESSAGESTYLETYPE, model.messageStyleType);
    if (model.conversationTitle != null) {
      contentValues.put(XKConversation$Table.CONVERSATIONTITLE, model.conversationTitle);
    } else {
      contentValues.putNull(XKConversation$Table.CONVERSATIONTITLE);
    }
    if (model.conversationContent != null) {
      contentValues.put(XKConversation$Table.CONVERSATIONCONTENT, model.conversationContent);
    } else {
      contentValues.putNull(XKConversation$Table.CONVERSATIONCONTENT);
    }
    if (model.draftMessage != null) {
      contentValues.put(XKConversation$Table.DRAFTMESSAGE, model.draftMessage);
    } else {
      contentValues.putNull(XKConversation$Table.DRAFTMESSAGE);
    }
    Object modelisTop = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isTop);
    if (modelisTop != null) {
      contentValues.put(XKConversation$Table.ISTOP, (Integer) modelisTop);
    } else {
      contentValues.putNull(XKConversation$Table.ISTOP);
    }
    contentValues.put(XKConversation$Table.TOPTIME, model.topTime);
    Object modelisNotificationDisable = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isNotificationDisable);
    if (modelisNotificationDisable != null) {
      contentValues.put(XKConversation$Table.ISNOTIFICATIONDISABLE, (Integer) modelisNotificationDisable);
    } else {
      contentValues.putNull(XKConversation$Table.ISNOTIFICATIONDISABLE);
    }
    contentValues.put(XKConversation$Table.LASTTIME, model.lastTime);
    if (model.lastMessageId != null) {
      contentValues.put(XKConversation$Table.LASTMESSAGEID, model.lastMessageId);
    } else {
      contentValues.putNull(XKConversation$Table.LASTMESSAGEID);
    }
    Object modelemptyConversation = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.emptyConversation);
    if (modelemptyConversation != null) {
      contentValues.put(XKConversation$Table.EMPTYCONVERSATION, (Integer) modelemptyConversation);
    } else {
      contentValues.putNull(XKConversation$Table.EMPTYCONVERSATION);
    }
    if (model.belongUserId != null) {
      contentValues.put(XKConversation$Table.BELONGUSERID, model.belongUserId);
    } else {
      contentValues.putNull(XKConversation$Table.BELONGUSERID);
    }
  }

  @Override
  public final boolean exists(XKConversation model) {
    // A model that still holds the default localId of 0 counts as not stored, so saving it
    // inserts. SQLite AUTOINCREMENT keys start at 1, so a row read back from the table passes this
    // check.
    return model.localId > 0;
  }

  @Override
  public final void loadFromCursor(Cursor cursor, XKConversation model) {
    // Every column is looked up by name and skipped when absent (index -1). A query that selects
    // only some columns therefore leaves the model's other fields as they were.
    int indextargetId = cursor.getColumnIndex(XKConversation$Table.TARGETID);
    if(indextargetId != -1) {
      if (cursor.isNull(indextargetId)) {
        model.targetId = null;
      } else {
        model.targetId = cursor.getString(indextargetId);
      }
    }
    int indextarget_person_id = cursor.getColumnIndex(XKConversation$Table.TARGETPERSON_TARGET_PERSON_ID);
    if(indextarget_person_id != -1 && !cursor.isNull(indextarget_person_id)) {
      // The person is fetched with its own single-row query for each loaded conversation. When the
      // key column is absent or NULL, the existing targetPerson value is kept rather than cleared.
      model.targetPerson = (XKMessagePerson) new Select().from(XKMessagePerson.class).where().and(Condition.column("id").is(cursor.getString(indextarget_person_id))).querySingle();
    }
    int indexmessageType = cursor.getColumnIndex(XKConversation$Table.MESSAGETYPE);
    if(indexmessageType != -1) {
      model.messageType = cursor.getInt(indexmessageType);
    }
    int indexmessageStyleType = cursor.getColumnIndex(XKConversation$Table.MESSAGESTYLETYPE);
    if(indexmessageStyleType != -1) {
      model.messageStyleType = cursor.getInt(indexmessageStyleType);
    }
    int indexconversationTitle = cursor.getColumnIndex(XKConversation$Table.CONVERSATIONTITLE);
    if(indexconversationTitle != -1) {
      if (cursor.isNull(indexconversationTitle)) {
        model.conversationTitle = null;
      } else {
        model.conversationTitle = cursor.getString(indexconversationTitle);
      }
    }
    int indexconversationContent = cursor.getColumnIndex(XKConversation$Table.CONVERSATIONCONTENT);
    if(indexconversationContent != -1) {
      if (cursor.isNull(indexconversationContent)) {
        model.conversationContent = null;
      } else {
        model.conversationContent = cursor.getString(indexconversationContent);
      }
    }
    int indexdraftMessage = cursor.getColumnIndex(XKConversation$Table.DRAFTMESSAGE);
    if(indexdraftMessage != -1) {
      if (cursor.isNull(indexdraftMessage)) {
        model.draftMessage = null;
      } else {
        model.draftMessage = cursor.getString(indexdraftMessage);
      }
    }
    int indexisTop = cursor.getColumnIndex(XKConversation$Table.ISTOP);
    if(indexisTop != -1) {
      // The stored INTEGER is read with getInt and turned back into a Boolean by the same
      // converter used when binding.
      model.isTop = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexisTop));
    }
    int indextopTime = cursor.getColumnIndex(XKConversation$Table.TOPTIME);
    if(indextopTime != -1) {
      model.topTime = cursor.getLong(indextopTime);
    }
    int indexisNotificationDisable = cursor.getColumnIndex(XKConversation$Table.ISNOTIFICATIONDISABLE);
    if(indexisNotificationDisable != -1) {
      model.isNotificationDisable = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexisNotificationDisable));
    }
    int indexlastTime = cursor.getColumnIndex(XKConversation$Table.LASTTIME);
    if(indexlastTime != -1) {
      model.lastTime = cursor.getLong(indexlastTime);
    }
    int indexlastMessageId = cursor.getColumnIndex(XKConversation$Table.LASTMESSAGEID);
    if(indexlastMessageId != -1) {
      if (cursor.isNull(indexlastMessageId)) {
        model.lastMessageId = null;
      } else {
        model.lastMessageId = cursor.getString(indexlastMessageId);
      }
    }
    int indexemptyConversation = cursor.getColumnIndex(XKConversation$Table.EMPTYCONVERSATION);
    if(indexemptyConversation != -1) {
      model.emptyConversation = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexemptyConversation));
    }
    int indexbelongUserId = cursor.getColumnIndex(XKConversation$Table.BELONGUSERID);
    if(indexbelongUserId != -1) {
      if (cursor.isNull(indexbelongUserId)) {
        model.belongUserId = null;
      } else {
        model.belongUserId = cursor.getString(indexbelongUserId);
      }
    }
    int indexlocalId = cursor.getColumnIndex(XKConversation$Table.LOCALID);
    if(indexlocalId != -1) {
      // localId is read back so that later updates and deletes can find this row through
      // getPrimaryModelWhere.
      model.localId = cursor.getInt(indexlocalId);
    }
  }

  @Override
  public final void updateAutoIncrement(XKConversation model, long id) {
    // Receives the row id SQLite assigned on insert. The cast to int keeps the low 32 bits, so ids
    // up to 2147483647 round-trip unchanged.
    model.localId = (int) id;
  }

  @Override
  public final long getAutoIncrementingId(XKConversation model) {
    return model.localId;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return XKConversation$Table.LOCALID;
  }

  @Override
  public final ConditionQueryBuilder<XKConversation> getPrimaryModelWhere(XKConversation model) {
    // Matches the single row whose localId equals the model's; for example, localId 7 gives the
    // condition localId = 7.
    return new ConditionQueryBuilder<XKConversation>(XKConversation.class, Condition.column(XKConversation$Table.LOCALID).is(model.localId));
  }

  @Override
  public final ConditionQueryBuilder<XKConversation> createPrimaryModelWhere() {
    // Uses a ? placeholder instead of a value, so a key can be bound to the condition later.
    return new ConditionQueryBuilder<XKConversation>(XKConversation.class, Condition.column(XKConversation$Table.LOCALID).is("?"));
  }

  @Override
  public final String getCreationQuery() {
    // The UNIQUE pair allows one row per (targetId, belongUserId). Inserting a second conversation
    // with the same pair deletes the old row and inserts the new one under a fresh localId. SQLite
    // treats NULLs as distinct here, so rows with a null targetId or belongUserId never replace
    // each other. The foreign key points at the id column of XKMessagePerson's table, with NO
    // ACTION on update and delete.
    return "CREATE TABLE IF NOT EXISTS `XKConversation`(`targetId` TEXT,  `target_person_id` TEXT, `messageType` INTEGER, `messageStyleType` INTEGER, `conversationTitle` TEXT, `conversationContent` TEXT, `draftMessage` TEXT, `isTop` INTEGER, `topTime` INTEGER, `isNotificationDisable` INTEGER, `lastTime` INTEGER, `lastMessageId` TEXT, `emptyConversation` INTEGER, `belongUserId` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT, UNIQUE (`targetId`, `belongUserId`) ON CONFLICT REPLACE, FOREIGN KEY(`target_person_id`) REFERENCES `" + FlowManager.getTableName(XKMessagePerson.class) + "` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );";
  }

  @Override
  public final XKConversation newInstance() {
    return new XKConversation();
  }
}
