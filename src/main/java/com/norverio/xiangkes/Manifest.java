/*
 * Holds the app's custom permission name as a compile-time constant.
 */
package com.norverio.xiangkes;

public final class Manifest
{
  public static final class permission
  {
    public static final String JPUSH_MESSAGE = "com.norverio.xiangkes.permission.JPUSH_MESSAGE";
  }
}
