/*
 * Maps the integer filter type on a catalog entry to its query parameter name. Types 0 to 3 map to
 * "cateUid", "media", "work" and "sort"; any other value gives an empty string.
 */
package com.norverio.xiangkes.main.resource.category.filter;

public class ResourceFilterQuery {

  public static final int TYPE_CATEGORY_UID = 0;
  public static final int TYPE_MEDIA_ENUM = 1;
  public static final int TYPE_WORK_ENUM = 2;
  public static final int TYPE_SORT_ENUM = 3;

  public static String getQueryKey(int type) {
    String key = "";
    switch (type) {
      case TYPE_CATEGORY_UID:
        key = "cateUid";
        break;
      case TYPE_MEDIA_ENUM:
        key = "media";
        break;
      case TYPE_WORK_ENUM:
        key = "work";
        break;
      case TYPE_SORT_ENUM:
        key = "sort";
        break;
    }

    return key;
  }

}
