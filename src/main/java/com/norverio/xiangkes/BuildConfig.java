package com.norverio.xiangkes;

public final class BuildConfig
{
  public static final String BASE_SERVER_ADDRESS = "";
  public static final String CONFIG_FILE_ADDRESS = "";
  public static final boolean DEBUG = false;
  public static final String IMAGE_FILE_ADDRESS = "";
  public static final String UPLOAD_FILE_SERVER_ADDRESS = "";
  public static final String APPLICATION_ID = "";
  public static final String BUILD_TYPE = "";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 176;
  public static final String VERSION_NAME = "";
}
