/*
 * Holds the database name and schema version as shared constants.
 */
package com.norverio.xiangkes.base.db;

public class XKDataBase {

    public static final String DATABASE_NAME = "xk";
    public static final int DATABASE_VERSION = 1;

}
