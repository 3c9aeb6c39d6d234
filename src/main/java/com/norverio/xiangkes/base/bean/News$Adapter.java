/*
 * Maps News objects to and from the SQLite table News for DBFlow's ModelAdapter machinery. Writing
 * takes two routes: bindToStatement fills the 35 placeholders of the compiled INSERT OR REPLACE
 * statement by position, while bindToContentValues and bindToInsertValues fill ContentValues keyed
 * by column name. Reading goes through loadFromCursor. The localId column is the autoincrement
 * key: it is left out of inserts, written back by updateAutoIncrement, tested by exists and used
 * in both primary-key WHERE builders. A null String field is written as SQL NULL, while int and
 * long fields are written as they are because they are primitives.
 */
package com.norverio.xiangkes.base.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Has no fields, and every method works only from its arguments, so one instance can serve any
 * number of News rows.
 */
public final class News$Adapter extends ModelAdapter<News> {

  @Override
  public Class<News> getModelClass() {
    return News.class;
  }

  /**
   * Must agree with the table named in getCreationQuery, getInsertStatementQuery and
   * News$Table.TABLE_NAME.
   */
  @Override
  public String getTableName() {
    return "News";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Lists 35 columns and 35 placeholders, in the order that bindToStatement binds them. localId
    // is absent, so SQLite assigns it. The upper-case names still reach the camel-case columns of
    // getCreationQuery because SQLite matches column names without regard to case. Adding a column
    // means changing this list, the placeholder count and the bind indexes together.
    return "INSERT OR REPLACE INTO `News` (`CID`, `SERVERID`, `TITLE`, `ORIGINAL`, `AUTHOR`, `AUTHORNAME`, `USERLOGO`, `RECORDDATE`, `ONLINEDATE`, `HOT`, `LOGO`, `STYLE`, `TEMPLATE`, `ROWNUM`, `COMMENTCOUNT`, `READCOUNT`, `SHARECOUNT`, `PRAISE`, `HASPRAISE`, `TYPE`, `EXTURL`, `COLLECTED`, `BELONGUSERID`, `STATUS`, `LABEL`, `AUDIT`, `USERTYPE`, `ACTIVITYSTARTTIME`, `ACTIVITYENDTIME`, `PEOPLENAME`, `PEOPLEPOSITION`, `ACTIVITYLOCATION`, `ITEMSHOWTEMPLATE`, `SHARELOGO`, `BRIEF`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, News model) {
    // cid takes the first placeholder; a null cid is stored as SQL NULL rather than reaching
    // bindString.
    if (model.getCid() != null) {
      sqLiteStatement.bindString(1, model.getCid());
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.getServerId() != null) {
      sqLiteStatement.bindString(2, model.getServerId());
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.getTitle() != null) {
      sqLiteStatement.bindString(3, model.getTitle());
    } else {
      sqLiteStatement.bindNull(3);
    }
    // original is a primitive, so it needs no null check, and a value of 0 is stored as 0, not
    // NULL.
    sqLiteStatement.bindLong(4, (long) model.getOriginal());
    if (model.getAuthor() != null) {
      sqLiteStatement.bindString(5, model.getAuthor());
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.getAuthorName() != null) {
      sqLiteStatement.bindString(6, model.getAuthorName());
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.getUserLogo() != null) {
      sqLiteStatement.bindString(7, model.getUserLogo());
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.getRecordDate() != null) {
      sqLiteStatement.bindString(8, model.getRecordDate());
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.getOnlineDate() != null) {
      sqLiteStatement.bindString(9, model.getOnlineDate());
    } else {
      sqLiteStatement.bindNull(9);
    }
    sqLiteStatement.bindLong(10, (long) model.getHot());
    if (model.getLogo() != null) {
      sqLiteStatement.bindString(11, model.getLogo());
    } else {
      sqLiteStatement.bindNull(11);
    }
    // Positions 12 to 20, STYLE through TYPE, are all primitive fields, bound in column order with
    // no null branch.
    sqLiteStatement.bindLong(12, (long) model.getStyle());
    sqLiteStatement.bindLong(13, (long) model.getTemplate());
    // rowNum is already a long, so this cast changes nothing.
    sqLiteStatement.bindLong(14, (long) model.getRowNum());
    sqLiteStatement.bindLong(15, (long) model.getCommentCount());
    sqLiteStatement.bindLong(16, (long) model.getReadCount());
    sqLiteStatement.bindLong(17, (long) model.getShareCount());
    sqLiteStatement.bindLong(18, (long) model.getPraise());
    sqLiteStatement.bindLong(19, (long) model.getHasPraise());
    sqLiteStatement.bindLong(20, (long) model.getType());
    // extUrl can be null whenever type is not 1, so the null branch is taken often here.
    if (model.getExtUrl() != null) {
      sqLiteStatement.bindString(21, model.getExtUrl());
    } else {
      sqLiteStatement.bindNull(21);
    }
    sqLiteStatement.bindLong(22, (long) model.getCollected());
    if (model.getBelongUserId() != null) {
      sqLiteStatement.bindString(23, model.getBelongUserId());
    } else {
      sqLiteStatement.bindNull(23);
    }
    sqLiteStatement.bindLong(24, (long) model.getStatus());
    if (model.getLabel() != null) {
      sqLiteStatement.bindString(25, model.getLabel());
    } else {
      sqLiteStatement.bindNull(25);
    }
    sqLiteStatement.bindLong(26, (long) model.getAudit());
    // USERTYPE directly follows AUDIT at 27, because localId has no slot in this statement and the
    // indexes do not skip a number for it.
    sqLiteStatement.bindLong(27, (long) model.getUserType());
    if (model.getActivityStartTime() != null) {
      sqLiteStatement.bindString(28, model.getActivityStartTime());
    } else {
      sqLiteStatement.bindNull(28);
    }
    if (model.getActivityEndTime() != null) {
      sqLiteStatement.bindString(29, model.getActivityEndTime());
    } else {
      sqLiteStatement.bindNull(29);
    }
    if (model.getPeopleName() != null) {
      sqLiteStatement.bindString(30, model.getPeopleName());
    } else {
      sqLiteStatement.bindNull(30);
    }
    if (model.getPeoplePosition() != null) {
      sqLiteStatement.bindString(31, model.getPeoplePosition());
    } else {
      sqLiteStatement.bindNull(31);
    }
    if (model.getActivityLocation() != null) {
      sqLiteStatement.bindString(32, model.getActivityLocation());
    } else {
      sqLiteStatement.bindNull(32);
    }
    sqLiteStatement.bindLong(33, (long) model.getItemShowTemplate());
    if (model.getShareLogo() != null) {
      sqLiteStatement.bindString(34, model.getShareLogo());
    } else {
      sqLiteStatement.bindNull(34);
    }
    // BRIEF closes the list at 35, the same count as the placeholders in getInsertStatementQuery.
    if (model.getBrief() != null) {
      sqLiteStatement.bindString(35, model.getBrief());
    } else {
      sqLiteStatement.bindNull(35);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, News model) {
    if (model.getCid() != null) {
      contentValues.put("cid", model.getCid());
    } else {
      contentValues.putNull("cid");
    }
    if (model.getServerId() != null) {
      contentValues.put("serverId", model.getServerId());
    } else {
      contentValues.putNull("serverId");
    }
    if (model.getTitle() != null) {
      contentValues.put("title", model.getTitle());
    } else {
      contentValues.putNull("title");
    }
    // Primitive values are boxed by put and never need a null branch.
    contentValues.put("original", model.getOriginal());
    if (model.getAuthor() != null) {
      contentValues.put("author", model.getAuthor());
    } else {
      contentValues.putNull("author");
    }
    if (model.getAuthorName() != null) {
      contentValues.put("authorName", model.getAuthorName());
    } else {
      contentValues.putNull("authorName");
    }
    if (model.getUserLogo() != null) {
      contentValues.put("userLogo", model.getUserLogo());
    } else {
      contentValues.putNull("userLogo");
    }
    if (model.getRecordDate() != null) {
      contentValues.put("recordDate", model.getRecordDate());
    } else {
      contentValues.putNull("recordDate");
    }
    if (model.getOnlineDate() != null) {
      contentValues.put("onlineDate", model.getOnlineDate());
    } else {
      contentValues.putNull("onlineDate");
    }
    contentValues.put("hot", model.getHot());
    if (model.getLogo() != null) {
      contentValues.put("logo", model.getLogo());
    } else {
      contentValues.putNull("logo");
    }
    contentValues.put("style", model.getStyle());
    contentValues.put("template", model.getTemplate());
    contentValues.put("rowNum", model.getRowNum());
    contentValues.put("commentCount", model.getCommentCount());
    contentValues.put("readCount", model.getReadCount());
    contentValues.put("shareCount", model.getShareCount());
    contentValues.put("praise", model.getPraise());
    contentValues.put("hasPraise", model.getHasPraise());
    contentValues.put("type", model.getType());
    if (model.getExtUrl() != null) {
      contentValues.put("extUrl", model.getExtUrl());
    } else {
      contentValues.putNull("extUrl");
    }
    contentValues.put("collected", model.getCollected());
    if (model.getBelongUserId() != null) {
      contentValues.put("belongUserId", model.getBelongUserId());
    } else {
      contentValues.putNull("belongUserId");
    }
    contentValues.put("status", model.getStatus());
    if (model.getLabel() != null) {
      contentValues.put("label", model.getLabel());
    } else {
      contentValues.putNull("label");
    }
    contentValues.put("audit", model.getAudit());
    // Only this method writes localId; a News that was never loaded or saved still holds the int
    // default 0 here.
    contentValues.put("localId", model.getLocalId());
    contentValues.put("userType", model.getUserType());
    if (model.getActivityStartTime() != null) {
      contentValues.put("activityStartTime", model.getActivityStartTime());
    } else {
      contentValues.putNull("activityStartTime");
    }
    if (model.getActivityEndTime() != null) {
      contentValues.put("activityEndTime", model.getActivityEndTime());
    } else {
      contentValues.putNull("activityEndTime");
    }
    if (model.getPeopleName() != null) {
      contentValues.put("peopleName", model.getPeopleName());
    } else {
      contentValues.putNull("peopleName");
    }
    if (model.getPeoplePosition() != null) {
      contentValues.put("peoplePosition", model.getPeoplePosition());
    } else {
      contentValues.putNull("peoplePosition");
    }
    if (model.getActivityLocation() != null) {
      contentValues.put("activityLocation", model.getActivityLocation());
    } else {
      contentValues.putNull("activityLocation");
    }
    contentValues.put("itemShowTemplate", model.getItemShowTemplate());
    if (model.getShareLogo() != null) {
      contentValues.put("shareLogo", model.getShareLogo());
    } else {
      contentValues.putNull("shareLogo");
    }
    if (model.getBrief() != null) {
      contentValues.put("brief", model.getBrief());
    } else {
      contentValues.putNull("brief");
    }
  }

  @Override
  public void bindToInsertValues(ContentValues contentValues, News model) {
    if (model.getCid() != null) {
      contentValues.put("cid", model.getCid());
    } else {
      contentValues.putNull("cid");
    }
    if (model.getServerId() != null) {
      contentValues.put("serverId", model.getServerId());
    } else {
      contentValues.putNull("serverId");
    }
    if (model.getTitle() != null) {
      contentValues.put("title", model.getTitle());
    } else {
      contentValues.putNull("title");
    }
    contentValues.put("original", model.getOriginal());
    if (model.getAuthor() != null) {
      contentValues.put("author", model.getAuthor());
    } else {
      contentValues.putNull("author");
    }
    if (model.getAuthorName() != null) {
      contentValues.put("authorName", model.getAuthorName());
    } else {
      contentValues.putNull("authorName");
    }
    if (model.getUserLogo() != null) {
      contentValues.put("userLogo", model.getUserLogo());
    } else {
      contentValues.putNull("userLogo");
    }
    if (model.getRecordDate() != null) {
      contentValues.put("recordDate", model.getRecordDate());
    } else {
      contentValues.putNull("recordDate");
    }
    if (model.getOnlineDate() != null) {
      contentValues.put("onlineDate", model.getOnlineDate());
    } else {
      contentValues.putNull("onlineDate");
    }
    contentValues.put("hot", model.getHot());
    if (model.getLogo() != null) {
      contentValues.put("logo", model.getLogo());
    } else {
      contentValues.putNull("logo");
    }
    contentValues.put("style", model.getStyle());
    contentValues.put("template", model.getTemplate());
    contentValues.put("rowNum", model.getRowNum());
    contentValues.put("commentCount", model.getCommentCount());
    contentValues.put("readCount", model.getReadCount());
    contentValues.put("shareCount", model.getShareCount());
    contentValues.put("praise", model.getPraise());
    contentValues.put("hasPraise", model.getHasPraise());
    contentValues.put("type", model.getType());
    if (model.getExtUrl() != null) {
      contentValues.put("extUrl", model.getExtUrl());
    } else {
      contentValues.putNull("extUrl");
    }
    contentValues.put("collected", model.getCollected());
    if (model.getBelongUserId() != null) {
      contentValues.put("belongUserId", model.getBelongUserId());
    } else {
      contentValues.putNull("belongUserId");
    }
    contentValues.put("status", model.getStatus());
    if (model.getLabel() != null) {
      contentValues.put("label", model.getLabel());
    } else {
      contentValues.putNull("label");
    }
    contentValues.put("audit", model.getAudit());
    // userType follows audit directly, with no localId entry between them.
    contentValues.put("userType", model.getUserType());
    if (model.getActivityStartTime() != null) {
      contentValues.put("activityStartTime", model.getActivityStartTime());
    } else {
      contentValues.putNull("activityStartTime");
    }
    if (model.getActivityEndTime() != null) {
      contentValues.put("activityEndTime", model.getActivityEndTime());
    } else {
      contentValues.putNull("activityEndTime");
    }
    if (model.getPeopleName() != null) {
      contentValues.put("peopleName", model.getPeopleName());
    } else {
      contentValues.putNull("peopleName");
    }
    if (model.getPeoplePosition() != null) {
      contentValues.put("peoplePosition", model.getPeoplePosition());
    } else {
      contentValues.putNull("peoplePosition");
    }
    if (model.getActivityLocation() != null) {
      contentValues.put("activityLocation", model.getActivityLocation());
    } else {
      contentValues.putNull("activityLocation");
    }
    contentValues.put("itemShowTemplate", model.getItemShowTemplate());
    if (model.getShareLogo() != null) {
      contentValues.put("shareLogo", model.getShareLogo());
    } else {
      contentValues.putNull("shareLogo");
    }
    if (model.getBrief() != null) {
      contentValues.put("brief", model.getBrief());
    } else {
      contentValues.putNull("brief");
    }
  }

  @Override
  public boolean exists(News model) {
    return model.getLocalId() > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, News model) {
    int indexcid = cursor.getColumnIndex("cid");
    if (indexcid != -1) {
          if (cursor.isNull(indexcid)) {
        model.setCid(null);
      } else {
        model.setCid(cursor.getString(indexcid));
      }
    }
    int indexserverId = cursor.getColumnIndex("serverId");
    if (indexserverId != -1) {
          if (cursor.isNull(indexserverId)) {
        model.setServerId(null);
      } else {
        model.setServerId(cursor.getString(indexserverId));
      }
    }
    int indextitle = cursor.getColumnIndex("title");
    if (indextitle != -1) {
          if (cursor.isNull(indextitle)) {
        model.setTitle(null);
      } else {
        model.setTitle(cursor.getString(indextitle));
      }
    }
    int indexoriginal = cursor.getColumnIndex("original");
    if (indexoriginal != -1) {
      // A NULL in this column can't reach the int field as null; it is read through getInt like
      // any number.
      model.setOriginal((int) cursor.getInt(indexoriginal));
    }
    int indexauthor = cursor.getColumnIndex("author");
    if (indexauthor != -1) {
          if (cursor.isNull(indexauthor)) {
        model.setAuthor(null);
      } else {
        model.setAuthor(cursor.getString(indexauthor));
      }
    }
    int indexauthorName = cursor.getColumnIndex("authorName");
    if (indexauthorName != -1) {
          if (cursor.isNull(indexauthorName)) {
        model.setAuthorName(null);
      } else {
        model.setAuthorName(cursor.getString(indexauthorName));
      }
    }
    int indexuserLogo = cursor.getColumnIndex("userLogo");
    if (indexuserLogo != -1) {
          if (cursor.isNull(indexuserLogo)) {
        model.setUserLogo(null);
      } else {
        model.setUserLogo(cursor.getString(indexuserLogo));
      }
    }
    int indexrecordDate = cursor.getColumnIndex("recordDate");
    if (indexrecordDate != -1) {
          if (cursor.isNull(indexrecordDate)) {
        model.setRecordDate(null);
      } else {
        model.setRecordDate(cursor.getString(indexrecordDate));
      }
    }
    int indexonlineDate = cursor.getColumnIndex("onlineDate");
    if (indexonlineDate != -1) {
          if (cursor.isNull(indexonlineDate)) {
        model.setOnlineDate(null);
      } else {
        model.setOnlineDate(cursor.getString(indexonlineDate));
      }
    }
    int indexhot = cursor.getColumnIndex("hot");
    if (indexhot != -1) {
      model.setHot((int) cursor.getInt(indexhot));
    }
    int indexlogo = cursor.getColumnIndex("logo");
    if (indexlogo != -1) {
          if (cursor.isNull(indexlogo)) {
        model.setLogo(null);
      } else {
        model.setLogo(cursor.getString(indexlogo));
      }
    }
    int indexstyle = cursor.getColumnIndex("style");
    if (indexstyle != -1) {
      model.setStyle((int) cursor.getInt(indexstyle));
    }
    int indextemplate = cursor.getColumnIndex("template");
    if (indextemplate != -1) {
      model.setTemplate((int) cursor.getInt(indextemplate));
    }
    int indexrowNum = cursor.getColumnIndex("rowNum");
    if (indexrowNum != -1) {
      // rowNum is the only numeric column read with getLong, matching its long field. getInt would
      // not keep a value such as 3000000000, which lies above the int range.
      model.setRowNum((long) cursor.getLong(indexrowNum));
    }
    int indexcommentCount = cursor.getColumnIndex("commentCount");
    if (indexcommentCount != -1) {
      model.setCommentCount((int) cursor.getInt(indexcommentCount));
    }
    int indexreadCount = cursor.getColumnIndex("readCount");
    if (indexreadCount != -1) {
      model.setReadCount((int) cursor.getInt(indexreadCount));
    }
    int indexshareCount = cursor.getColumnIndex("shareCount");
    if (indexshareCount != -1) {
      model.setShareCount((int) cursor.getInt(indexshareCount));
    }
    int indexpraise = cursor.getColumnIndex("praise");
    if (indexpraise != -1) {
      model.setPraise((int) cursor.getInt(indexpraise));
    }
    int indexhasPraise = cursor.getColumnIndex("hasPraise");
    if (indexhasPraise != -1) {
      model.setHasPraise((int) cursor.getInt(indexhasPraise));
    }
    int indextype = cursor.getColumnIndex("type");
    if (indextype != -1) {
      model.setType((int) cursor.getInt(indextype));
    }
    int indexextUrl = cursor.getColumnIndex("extUrl");
    if (indexextUrl != -1) {
          if (cursor.isNull(indexextUrl)) {
        model.setExtUrl(null);
      } else {
        model.setExtUrl(cursor.getString(indexextUrl));
      }
    }
    int indexcollected = cursor.getColumnIndex("collected");
    if (indexcollected != -1) {
      model.setCollected((int) cursor.getInt(indexcollected));
    }
    int indexbelongUserId = cursor.getColumnIndex("belongUserId");
    if (indexbelongUserId != -1) {
          if (cursor.isNull(indexbelongUserId)) {
        model.setBelongUserId(null);
      } else {
        model.setBelongUserId(cursor.getString(indexbelongUserId));
      }
    }
    int indexstatus = cursor.getColumnIndex("status");
    if (indexstatus != -1) {
      model.setStatus((int) cursor.getInt(indexstatus));
    }
    int indexlabel = cursor.getColumnIndex("label");
    if (indexlabel != -1) {
          if (cursor.isNull(indexlabel)) {
        model.setLabel(null);
      } else {
        model.setLabel(cursor.getString(indexlabel));
      }
    }
    int indexaudit = cursor.getColumnIndex("audit");
    if (indexaudit != -1) {
      model.setAudit((int) cursor.getInt(indexaudit));
    }
    int indexlocalId = cursor.getColumnIndex("localId");
    if (indexlocalId != -1) {
      // Loading localId from the row is what makes exists return true for objects read from the
      // table.
      model.setLocalId((int) cursor.getInt(indexlocalId));
    }
    int indexuserType = cursor.getColumnIndex("userType");
    if (indexuserType != -1) {
      model.setUserType((int) cursor.getInt(indexuserType));
    }
    int indexactivityStartTime = cursor.getColumnIndex("activityStartTime");
    if (indexactivityStartTime != -1) {
          if (cursor.isNull(indexactivityStartTime)) {
        model.setActivityStartTime(null);
      } else {
        model.setActivityStartTime(cursor.getString(indexactivityStartTime));
      }
    }
    int indexactivityEndTime = cursor.getColumnIndex("activityEndTime");
    if (indexactivityEndTime != -1) {
          if (cursor.isNull(indexactivityEndTime)) {
        model.setActivityEndTime(null);
      } else {
        model.setActivityEndTime(cursor.getString(indexactivityEndTime));
      }
    }
    int indexpeopleName = cursor.getColumnIndex("peopleName");
    if (indexpeopleName != -1) {
          if (cursor.isNull(indexpeopleName)) {
        model.setPeopleName(null);
      } else {
        model.setPeopleName(cursor.getString(indexpeopleName));
      }
    }
    int indexpeoplePosition = cursor.getColumnIndex("peoplePosition");
    if (indexpeoplePosition != -1) {
          if (cursor.isNull(indexpeoplePosition)) {
        model.setPeoplePosition(null);
      } else {
        model.setPeoplePosition(cursor.getString(indexpeoplePosition));
      }
    }
    int indexactivityLocation = cursor.getColumnIndex("activityLocation");
    if (indexactivityLocation != -1) {
          if (cursor.isNull(indexactivityLocation)) {
        model.setActivityLocation(null);
      } else {
        model.setActivityLocation(cursor.getString(indexactivityLocation));
      }
    }
    int indexitemShowTemplate = cursor.getColumnIndex("itemShowTemplate");
    if (indexitemShowTemplate != -1) {
      model.setItemShowTemplate((int) cursor.getInt(indexitemShowTemplate));
    }
    int indexshareLogo = cursor.getColumnIndex("shareLogo");
    if (indexshareLogo != -1) {
          if (cursor.isNull(indexshareLogo)) {
        model.setShareLogo(null);
      } else {
        model.setShareLogo(cursor.getString(indexshareLogo));
      }
    }
    int indexbrief = cursor.getColumnIndex("brief");
    // brief is the last column handled. The cached display strings of News have no column, so this
    // method never sets them.
    if (indexbrief != -1) {
          if (cursor.isNull(indexbrief)) {
        model.setBrief(null);
      } else {
        model.setBrief(cursor.getString(indexbrief));
      }
    }
  }

  @Override
  public final News newInstance() {
    // Creates a blank News with every primitive at 0 and every String null, so exists reports
    // false until a key is set.
    return new News();
  }

  @Override
  public void updateAutoIncrement(News model, long id) {
    // Stores the row id SQLite gave a new insert into localId. The id is narrowed to int, which
    // holds only while ids stay within the int range.
    model.setLocalId((int) id);
  }

  @Override
  public long getAutoIncrementingId(News model) {
    // Widens the int key back to long; for example, localId 17 gives 17L.
    return model.getLocalId();
  }

  @Override
  public String getAutoIncrementingColumnName() {
    // Names the column that updateAutoIncrement and getAutoIncrementingId work on. It must match
    // the PRIMARY KEY AUTOINCREMENT column in getCreationQuery.
    return "localId";
  }

  @Override
  public ConditionQueryBuilder<News> getPrimaryModelWhere(News model) {
    // Builds localId = current key. For a model with localId 0 this matches no stored row, since
    // SQLite AUTOINCREMENT keys start at 1.
    return new ConditionQueryBuilder<News>(News.class,
                                                Condition.column("localId").is(model.getLocalId()));
  }

  @Override
  public ConditionQueryBuilder<News> createPrimaryModelWhere() {
    // Same condition as getPrimaryModelWhere, but with "?" in place of a concrete key, so it does
    // not depend on any model.
    return new ConditionQueryBuilder<News>(News.class,
                                                Condition.column("localId").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // serverId is UNIQUE ON CONFLICT FAIL, but the insert statement says OR REPLACE, and in SQLite
    // the statement's clause wins over the column's. Saving a second News with serverId "42"
    // therefore deletes the old row and inserts a new one with a fresh localId. Several rows may
    // still hold a NULL serverId, since SQLite lets NULLs repeat under UNIQUE.
    return "CREATE TABLE IF NOT EXISTS `News`(`cid` TEXT, `serverId` TEXT UNIQUE ON CONFLICT FAIL, `title` TEXT, `original` INTEGER, `author` TEXT, `authorName` TEXT, `userLogo` TEXT, `recordDate` TEXT, `onlineDate` TEXT, `hot` INTEGER, `logo` TEXT, `style` INTEGER, `template` INTEGER, `rowNum` INTEGER, `commentCount` INTEGER, `readCount` INTEGER, `shareCount` INTEGER, `praise` INTEGER, `hasPraise` INTEGER, `type` INTEGER, `extUrl` TEXT, `collected` INTEGER, `belongUserId` TEXT, `status` INTEGER, `label` TEXT, `audit` INTEGER, `localId` INTEGER PRIMARY KEY AUTOINCREMENT, `userType` INTEGER, `activityStartTime` TEXT, `activityEndTime` TEXT, `peopleName` TEXT, `peoplePosition` TEXT, `activityLocation` TEXT, `itemShowTemplate` INTEGER, `shareLogo` TEXT, `brief` TEXT);";
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // REPLACE here agrees with the OR REPLACE written into getInsertStatementQuery; keep the two
    // the same so that a repeated serverId is resolved one way.
    return ConflictAction.REPLACE;
  }
}
