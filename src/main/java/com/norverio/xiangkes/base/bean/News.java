/*
 * Models one news item that Gson reads from JSON and News$Adapter stores in the News table.
 * SerializedName maps JSON keys that differ from the field names. The adapter stores every
 * instance field except the two display caches, activityLastTime and labelShortContent. Several
 * int fields hold flags or states as numbers, read through helpers such as isAuditPass, isPublish
 * and isMyCollectNews. Other getters build image URLs, detail and share URLs and display strings,
 * two of which are cached on first call.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.annotations.SerializedName;
import com.norverio.xiangkes.base.network.Exclude;
import com.norverio.xiangkes.base.util.DateUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class News extends BaseModel implements Serializable {
    public static final int SHOW_TYPE_NORMAL = 0;
    public static final int SHOW_TYPE_PEOPLE = 1;
    public static final int SHOW_TYPE_ACTIVITY = 2;
    public static final int SHOW_TYPE_INFO_NEWS = 3;
    public static final int SHOW_TYPE_AD = 4;
    /**
     * Shared by every instance for getActivityLastTime. SimpleDateFormat keeps state while it
     * formats, so calls must not run on several threads at once. The pattern turns 2 March 14:05
     * into "03/02 14:05" in the default time zone.
     */
    private static final SimpleDateFormat mSimpleDateFormatMonthAndDay = new SimpleDateFormat("MM/dd HH:mm");
    private String cid;
    /**
     * The JSON key uid fills serverId, the column with the UNIQUE constraint, whereas the uid
     * query parameter in getNewUrl carries belongUserId.
     */
    @SerializedName("uid")
    private String serverId;
    private String title;
    private int original;
    private String author;
    private String authorName;
    private String userLogo;
    @SerializedName("recdate")
    private String recordDate;
    private String onlineDate;
    private int hot;
    private String logo;
    private int style;
    @SerializedName("temp")
    private int template;
    @SerializedName("rownum")
    private long rowNum;
    @SerializedName("comment")
    private int commentCount;
    @SerializedName("read")
    private int readCount;
    @SerializedName("share")
    private int shareCount;
    private int praise;
    @SerializedName("ipraise")
    private int hasPraise;

    @SerializedName("exturl")
    private String extUrl;
    private int collected;
    private String belongUserId;
    private int status;
    private String label;
    private int audit;
    /**
     * Local autoincrement key set by News$Adapter; the default 0 means this object has no row yet.
     */
    @Exclude
    private int localId;
    @SerializedName("utype")
    private int userType;
    @SerializedName("actstart")
    private String activityStartTime;
    @SerializedName("actend")
    private String activityEndTime;
    @SerializedName("actorname")
    private String peopleName;
    @SerializedName("actorposition")
    private String peoplePosition;
    @SerializedName("actlocation")
    private String activityLocation;
    @SerializedName("catetemp")
    private int itemShowTemplate;
    @SerializedName("sharelogo")
    private String shareLogo;

    private String brief;
    /**
     * Cache for getActivityLastTime. It has no column in the table, so a loaded row starts with it
     * null.
     */
    private String activityLastTime;
    private int type;
    /**
     * Cache for getLabelShortContent, also not stored; setting it to null makes the getter rebuild
     * it.
     */
    private String labelShortContent;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOriginal() {
        return original;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public int getCollected() {
        return collected;
    }

    public void setCollected(int collected) {
        this.collected = collected;
    }

    public String getUserLogoUrl() {
        // Returns null when userLogo is null, while getLogoUrl and getShareLogoUrl return an empty
        // string in that case, so callers must check for the matching value.
        return userLogo == null ? null : XKUrl.BASE_IMAGE_URL + userLogo;
    }

    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoUrl() {
        //@!info-head
        return logo == null ? "" : XKUrl.BASE_IMAGE_URL + logo + "@!info-head";
    }

    public String getShareLogoUrl() {
        //@!info-share
        return shareLogo == null ? "" : XKUrl.BASE_IMAGE_URL + shareLogo + "@!info-share";
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public long getRowNum() {
        return rowNum;
    }

    public void setRowNum(long rowNum) {
        this.rowNum = rowNum;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    /**
     * 转载或者原创
     * 1表示转载，0表示原创
     */
    public boolean isOriginal() {
        // Any value other than 0 counts as not original, not only 1.
        return original == 0;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getExtUrl() {
        return extUrl;
    }

    public void setExtUrl(String exturl) {
        this.extUrl = exturl;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(String belongUserId) {
        this.belongUserId = belongUserId;
    }

    public boolean shouldUseOutsideLink() {
        // For type 1, getNewUrl and getShareUrl return the raw extUrl, which may be null. Any
        // other type builds the URL from serverId.
        return type == 1;
    }

    public boolean isMyCollectNews() {
        return collected == 1;
    }

    public void setMyCollectNews(boolean collect) {
        if (collect) {
            collected = 1;
        } else {
            collected = 0;
        }
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public boolean isAuditPass() {
        return audit == 1;
    }

    public boolean isAuditing() {
        return audit == 0;
    }

    public boolean isAuditNoPass() {
        // Both 2 and 100 count as not passed. An audit value other than 0, 1, 2 or 100 makes all
        // three audit tests false.
        return audit == 2 || audit == 100;
    }

    /**
     * 详情页面地址
     */
    public String getNewUrl() {
        // Example: serverId "42", template 3 and belongUserId "u7" give NEWS_DETAIL_URL +
        // "?id=42&temp=3&uid=u7&random=" followed by the current time in milliseconds, so each
        // call returns a different string. A null serverId or belongUserId is written as the text
        // null by string concatenation.
        return shouldUseOutsideLink() ? getExtUrl() :
                XKUrl.NEWS_DETAIL_URL + "?id=" + getServerId() + "&temp=" + getTemplate()
                        + "&uid=" + belongUserId + "&random=" + Calendar.getInstance().getTimeInMillis();
    }

    /**
     * 分享链接没有uid字段
     */
    public String getShareUrl() {
        // Takes its own timestamp, so it never equals a URL from getNewUrl; type 1 again returns
        // extUrl.
        return shouldUseOutsideLink() ? getExtUrl() :
                XKUrl.NEWS_DETAIL_URL + "?id=" + getServerId() + "&temp=" + getTemplate()
                        + "&random=" + Calendar.getInstance().getTimeInMillis();
    }

    public boolean isPublish() {
        return status == 0;
    }

    public void setAuditing() {
        audit = 0;
    }

    public void setPublishStatus(boolean publish) {
        // Publishing stores 0 and unpublishing stores 1, because isPublish tests status == 0.
        if (publish) {
            status = 0;
        } else {
            status = 1;
        }
    }

    public boolean isBigPictureStyle() {
        return style == 1;
    }

    public boolean isLabelStyle() {
        return style == 2;
    }

    /**
     * 前三个标签，以空格分隔，显示用
     */
    public String getLabelShortContent() {
        // Built once and then cached. setLabel does not clear the cache, so a changed label keeps
        // showing the old text until setLabelShortContent(null) is called.
        if (labelShortContent == null) {
            StringBuilder stringBuilder = new StringBuilder();
            if (TextUtils.isEmpty(label)) {
                labelShortContent = "";
            } else {

                // split drops trailing empty pieces, so "a,b," yields two labels, but an empty
                // middle piece, as in "a,,b", adds an extra space.
                String[] content = label.split(",");
                // The loop breaks only once i exceeds 2, so indexes 0, 1 and 2 are kept, which is
                // three labels. For example, "a,b,c,d" gives "a b c " with a trailing space.
                int maxCount = 2;
                for (int i = 0; i < content.length; ++i) {
                    if (i > maxCount) {
                        break;
                    }
                    stringBuilder.append(content[i] + " ");
                }
                labelShortContent = stringBuilder.toString();
            }
        }
        return labelShortContent;
    }

    /**
     * 活动开始和结束时间，显示用
     */
    public String getActivityLastTime() {
        // Nothing resets this cache, so later changes to the start or end time do not show in the
        // returned text.
        if (activityLastTime == null) {
            Calendar startDayCalendar = Calendar.getInstance();
            startDayCalendar.setTimeInMillis(DateUtils.getActivityTimeInMillis(activityStartTime));
            String startDay = mSimpleDateFormatMonthAndDay.format(startDayCalendar.getTime());
            Calendar endDayCalendar = Calendar.getInstance();
            endDayCalendar.setTimeInMillis(DateUtils.getActivityTimeInMillis(activityEndTime));
            String endDay = mSimpleDateFormatMonthAndDay.format(endDayCalendar.getTime());
            // Joins both formatted times with " - ", for example "03/02 14:05 - 03/04 18:00".
            activityLastTime = startDay + " - " + endDay;
        }
        return activityLastTime;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getPeopleName() {
        return peopleName;
    }

    public void setPeopleName(String peopleName) {
        this.peopleName = peopleName;
    }

    public String getPeoplePosition() {
        return peoplePosition;
    }

    public void setPeoplePosition(String peoplePosition) {
        this.peoplePosition = peoplePosition;
    }

    public String getActivityLocation() {
        return activityLocation;
    }

    public void setActivityLocation(String activityLocation) {
        this.activityLocation = activityLocation;
    }

    public int getItemShowTemplate() {
        return itemShowTemplate;
    }

    public void setItemShowTemplate(int itemShowTemplate) {
        this.itemShowTemplate = itemShowTemplate;
    }

    public void setLabelShortContent(String labelShortContent) {
        this.labelShortContent = labelShortContent;
    }

    public int getHasPraise() {
        return hasPraise;
    }

    public void setHasPraise(int hasPraise) {
        this.hasPraise = hasPraise;
    }

    public boolean hasPraiseBefore() {
        return hasPraise == 1;
    }

    public void setHasPraiseBefore(boolean hasPraiseBefore) {
        // Moves the praise count along with the flag, one step per call, without checking the old
        // state. With praise 5, true gives hasPraise 1 and praise 6, and a second true gives 7, so
        // call this only when the state really changes.
        if (hasPraiseBefore) {
            hasPraise = 1;
            praise++;
        } else {
            hasPraise = 0;
            praise--;
        }
    }
}
