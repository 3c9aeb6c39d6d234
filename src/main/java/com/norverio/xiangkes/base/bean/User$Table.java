/*
 * Holds the SQLite table name and one constant per column of the User table, each equal to the
 * matching User field name. User$Adapter uses these constants as ContentValues keys. Its SQL text
 * and cursor lookups spell the same names out literally, so a rename must be made in both places.
 */
package com.norverio.xiangkes.base.bean;

public final class User$Table {

  public static final String TABLE_NAME = "User";

  public static final String USAGEJSON = "usageJson";

  public static final String NAME = "name";

  public static final String EXPERT = "expert";

  public static final String APPLY = "apply";

  public static final String USERTYPE = "userType";

  public static final String USERVERIFYSTATUS = "userVerifyStatus";

  public static final String RESVERIFYSTATUS = "resVerifyStatus";

  public static final String COMPANYTYPE = "companyType";

  public static final String COMPANYVERIFYSTATUS = "companyVerifyStatus";

  public static final String COMPANYID = "companyId";

  public static final String COMPANYLOGO = "companyLogo";

  public static final String POSITION = "position";

  public static final String COMPANY = "company";

  public static final String CITY = "city";

  public static final String CITYID = "cityId";

  public static final String AVATAR = "avatar";

  public static final String CERTIFICATIONIMG = "certificationImg";

  public static final String PHONE = "phone";

  public static final String ISENTERPRISE = "isEnterprise";

  public static final String ORGANIZATION = "organization";

  public static final String BUSINESS = "business";

  public static final String INFOCOMPLETEPERCENTAGE = "infoCompletePercentage";

  public static final String BERRY = "berry";

  public static final String FOLLOW = "follow";

  public static final String ORGOPERATER = "orgoperater";

  public static final String FANS = "fans";

  public static final String ARTICLE = "article";

  public static final String BALANCE = "balance";

  public static final String SEX = "sex";

  public static final String SERVERID = "serverId";

  /**
   * The auto-increment key; it has a constant here even though the insert SQL and
   * bindToInsertValues leave it out.
   */
  public static final String LOCALID = "localId";

  public static final String NEED_V = "need_v";

  public static final String INVITECODE = "inviteCode";

}
