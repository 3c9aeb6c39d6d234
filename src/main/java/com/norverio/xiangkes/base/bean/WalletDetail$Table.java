package com.norverio.xiangkes.base.bean;

/**
 * Column names of the {@link WalletDetail} table.
 */
public final class WalletDetail$Table {
  public static final String TABLE_NAME = "WalletDetail";

  /**
   * Unique: one cached row per user.
   */
  public static final String USERID = "userId";

  public static final String BALANCE = "balance";

  public static final String EXISTPASSWORD = "existPassword";

  /**
   * A replacing insert changes this value, so a user's row is best found by userId.
   */
  public static final String LOCALID = "localId";
}
