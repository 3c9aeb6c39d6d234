/*
 * TABLE_NAME is what the adapter returns from getTableName. The column constants key its
 * ContentValues and its localId where clauses.
 */
package com.norverio.xiangkes.base.bean;

/**
 * Column names of the {@link AliAccount} table.
 */
public final class AliAccount$Table {
  public static final String USERID = "userId";

  public static final String ALIWITHDRAWACCOUNT = "aliWithdrawAccount";

  public static final String ALIWITHDRAWNAME = "aliWithdrawName";

  public static final String LOCALID = "localId";

  public static final String TABLE_NAME = "AliAccount";
}
