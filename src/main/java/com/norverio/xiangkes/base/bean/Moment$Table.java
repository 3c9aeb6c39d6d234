/*
 * Column-name constants for the Moment table, used by Moment$Adapter as ContentValues keys and in
 * where clauses; each value is the exact camelCase column name from the creation SQL.
 */
package com.norverio.xiangkes.base.bean;

/**
 * dbflow自动生成的代码，无需修改，用户可略过
 */
public final class Moment$Table {
    /**
     * Must match the table name that the adapter's insert and creation SQL write as literals
     * rather than through this constant.
     */
    public static final String TABLE_NAME = "Moment";

    /**
     * This is the column that carries the UNIQUE constraint in the table.
     */
    public static final String SERVERID = "serverId";

    public static final String POSTTIME = "postTime";

    public static final String CONTENT = "content";

    public static final String LOCATION = "location";

    public static final String ROWNUM = "rowNum";

    public static final String IMAGES = "images";

    public static final String UID = "uid";

    public static final String PRAISECOUNT = "praiseCount";

    public static final String PRAISEPERSONSJSON = "praisePersonsJson";

    public static final String COMMENTPERSONSJSON = "commentPersonsJson";

    public static final String COMMENTCOUNT = "commentCount";

    public static final String PRAISEBEFORE = "praiseBefore";

    public static final String ISTRANSFER = "isTransfer";

    public static final String ISTRANSFERDELETE = "isTransferDelete";

    public static final String TRANSFERTYPE = "transferType";

    public static final String TRANSFERTEXT = "transferText";

    public static final String TRANSFERIMAGES = "transferImages";

    public static final String TRANSFERSOURCE = "transferSource";

    public static final String TRANSFERSOURCEID = "transferSourceId";

    public static final String TRANSFERURL = "transferUrl";

    public static final String TRANSFERID = "transferId";

    public static final String TRANSFERCOUNT = "transferCount";

    public static final String USERNAME = "userName";

    public static final String USERCOMPANY = "userCompany";

    public static final String USERAVATAR = "userAvatar";

    public static final String VERIFY = "verify";

    public static final String EXPERT = "expert";

    public static final String USERPOSITION = "userPosition";

    /**
     * Stored as an INTEGER produced by the Boolean type converter.
     */
    public static final String ISFROMMYFOLLOW = "isFromMyFollow";

    public static final String BELONGUSERID = "belongUserId";

    /**
     * The autoincrement primary key. The adapter also returns the literal "localId" from
     * getAutoIncrementingColumnName, so a rename needs both.
     */
    public static final String LOCALID = "localId";
}
