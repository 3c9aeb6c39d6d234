/*
 * Holds the SQL table and column names used by the XKConversation adapter, so the bind, load and
 * query code share one spelling of each name.
 */
package com.norverio.xiangkes.im.bean;

public final class XKConversation$Table {
  public static final String TABLE_NAME = "XKConversation";

  public static final String TARGETID = "targetId";

  /**
   * This column takes the foreign-key name target_person_id rather than the field name and stores
   * the linked person's id.
   */
  public static final String TARGETPERSON_TARGET_PERSON_ID = "target_person_id";

  public static final String MESSAGETYPE = "messageType";

  public static final String MESSAGESTYLETYPE = "messageStyleType";

  public static final String CONVERSATIONTITLE = "conversationTitle";

  public static final String CONVERSATIONCONTENT = "conversationContent";

  public static final String DRAFTMESSAGE = "draftMessage";

  public static final String ISTOP = "isTop";

  public static final String TOPTIME = "topTime";

  public static final String ISNOTIFICATIONDISABLE = "isNotificationDisable";

  public static final String LASTTIME = "lastTime";

  public static final String LASTMESSAGEID = "lastMessageId";

  public static final String EMPTYCONVERSATION = "emptyConversation";

  public static final String BELONGUSERID = "belongUserId";

  /**
   * localId is the autoincrement primary key column.
   */
  public static final String LOCALID = "localId";
}
