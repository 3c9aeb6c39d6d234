/*
 * Translates Moment objects to and from rows of the SQLite table Moment under DBFlow's
 * ModelAdapter contract. Writes take one of three paths. bindToInsertValues and bindToStatement
 * fill thirty columns and leave out localId, so SQLite assigns it; bindToContentValues writes the
 * same thirty plus localId. Reads go through loadFromCursor, which copies each column the cursor
 * carries back into the fields. The localId key ties these together, because exists, the
 * primary-key where clauses and updateAutoIncrement all read or set it, while column names come
 * from Moment$Table.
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
 * dbflow自动生成的代码，无需修改，用户可略过
 */
public final class Moment$Adapter extends ModelAdapter<Moment> {

    /**
     * Fills ContentValues for a new row without localId, so the AUTOINCREMENT key is picked by
     * SQLite and later copied back by updateAutoIncrement.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Moment model) {
        // Every String field follows this pattern: put the value when non-null, otherwise putNull,
        // so the key is present in the values either way.
        if (model.serverId != null) {
            values.put(Moment$Table.SERVERID, model.serverId);
        } else {
            values.putNull(Moment$Table.SERVERID);
        }
        // Primitive fields such as int postTime and long rowNum, and the counters and flags below,
        // cannot be null and are written unconditionally; an unset one is stored as 0.
        values.put(Moment$Table.POSTTIME, model.postTime);
        if (model.content != null) {
            values.put(Moment$Table.CONTENT, model.content);
        } else {
            values.putNull(Moment$Table.CONTENT);
        }
        if (model.location != null) {
            values.put(Moment$Table.LOCATION, model.location);
        } else {
            values.putNull(Moment$Table.LOCATION);
        }
        values.put(Moment$Table.ROWNUM, model.rowNum);
        if (model.images != null) {
            values.put(Moment$Table.IMAGES, model.images);
        } else {
            values.putNull(Moment$Table.IMAGES);
        }
        if (model.uid != null) {
            values.put(Moment$Table.UID, model.uid);
        } else {
            values.putNull(Moment$Table.UID);
        }
        values.put(Moment$Table.PRAISECOUNT, model.praiseCount);
        if (model.praisePersonsJson != null) {
            values.put(Moment$Table.PRAISEPERSONSJSON, model.praisePersonsJson);
        } else {
            values.putNull(Moment$Table.PRAISEPERSONSJSON);
        }
        if (model.commentPersonsJson != null) {
            values.put(Moment$Table.COMMENTPERSONSJSON, model.commentPersonsJson);
        } else {
            values.putNull(Moment$Table.COMMENTPERSONSJSON);
        }
        values.put(Moment$Table.COMMENTCOUNT, model.commentCount);
        values.put(Moment$Table.PRAISEBEFORE, model.praiseBefore);
        values.put(Moment$Table.ISTRANSFER, model.isTransfer);
        values.put(Moment$Table.ISTRANSFERDELETE, model.isTransferDelete);
        values.put(Moment$Table.TRANSFERTYPE, model.transferType);
        if (model.transferText != null) {
            values.put(Moment$Table.TRANSFERTEXT, model.transferText);
        } else {
            values.putNull(Moment$Table.TRANSFERTEXT);
        }
        if (model.transferImages != null) {
            values.put(Moment$Table.TRANSFERIMAGES, model.transferImages);
        } else {
            values.putNull(Moment$Table.TRANSFERIMAGES);
        }
        if (model.transferSource != null) {
            values.put(Moment$Table.TRANSFERSOURCE, model.transferSource);
        } else {
            values.putNull(Moment$Table.TRANSFERSOURCE);
        }
        if (model.transferSourceId != null) {
            values.put(Moment$Table.TRANSFERSOURCEID, model.transferSourceId);
        } else {
            values.putNull(Moment$Table.TRANSFERSOURCEID);
        }
        if (model.transferUrl != null) {
            values.put(Moment$Table.TRANSFERURL, model.transferUrl);
        } else {
            values.putNull(Moment$Table.TRANSFERURL);
        }
        if (model.transferId != null) {
            values.put(Moment$Table.TRANSFERID, model.transferId);
        } else {
            values.putNull(Moment$Table.TRANSFERID);
        }
        if (model.transferCount != null) {
            values.put(Moment$Table.TRANSFERCOUNT, model.transferCount);
        } else {
            values.putNull(Moment$Table.TRANSFERCOUNT);
        }
        if (model.userName != null) {
            values.put(Moment$Table.USERNAME, model.userName);
        } else {
            values.putNull(Moment$Table.USERNAME);
        }
        if (model.userCompany != null) {
            values.put(Moment$Table.USERCOMPANY, model.userCompany);
        } else {
            values.putNull(Moment$Table.USERCOMPANY);
        }
        if (model.userAvatar != null) {
            values.put(Moment$Table.USERAVATAR, model.userAvatar);
        } else {
            values.putNull(Moment$Table.USERAVATAR);
        }
        // verify and expert are plain ints written as they are, with no conversion to boolean.
        values.put(Moment$Table.VERIFY, model.verify);
        values.put(Moment$Table.EXPERT, model.expert);
        if (model.userPosition != null) {
            values.put(Moment$Table.USERPOSITION, model.userPosition);
        } else {
            values.putNull(Moment$Table.USERPOSITION);
        }
        // isFromMyFollow is a primitive boolean, autoboxed and handed to the Boolean converter
        // registered with FlowManager. The cast requires that converter to return an Integer, and
        // a null result becomes NULL. loadFromCursor reverses this with getModelValue.
        Object convertedisFromMyFollow = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFromMyFollow);
        if (convertedisFromMyFollow != null) {
            values.put(Moment$Table.ISFROMMYFOLLOW, (Integer) convertedisFromMyFollow);
        } else {
            values.putNull(Moment$Table.ISFROMMYFOLLOW);
        }
        if (model.belongUserId != null) {
            values.put(Moment$Table.BELONGUSERID, model.belongUserId);
        } else {
            values.putNull(Moment$Table.BELONGUSERID);
        }
    }

    /**
     * Writes the same thirty columns as bindToInsertValues plus localId at the end, so the values
     * identify an existing row; a model that was never saved carries localId 0 here.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Moment model) {
        // Because every key is put, applying these values to a row overwrites each column, and a
        // null field becomes NULL rather than leaving the stored value in place.
        if (model.serverId != null) {
            values.put(Moment$Table.SERVERID, model.serverId);
        } else {
            values.putNull(Moment$Table.SERVERID);
        }
        values.put(Moment$Table.POSTTIME, model.postTime);
        if (model.content != null) {
            values.put(Moment$Table.CONTENT, model.content);
        } else {
            values.putNull(Moment$Table.CONTENT);
        }
        if (model.location != null) {
            values.put(Moment$Table.LOCATION, model.location);
        } else {
            values.putNull(Moment$Table.LOCATION);
        }
        values.put(Moment$Table.ROWNUM, model.rowNum);
        if (model.images != null) {
            values.put(Moment$Table.IMAGES, model.images);
        } else {
            values.putNull(Moment$Table.IMAGES);
        }
        if (model.uid != null) {
            values.put(Moment$Table.UID, model.uid);
        } else {
            values.putNull(Moment$Table.UID);
        }
        values.put(Moment$Table.PRAISECOUNT, model.praiseCount);
        if (model.praisePersonsJson != null) {
            values.put(Moment$Table.PRAISEPERSONSJSON, model.praisePersonsJson);
        } else {
            values.putNull(Moment$Table.PRAISEPERSONSJSON);
        }
        if (model.commentPersonsJson != null) {
            values.put(Moment$Table.COMMENTPERSONSJSON, model.commentPersonsJson);
        } else {
            values.putNull(Moment$Table.COMMENTPERSONSJSON);
        }
        values.put(Moment$Table.COMMENTCOUNT, model.commentCount);
        values.put(Moment$Table.PRAISEBEFORE, model.praiseBefore);
        values.put(Moment$Table.ISTRANSFER, model.isTransfer);
        values.put(Moment$Table.ISTRANSFERDELETE, model.isTransferDelete);
        values.put(Moment$Table.TRANSFERTYPE, model.transferType);
        if (model.transferText != null) {
            values.put(Moment$Table.TRANSFERTEXT, model.transferText);
        } else {
            values.putNull(Moment$Table.TRANSFERTEXT);
        }
        if (model.transferImages != null) {
            values.put(Moment$Table.TRANSFERIMAGES, model.transferImages);
        } else {
            values.putNull(Moment$Table.TRANSFERIMAGES);
        }
        if (model.transferSource != null) {
            values.put(Moment$Table.TRANSFERSOURCE, model.transferSource);
        } else {
            values.putNull(Moment$Table.TRANSFERSOURCE);
        }
        if (model.transferSourceId != null) {
            values.put(Moment$Table.TRANSFERSOURCEID, model.transferSourceId);
        } else {
            values.putNull(Moment$Table.TRANSFERSOURCEID);
        }
        if (model.transferUrl != null) {
            values.put(Moment$Table.TRANSFERURL, model.transferUrl);
        } else {
            values.putNull(Moment$Table.TRANSFERURL);
        }
        if (model.transferId != null) {
            values.put(Moment$Table.TRANSFERID, model.transferId);
        } else {
            values.putNull(Moment$Table.TRANSFERID);
        }
        if (model.transferCount != null) {
            values.put(Moment$Table.TRANSFERCOUNT, model.transferCount);
        } else {
            values.putNull(Moment$Table.TRANSFERCOUNT);
        }
        if (model.userName != null) {
            values.put(Moment$Table.USERNAME, model.userName);
        } else {
            values.putNull(Moment$Table.USERNAME);
        }
        if (model.userCompany != null) {
            values.put(Moment$Table.USERCOMPANY, model.userCompany);
        } else {
            values.putNull(Moment$Table.USERCOMPANY);
        }
        if (model.userAvatar != null) {
            values.put(Moment$Table.USERAVATAR, model.userAvatar);
        } else {
            values.putNull(Moment$Table.USERAVATAR);
        }
        values.put(Moment$Table.VERIFY, model.verify);
        values.put(Moment$Table.EXPERT, model.expert);
        if (model.userPosition != null) {
            values.put(Moment$Table.USERPOSITION, model.userPosition);
        } else {
            values.putNull(Moment$Table.USERPOSITION);
        }
        // Same conversion as in bindToInsertValues; both copies must change together if the column
        // type changes.
        Object convertedisFromMyFollow = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFromMyFollow);
        if (convertedisFromMyFollow != null) {
            values.put(Moment$Table.ISFROMMYFOLLOW, (Integer) convertedisFromMyFollow);
        } else {
            values.putNull(Moment$Table.ISFROMMYFOLLOW);
        }
        if (model.belongUserId != null) {
            values.put(Moment$Table.BELONGUSERID, model.belongUserId);
        } else {
            values.putNull(Moment$Table.BELONGUSERID);
        }
        // localId is the only column this method adds over bindToInsertValues.
        values.put(Moment$Table.LOCALID, model.localId);
    }

    /**
     * Binds the compiled statement from getInsertStatementQuery by 1-based position, so each index
     * must match that query's column list: serverId is 1, postTime 2, and so on up to belongUserId
     * at 30. localId has no placeholder, so inserting through this statement lets SQLite assign a
     * new key. Adding a column means updating the query text, these indexes and the creation SQL
     * together.
     */
    @Override
    public final void bindToStatement(SQLiteStatement statement, Moment model) {
        // bindString rejects a null value with IllegalArgumentException, so null Strings go
        // through bindNull instead.
        if (model.serverId != null) {
            statement.bindString(1, model.serverId);
        } else {
            statement.bindNull(1);
        }
        // bindLong takes a long, so int fields are widened without change; for example, postTime
        // 15 binds as 15.
        statement.bindLong(2, (long) model.postTime);
        if (model.content != null) {
            statement.bindString(3, model.content);
        } else {
            statement.bindNull(3);
        }
        if (model.location != null) {
            statement.bindString(4, model.location);
        } else {
            statement.bindNull(4);
        }
        // rowNum is already a long, so this cast changes nothing.
        statement.bindLong(5, (long) model.rowNum);
        if (model.images != null) {
            statement.bindString(6, model.images);
        } else {
            statement.bindNull(6);
        }
        if (model.uid != null) {
            statement.bindString(7, model.uid);
        } else {
            statement.bindNull(7);
        }
        statement.bindLong(8, (long) model.praiseCount);
        if (model.praisePersonsJson != null) {
            statement.bindString(9, model.praisePersonsJson);
        } else {
            statement.bindNull(9);
        }
        if (model.commentPersonsJson != null) {
            statement.bindString(10, model.commentPersonsJson);
        } else {
            statement.bindNull(10);
        }
        statement.bindLong(11, (long) model.commentCount);
        statement.bindLong(12, (long) model.praiseBefore);
        // Flag fields such as isTransfer are stored as the raw int; Moment.isTransfer() later
        // reads only 1 as true.
        statement.bindLong(13, (long) model.isTransfer);
        statement.bindLong(14, (long) model.isTransferDelete);
        statement.bindLong(15, (long) model.transferType);
        if (model.transferText != null) {
            statement.bindString(16, model.transferText);
        } else {
            statement.bindNull(16);
        }
        if (model.transferImages != null) {
            statement.bindString(17, model.transferImages);
        } else {
            statement.bindNull(17);
        }
        if (model.transferSource != null) {
            statement.bindString(18, model.transferSource);
        } else {
            statement.bindNull(18);
        }
        if (model.transferSourceId != null) {
            statement.bindString(19, model.transferSourceId);
        } else {
            statement.bindNull(19);
        }
        if (model.transferUrl != null) {
            statement.bindString(20, model.transferUrl);
        } else {
            statement.bindNull(20);
        }
        if (model.transferId != null) {
            statement.bindString(21, model.transferId);
        } else {
            statement.bindNull(21);
        }
        if (model.transferCount != null) {
            // transferCount is a String on the model and a TEXT column, so it is bound as a string
            // even though it holds a count.
            statement.bindString(22, model.transferCount);
        } else {
            statement.bindNull(22);
        }
        if (model.userName != null) {
            statement.bindString(23, model.userName);
        } else {
            statement.bindNull(23);
        }
        if (model.userCompany != null) {
            statement.bindString(24, model.userCompany);
        } else {
            statement.bindNull(24);
        }
        if (model.userAvatar != null) {
            statement.bindString(25, model.userAvatar);
        } else {
            statement.bindNull(25);
        }
        statement.bindLong(26, (long) model.verify);
        statement.bindLong(27, (long) model.expert);
        if (model.userPosition != null) {
            statement.bindString(28, model.userPosition);
        } else {
            statement.bindNull(28);
        }
        Object convertedisFromMyFollow = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.isFromMyFollow);
        if (convertedisFromMyFollow != null) {
            // The converted Integer is unboxed and widened for bindLong at position 29.
            statement.bindLong(29, ((Integer) convertedisFromMyFollow).intValue());
        } else {
            statement.bindNull(29);
        }
        // belongUserId is position 30, the last placeholder in the insert query.
        if (model.belongUserId != null) {
            statement.bindString(30, model.belongUserId);
        } else {
            statement.bindNull(30);
        }
    }

    /**
     * A model counts as stored when its localId is positive. An unsaved Moment keeps the int
     * default 0, so this returns false; after an insert sets, say, 12 through updateAutoIncrement,
     * it returns true.
     */
    @Override
    public final boolean exists(Moment model) {
        return model.localId > 0;
    }

    @Override
    public final Class<Moment> getModelClass() {
        return Moment.class;
    }

    /**
     * Comes from Moment$Table.TABLE_NAME, while the insert and creation SQL spell out the table
     * name as literals, so all three must agree.
     */
    @Override
    public final String getTableName() {
        return Moment$Table.TABLE_NAME;
    }

    /**
     * OR REPLACE in the statement overrides the UNIQUE ON CONFLICT FAIL on serverId from the
     * creation SQL, because SQLite lets the statement's conflict clause win. Inserting a Moment
     * whose serverId already exists therefore deletes the old row and inserts a new one with a
     * fresh localId instead of failing. Column names are uppercase here and camelCase in the
     * table, which works because SQLite identifiers are case-insensitive.
     */
    @Override
    protected final String getInsertStatementQuery() {
        return "INSERT OR REPLACE INTO `Moment` (`SERVERID`, `POSTTIME`, `CONTENT`, `LOCATION`, `ROWNUM`, `IMAGES`, `UID`, `PRAISECOUNT`, `PRAISEPERSONSJSON`, `COMMENTPERSONSJSON`, `COMMENTCOUNT`, `PRAISEBEFORE`, `ISTRANSFER`, `ISTRANSFERDELETE`, `TRANSFERTYPE`, `TRANSFERTEXT`, `TRANSFERIMAGES`, `TRANSFERSOURCE`, `TRANSFERSOURCEID`, `TRANSFERURL`, `TRANSFERID`, `TRANSFERCOUNT`, `USERNAME`, `USERCOMPANY`, `USERAVATAR`, `VERIFY`, `EXPERT`, `USERPOSITION`, `ISFROMMYFOLLOW`, `BELONGUSERID`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Copies the row id SQLite produced for an insert back into the model, so later exists and
     * where-clause calls find the row. The narrowing cast keeps only the low 32 bits of the long.
     */
    @Override
    public final void updateAutoIncrement(Moment model, long id) {
        model.localId = (int) id;
    }

    /**
     * Widened back to long; it is 0 for a model not yet inserted.
     */
    @Override
    public final long getAutoIncrementingId(Moment model) {
        return model.localId;
    }

    /**
     * This literal must equal Moment$Table.LOCALID and the AUTOINCREMENT column in the creation
     * SQL.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "localId";
    }

    /**
     * Matches exactly the row whose localId equals the model's, so localId 12 gives the condition
     * localId = 12. With localId 0 it matches no row, because SQLite starts AUTOINCREMENT keys at
     * 1.
     */
    @Override
    public final ConditionQueryBuilder<Moment> getPrimaryModelWhere(Moment model) {
        return new ConditionQueryBuilder<>(Moment.class, Condition.column(Moment$Table.LOCALID).is(model.localId));
    }

    /**
     * Builds the same localId condition without a model, with "?" standing where
     * getPrimaryModelWhere puts the model's id.
     */
    @Override
    public final ConditionQueryBuilder<Moment> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<>(Moment.class, Condition.column(Moment$Table.LOCALID).is("?"));
    }

    /**
     * Defines thirty-one columns: the thirty written by the insert paths plus localId as INTEGER
     * PRIMARY KEY AUTOINCREMENT. IF NOT EXISTS makes repeated runs a no-op but never alters an
     * existing table, so a new column also needs a migration. serverId is UNIQUE, yet SQLite
     * allows any number of NULLs in a UNIQUE column, so rows with a null serverId do not clash
     * with one another.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Moment`(`serverId` TEXT UNIQUE ON CONFLICT FAIL, `postTime` INTEGER, `content` TEXT, `location` TEXT, `rowNum` INTEGER, `images` TEXT, `uid` TEXT, `praiseCount` INTEGER, `praisePersonsJson` TEXT, `commentPersonsJson` TEXT, `commentCount` INTEGER, `praiseBefore` INTEGER, `isTransfer` INTEGER, `isTransferDelete` INTEGER, `transferType` INTEGER, `transferText` TEXT, `transferImages` TEXT, `transferSource` TEXT, `transferSourceId` TEXT, `transferUrl` TEXT, `transferId` TEXT, `transferCount` TEXT, `userName` TEXT, `userCompany` TEXT, `userAvatar` TEXT, `verify` INTEGER, `expert` INTEGER, `userPosition` TEXT, `isFromMyFollow` INTEGER, `belongUserId` TEXT, `localId` INTEGER PRIMARY KEY AUTOINCREMENT);";
    }

    /**
     * Copies one cursor row into an existing model. Each column is looked up by name, and an index
     * of -1, meaning the cursor's projection lacks that column, leaves the field as it was, so a
     * partial query updates only the columns it selected.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Moment model) {
        int index_ServerId = cursor.getColumnIndex("serverId");
        if (index_ServerId != -1) {
            // String columns check isNull first so that a NULL becomes a Java null.
            if (cursor.isNull(index_ServerId)) {
                model.serverId = null;
            } else {
                model.serverId = cursor.getString(index_ServerId);
            }
        }
        int index_PostTime = cursor.getColumnIndex("postTime");
        if (index_PostTime != -1) {
            // Numeric columns have no isNull check; the getter's result goes straight into the
            // primitive field.
            model.postTime = cursor.getInt(index_PostTime);
        }
        int index_Content = cursor.getColumnIndex("content");
        if (index_Content != -1) {
            if (cursor.isNull(index_Content)) {
                model.content = null;
            } else {
                model.content = cursor.getString(index_Content);
            }
        }
        int index_Location = cursor.getColumnIndex("location");
        if (index_Location != -1) {
            if (cursor.isNull(index_Location)) {
                model.location = null;
            } else {
                model.location = cursor.getString(index_Location);
            }
        }
        int index_RowNum = cursor.getColumnIndex("rowNum");
        if (index_RowNum != -1) {
            // rowNum is the one long field and is read with getLong, so values beyond the int
            // range survive.
            model.rowNum = cursor.getLong(index_RowNum);
        }
        int index_Images = cursor.getColumnIndex("images");
        if (index_Images != -1) {
            if (cursor.isNull(index_Images)) {
                model.images = null;
            } else {
                model.images = cursor.getString(index_Images);
            }
        }
        int index_Uid = cursor.getColumnIndex("uid");
        if (index_Uid != -1) {
            if (cursor.isNull(index_Uid)) {
                model.uid = null;
            } else {
                model.uid = cursor.getString(index_Uid);
            }
        }
        int index_PraiseCount = cursor.getColumnIndex("praiseCount");
        if (index_PraiseCount != -1) {
            model.praiseCount = cursor.getInt(index_PraiseCount);
        }
        int index_PraisePersonsJson = cursor.getColumnIndex("praisePersonsJson");
        if (index_PraisePersonsJson != -1) {
            if (cursor.isNull(index_PraisePersonsJson)) {
                model.praisePersonsJson = null;
            } else {
                model.praisePersonsJson = cursor.getString(index_PraisePersonsJson);
            }
        }
        int index_CommentPersonsJson = cursor.getColumnIndex("commentPersonsJson");
        if (index_CommentPersonsJson != -1) {
            if (cursor.isNull(index_CommentPersonsJson)) {
                model.commentPersonsJson = null;
            } else {
                model.commentPersonsJson = cursor.getString(index_CommentPersonsJson);
            }
        }
        int index_CommentCount = cursor.getColumnIndex("commentCount");
        if (index_CommentCount != -1) {
            model.commentCount = cursor.getInt(index_CommentCount);
        }
        int index_PraiseBefore = cursor.getColumnIndex("praiseBefore");
        if (index_PraiseBefore != -1) {
            model.praiseBefore = cursor.getInt(index_PraiseBefore);
        }
        int index_IsTransfer = cursor.getColumnIndex("isTransfer");
        if (index_IsTransfer != -1) {
            model.isTransfer = cursor.getInt(index_IsTransfer);
        }
        int index_IsTransferDelete = cursor.getColumnIndex("isTransferDelete");
        if (index_IsTransferDelete != -1) {
            model.isTransferDelete = cursor.getInt(index_IsTransferDelete);
        }
        int index_TransferType = cursor.getColumnIndex("transferType");
        if (index_TransferType != -1) {
            model.transferType = cursor.getInt(index_TransferType);
        }
        int index_TransferText = cursor.getColumnIndex("transferText");
        if (index_TransferText != -1) {
            if (cursor.isNull(index_TransferText)) {
                model.transferText = null;
            } else {
                model.transferText = cursor.getString(index_TransferText);
            }
        }
        int index_TransferImages = cursor.getColumnIndex("transferImages");
        if (index_TransferImages != -1) {
            if (cursor.isNull(index_TransferImages)) {
                model.transferImages = null;
            } else {
                model.transferImages = cursor.getString(index_TransferImages);
            }
        }
        int index_TransferSource = cursor.getColumnIndex("transferSource");
        if (index_TransferSource != -1) {
            if (cursor.isNull(index_TransferSource)) {
                model.transferSource = null;
            } else {
                model.transferSource = cursor.getString(index_TransferSource);
            }
        }
        int index_TransferSourceId = cursor.getColumnIndex("transferSourceId");
        if (index_TransferSourceId != -1) {
            if (cursor.isNull(index_TransferSourceId)) {
                model.transferSourceId = null;
            } else {
                model.transferSourceId = cursor.getString(index_TransferSourceId);
            }
        }
        int index_TransferUrl = cursor.getColumnIndex("transferUrl");
        if (index_TransferUrl != -1) {
            if (cursor.isNull(index_TransferUrl)) {
                model.transferUrl = null;
            } else {
                model.transferUrl = cursor.getString(index_TransferUrl);
            }
        }
        int index_TransferId = cursor.getColumnIndex("transferId");
        if (index_TransferId != -1) {
            if (cursor.isNull(index_TransferId)) {
                model.transferId = null;
            } else {
                model.transferId = cursor.getString(index_TransferId);
            }
        }
        int index_TransferCount = cursor.getColumnIndex("transferCount");
        if (index_TransferCount != -1) {
            if (cursor.isNull(index_TransferCount)) {
                model.transferCount = null;
            } else {
                model.transferCount = cursor.getString(index_TransferCount);
            }
        }
        int index_UserName = cursor.getColumnIndex("userName");
        if (index_UserName != -1) {
            if (cursor.isNull(index_UserName)) {
                model.userName = null;
            } else {
                model.userName = cursor.getString(index_UserName);
            }
        }
        int index_UserCompany = cursor.getColumnIndex("userCompany");
        if (index_UserCompany != -1) {
            if (cursor.isNull(index_UserCompany)) {
                model.userCompany = null;
            } else {
                model.userCompany = cursor.getString(index_UserCompany);
            }
        }
        int index_UserAvatar = cursor.getColumnIndex("userAvatar");
        if (index_UserAvatar != -1) {
            if (cursor.isNull(index_UserAvatar)) {
                model.userAvatar = null;
            } else {
                model.userAvatar = cursor.getString(index_UserAvatar);
            }
        }
        int index_Verify = cursor.getColumnIndex("verify");
        if (index_Verify != -1) {
            model.verify = cursor.getInt(index_Verify);
        }
        int index_Expert = cursor.getColumnIndex("expert");
        if (index_Expert != -1) {
            model.expert = cursor.getInt(index_Expert);
        }
        int index_UserPosition = cursor.getColumnIndex("userPosition");
        if (index_UserPosition != -1) {
            if (cursor.isNull(index_UserPosition)) {
                model.userPosition = null;
            } else {
                model.userPosition = cursor.getString(index_UserPosition);
            }
        }
        int index_isFromMyFollow = cursor.getColumnIndex("isFromMyFollow");
        if (index_isFromMyFollow != -1) {
            // Reads the stored integer and converts it back with the same Boolean converter used
            // on write, so a value written for true loads as true.
            model.isFromMyFollow = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(index_isFromMyFollow));
        }
        int index_BelongUserId = cursor.getColumnIndex("belongUserId");
        if (index_BelongUserId != -1) {
            if (cursor.isNull(index_BelongUserId)) {
                model.belongUserId = null;
            } else {
                model.belongUserId = cursor.getString(index_BelongUserId);
            }
        }
        // localId is read last; once loaded, exists and getPrimaryModelWhere treat the object as
        // the stored row.
        int index_LocalId = cursor.getColumnIndex("localId");
        if (index_LocalId != -1) {
            model.localId = cursor.getInt(index_LocalId);
        }
    }

    @Override
    public final Moment newInstance() {
        // Supplies a blank Moment for the library to fill from query results.
        return new Moment();
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE matches the OR REPLACE in getInsertStatementQuery, so an insert with a duplicate
        // serverId replaces the old row rather than failing.
        return ConflictAction.REPLACE;
    }
}
