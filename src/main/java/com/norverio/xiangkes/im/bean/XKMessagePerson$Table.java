package com.norverio.xiangkes.im.bean;

/**
 * Column names of the {@link XKMessagePerson} table; XKMessage and XKConversation refer to its id
 * column from their *_person_id columns.
 */
public final class XKMessagePerson$Table {
  /**
   * Must match the table name written in the adapter's CREATE TABLE and INSERT statements.
   */
  public static final String TABLE_NAME = "XKMessagePerson";

  /**
   * The primary key: the person's server id.
   */
  public static final String ID = "id";

  public static final String NAME = "name";

  public static final String LOGO = "logo";

  public static final String COMPANY = "company";

  public static final String POSITION = "position";

  public static final String TYPE = "type";
}
