/*
 * Holds the column names of the XKMessage table as string constants for building query conditions.
 * Each value matches the name the adapter uses as a ContentValues key and a cursor lookup.
 */
package com.norverio.xiangkes.im.bean;

public final class XKMessage$Table {
  public static final String TABLE_NAME = "XKMessage";

  public static final String TARGETID = "targetId";

  public static final String MESSAGETYPE = "messageType";

  public static final String MESSAGEDIRECTION = "messageDirection";

  public static final String RECEIVESTATUS = "receiveStatus";

  public static final String READSTATUS = "readStatus";

  public static final String MESSAGETIME = "messageTime";

  public static final String SENDSTATUS = "sendStatus";

  public static final String SENDERID = "senderId";

  public static final String EXTRACONTENT = "extraContent";

  public static final String LOCALID = "localId";

  public static final String MESSAGEID = "messageId";

  public static final String BUSINESSDETAILTYPE = "businessDetailType";

  public static final String BUSINESSSTYLETYPE = "businessStyleType";

  public static final String BELONGUSERID = "belongUserId";

  /**
   * These two constants name the foreign-key columns that hold XKMessagePerson ids in this table,
   * not columns of the person table.
   */
  public static final String SENDERPERSON_SENDER_PERSON_ID = "sender_person_id";

  public static final String TARGETPERSON_TARGET_PERSON_ID = "target_person_id";

  public static final String BUSINESSCONTENT = "businessContent";
}
