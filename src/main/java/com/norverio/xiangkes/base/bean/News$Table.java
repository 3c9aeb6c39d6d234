/*
 * Holds the table name and one String constant per column of the News table. Each value equals the
 * camel-case name used in getCreationQuery, in the ContentValues keys and in loadFromCursor, so
 * queries can name a column without a literal string. The constant names are the upper-case forms
 * used in the adapter's INSERT column list. Renaming a column means changing its constant and the
 * adapter's strings together.
 */
package com.norverio.xiangkes.base.bean;

public final class News$Table {
  /**
   * Same value as News$Adapter.getTableName.
   */
  public static final String TABLE_NAME = "News";

  public static final String CID = "cid";

  public static final String SERVERID = "serverId";

  public static final String TITLE = "title";

  public static final String ORIGINAL = "original";

  public static final String AUTHOR = "author";

  public static final String AUTHORNAME = "authorName";

  public static final String USERLOGO = "userLogo";

  public static final String RECORDDATE = "recordDate";

  public static final String ONLINEDATE = "onlineDate";

  public static final String HOT = "hot";

  public static final String LOGO = "logo";

  public static final String STYLE = "style";

  public static final String TEMPLATE = "template";

  public static final String ROWNUM = "rowNum";

  public static final String COMMENTCOUNT = "commentCount";

  public static final String READCOUNT = "readCount";

  public static final String SHARECOUNT = "shareCount";

  public static final String PRAISE = "praise";

  public static final String HASPRAISE = "hasPraise";

  public static final String TYPE = "type";

  public static final String EXTURL = "extUrl";

  public static final String COLLECTED = "collected";

  public static final String BELONGUSERID = "belongUserId";

  public static final String STATUS = "status";

  public static final String LABEL = "label";

  public static final String AUDIT = "audit";

  /**
   * LOCALID names the autoincrement primary key, the one column here that the adapter's INSERT
   * column list leaves out.
   */
  public static final String LOCALID = "localId";

  public static final String USERTYPE = "userType";

  public static final String ACTIVITYSTARTTIME = "activityStartTime";

  public static final String ACTIVITYENDTIME = "activityEndTime";

  public static final String PEOPLENAME = "peopleName";

  public static final String PEOPLEPOSITION = "peoplePosition";

  public static final String ACTIVITYLOCATION = "activityLocation";

  public static final String ITEMSHOWTEMPLATE = "itemShowTemplate";

  public static final String SHARELOGO = "shareLogo";

  public static final String BRIEF = "brief";
}
