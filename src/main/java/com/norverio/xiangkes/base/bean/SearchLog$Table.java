package com.norverio.xiangkes.base.bean;

/**
 * Column names of the {@link SearchLog} table.
 */
public final class SearchLog$Table {
  public static final String TABLE_NAME = "SearchLog";

  /**
   * Lower-case names; SQLite matches them to the upper-case ones in the insert.
   */
  public static final String CONTENT = "content";

  public static final String TYPE = "type";

  public static final String UID = "uid";

  public static final String LOCALID = "localId";
}
