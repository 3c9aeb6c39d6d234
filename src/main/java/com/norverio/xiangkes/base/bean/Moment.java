/*
 * Holds one feed post, filled from server JSON by Gson, where SerializedName maps short keys such
 * as "prcnt" onto fields, and stored in SQLite through DBFlow's BaseModel via Moment$Adapter.
 * Praise and comment lists exist twice, as in-memory lists and as JSON strings, and only the
 * strings are table columns. The getters rebuild a list from its string when the list is null or
 * empty, and save() writes non-empty lists back first. Comma-separated image names become full
 * URLs through XKUrl prefixes, and int flags become booleans by comparison with 1.
 */
package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.base.network.Exclude;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Moment extends BaseModel implements Serializable {

    /**
     * Row key that SQLite assigns on insert; it stays 0 until then, which Moment$Adapter.exists
     * reads as not yet stored.
     */
    @Exclude
    int localId;
    String belongUserId;
    @SerializedName("id")
    String serverId;       // 服务器返回的id
    @SerializedName("minute")
    int postTime;          //发布时间相隔时间
    String content;
    String location;
    @SerializedName("rownum")
    long rowNum;
    String images;        //图片地址，以","分割，空字符串为无图片
    String uid;
    @SerializedName("prcnt")
    int praiseCount;         //点赞数
    /**
     * JSON form of praisePersonList and the column that actually persists it; getPraisePersonList
     * parses it, and the praise toggle and save() rewrite it.
     */
    String praisePersonsJson;
    /**
     * Plays the same role for commentPersonList.
     */
    String commentPersonsJson;
    @SerializedName("cmcnt")
    int commentCount;        //评论数
    @SerializedName("vt")
    int praiseBefore;        //是否点赞过
    //以下为转载内容
    @SerializedName("istransfer")
    int isTransfer;          //是否为转载
    @SerializedName("tdelete")
    int isTransferDelete;    //转载内容是否已被删除
    @SerializedName("ttype")
    int transferType;        //1:好友分享　4:机构提问　0:资讯链接
    @SerializedName("ttext")
    String transferText;     //转载文字类容
    @SerializedName("timage")
    String transferImages;   //转载图片链接，用，分割。空字符串为无图片
    @SerializedName("tsource")
    String transferSource;   //转载来源
    @SerializedName("tsourceid")
    String transferSourceId; //转载来源的id
    @SerializedName("turl")
    String transferUrl;      //转发资讯的地址,详情
    @SerializedName("tid")
    String transferId;       //转发的日志id
    @SerializedName("tcount")
    String transferCount;        //转发次数
    //以下为用户信息
    @SerializedName("name")
    String userName;
    @SerializedName("company")
    String userCompany;
    @SerializedName("logo")
    String userAvatar;
    @SerializedName("v")
    int verify;
    int expert;
    @SerializedName("pos")
    String userPosition;
    /**
     * Primitive boolean persisted as an integer through DBFlow's Boolean converter.
     */
    boolean isFromMyFollow;

    /**
     * Moment$Adapter has no column for this field, so it is never persisted and resets to false
     * whenever a new instance is loaded.
     */
    private boolean isShowAllText;

    /**
     * Filled directly from the "prman" JSON key; it has no column and reaches the database only
     * through praisePersonsJson.
     */
    @SerializedName("prman")
    List<PraisePerson> praisePersonList;
    @SerializedName("cm")
    List<CommentPerson> commentPersonList;
    /**
     * Reused output buffers: the URL getters clear and refill these same lists, so a list returned
     * earlier changes on the next call.
     */
    List<String> mImageUrlList = new ArrayList<>();
    List<String> mTransferImageUrlList = new ArrayList<>();

    public boolean isShowAllText() {
        return isShowAllText;
    }

    public void setIsShowAllText(boolean showAllText) {
        isShowAllText = showAllText;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String id) {
        this.serverId = id;
    }

    public int getPostTime() {
        return postTime;
    }

    public void setPostTime(int postTime) {
        this.postTime = postTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getRowNum() {
        return rowNum;
    }

    public void setRowNum(long rowNum) {
        this.rowNum = rowNum;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPraiseBefore() {
        return praiseBefore;
    }

    public void setPraiseBefore(int praiseBefore) {
        this.praiseBefore = praiseBefore;
    }

    public int getIsTransfer() {
        return isTransfer;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    public int getIsTransferDelete() {
        return isTransferDelete;
    }

    public void setIsTransferDelete(int transferDelete) {
        isTransferDelete = transferDelete;
    }

    public int getTransferType() {
        return transferType;
    }

    public void setTransferType(int transferType) {
        this.transferType = transferType;
    }

    public String getTransferText() {
        return transferText;
    }

    public void setTransferText(String transferText) {
        this.transferText = transferText;
    }

    public String getTransferImages() {
        return transferImages;
    }

    public void setTransferImages(String transferImages) {
        this.transferImages = transferImages;
    }

    public String getTransferSource() {
        return transferSource;
    }

    public void setTransferSource(String transferSource) {
        this.transferSource = transferSource;
    }

    public String getTransferSourceId() {
        return transferSourceId;
    }

    public void setTransferSourceId(String transferSourceId) {
        this.transferSourceId = transferSourceId;
    }

    public String getTransferUrl() {
        return transferUrl;
    }

    public void setTransferUrl(String transferUrl) {
        this.transferUrl = transferUrl;
    }

    public String getTransferId() {
        return transferId;
    }

    public void setTransferId(String transferId) {
        this.transferId = transferId;
    }

    public String getTransferCount() {
        return transferCount;
    }

    public void setTransferCount(String transferCount) {
        this.transferCount = transferCount;
    }

    //userinfo
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCompany() {
        return userCompany;
    }

    public void setUserCompany(String userCompany) {
        this.userCompany = userCompany;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getExpert() {
        return expert;
    }

    public void setExpert(int expert) {
        this.expert = expert;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public String getBelongUserId() {
        return belongUserId;
    }

    public void setBelongUserId(String belongUserId) {
        this.belongUserId = belongUserId;
    }

    public String getPraisePersonsJson() {
        return praisePersonsJson;
    }

    public void setPraisePersonsJson(String praisePersonsJson) {
        this.praisePersonsJson = praisePersonsJson;
    }

    public boolean isFromMyFollow() {
        return isFromMyFollow;
    }

    public void setIsFromMyFollow(boolean fromMyFollow) {
        isFromMyFollow = fromMyFollow;
    }

    public String getCommentPersonsJson() {
        return commentPersonsJson;
    }

    public void setCommentPersonsJson(String commentPersonsJson) {
        this.commentPersonsJson = commentPersonsJson;
    }

    //setter
    public void setPraisePersonList(List<PraisePerson> praisePersonList) {
        this.praisePersonList = praisePersonList;
    }

    public void setCommentPersonList(List<CommentPerson> commentPersonList) {
        this.commentPersonList = commentPersonList;
    }

    //getter
    public List<PraisePerson> getPraisePersonList() {
        // Rebuilds the list whenever it is null or empty, not only the first time. With
        // praisePersonsJson null it stores a fresh empty list; otherwise it parses the JSON with
        // the shared Gson instance. Because an empty list triggers a re-parse, the JSON must be
        // updated whenever the list changes, or removed entries come back.
        if (praisePersonList == null || praisePersonList.isEmpty()) {
            if (praisePersonsJson == null) {
                praisePersonList = new ArrayList<>();
            } else {
                TypeToken<List<PraisePerson>> typeToken = new TypeToken<List<PraisePerson>>() {
                };
                praisePersonList = GsonInstance.getGson().fromJson(praisePersonsJson, typeToken.getType());
            }
        }
        return praisePersonList;
    }

    public List<CommentPerson> getCommentPersonList() {
        // Same lazy rebuild for comments, parsed from commentPersonsJson.
        if (commentPersonList == null || commentPersonList.isEmpty()) {
            if (commentPersonsJson == null) {
                commentPersonList = new ArrayList<>();
            } else {
                TypeToken<List<CommentPerson>> typeToken = new TypeToken<List<CommentPerson>>() {
                };
                commentPersonList = GsonInstance.getGson().fromJson(commentPersonsJson, typeToken.getType());
            }
        }
        return commentPersonList;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Goes through the getters, so printing a moment can also parse and cache the praise and
        // comment lists.
        stringBuilder.append("头像: " + getUserAvatarUrl() + "\n");
        stringBuilder.append("昵称: " + getUserName() + "\n");
        stringBuilder.append("职位: " + getUserPosition() + "\n");
        stringBuilder.append("时间: " + getPostTime() + "\n");
        stringBuilder.append("内容: " + getContent() + "\n");
        stringBuilder.append("位置: " + getLocation() + "\n");
        stringBuilder.append("赞: " + getPraiseCount() + "\n");
        // The line is labelled id but prints transferId, not serverId.
        stringBuilder.append("id: " + getTransferId() + "\n");

        List<PraisePerson> praisePersonList = getPraisePersonList();
        if (praisePersonList != null && !praisePersonList.isEmpty()) {
            for (PraisePerson praisePerson : praisePersonList) {
                stringBuilder.append("赞的人: " + praisePerson.toString() + "\n");
            }
        }

        List<CommentPerson> commentPersonList = getCommentPersonList();
        if (commentPersonList != null && !commentPersonList.isEmpty()) {
            for (CommentPerson commentPerson : commentPersonList) {
                stringBuilder.append("评论的人: " + commentPerson.toString() + "\n");
            }
        }
        return stringBuilder.toString();
    }

    //将以","分割的图片名拼接为完整的图片地址
    public List<String> getImageUrlList() {
        // Splits images on commas, trims each piece, skips blanks and prefixes
        // XKUrl.MOMENT_IMAGE_URL. For "a.jpg, b.jpg,," split drops the trailing empty strings and
        // yields two URLs, while null or an empty string yields an empty list.
        mImageUrlList.clear();
        if (images != null) {
            String[] urlList = images.split(",");
            for (String str : urlList) {
                if (!TextUtils.isEmpty(str.trim())) {
                    mImageUrlList.add(XKUrl.MOMENT_IMAGE_URL + str.trim());
                }
            }
        }
        return mImageUrlList;
    }

    public List<String> getTransferImageUrlList() {
        // Same conversion for transferImages, with the same moment image prefix.
        mTransferImageUrlList.clear();
        if (transferImages != null) {
            String[] imageUrlLists = transferImages.split(",");
            for (String url : imageUrlLists) {
                if (!TextUtils.isEmpty(url.trim())) {
                    mTransferImageUrlList.add(XKUrl.MOMENT_IMAGE_URL + url.trim());
                }
            }
        }
        return mTransferImageUrlList;
    }

    /**
     * Returns only the first comma-separated name, prefixed with XKUrl.INFO_IMAGE_URL instead of
     * the moment prefix, so "x.png,y.png" gives the info prefix plus "x.png". A null
     * transferImages gives null, as does a value made only of commas, because split then returns
     * an empty array.
     */
    public String getTransferLinkImageUrl() {
        String url = null;
        if (transferImages != null) {
            String[] str = transferImages.split(",");
            if (str.length != 0) {
                url = XKUrl.INFO_IMAGE_URL + str[0].trim();
            }
        }
        return url;
    }

    public boolean isTransfer() {
        // Only the exact value 1 counts as true, so 0, 2 or any other value reads as false; the
        // flag methods below work the same way.
        return isTransfer == 1;
    }

    public boolean isDelete() {
        return isTransferDelete == 1;
    }

    public boolean isTransferMoment() {
        return transferType == 1;
    }

    public boolean isTransferNews() {
        return transferType == 0;
    }

    public boolean isTransferAsk() {
        return transferType == 4;
    }

    public boolean isVerify() {
        return verify == 1;
    }

    public boolean praiseBefore() {
        return praiseBefore == 1;
    }

    //点赞或者取消赞的函数，更新praiseCount；
    public void setSelfPraiseBefore(User user) {
        // Toggles the current user's praise. Undoing sets praiseBefore to 0, decrements
        // praiseCount and removes the entry whose uid equals user.getServerId(). Praising sets it
        // to 1, increments the count and appends a new PraisePerson. Both branches rewrite
        // praisePersonsJson so the string and the list stay in step.
        if (praiseBefore()) {
            //已点赞,将取消赞
            praiseBefore = 0;
            praiseCount--;

            List<PraisePerson> praisePersonList = getPraisePersonList();
            for (PraisePerson praisePerson : praisePersonList) {
                // equals is called on the stored uid, so each PraisePerson in the list needs a
                // non-null uid here.
                if (praisePerson.getUid().equals(user.getServerId())) {
                    //list中保存的当前用户点赞信息
                    praisePersonList.remove(praisePerson);
                    praisePersonsJson = GsonInstance.getGson().toJson(praisePersonList);
                    // Leaving the loop right after remove stops the for-each iterator from
                    // advancing over the modified list, which would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
        } else {
            //未点赞,执行赞
            praiseBefore = 1;
            praiseCount++;

            PraisePerson praisePerson = new PraisePerson();
            praisePerson.setAvatar(user.getAvatar());
            praisePerson.setName(user.getName());
            praisePerson.setUid(user.getServerId());
            // Calling the getter guarantees a non-null list, and the next line serializes the
            // field, which now refers to that same list.
            getPraisePersonList().add(praisePerson);
            praisePersonsJson = GsonInstance.getGson().toJson(praisePersonList);
        }
    }

    public String getUserAvatarUrl() {
        // A null avatar stays null instead of becoming the bare BASE_IMAGE_URL.
        return userAvatar == null ? null : XKUrl.BASE_IMAGE_URL + userAvatar;
    }

    public long getLastCommentRowNum() {
        // Gives the rowNum of the last comment in list order, or 0 when there are none. Once the
        // first getter call has built the list, the later calls return the cached field unless it
        // is empty.
        return getCommentPersonList().isEmpty() ? 0 : getCommentPersonList().get(getCommentPersonList().size() - 1).getRowNum();
    }

    public void addCommentPersons(List<CommentPerson> commentPersons) {
        // Raises commentCount by the number added, so 3 comments on a count of 5 give 8.
        // commentPersonsJson is not touched here and is rewritten only by save() or
        // removeCommentPerson.
        getCommentPersonList().addAll(commentPersons);
        commentCount += commentPersons.size();
    }

    public void addCommentPerson(CommentPerson commentPerson){
        // Single-comment form of addCommentPersons, with the JSON likewise left for save() to
        // update.
        getCommentPersonList().add(commentPerson);
        commentCount++;
    }

    public void removeCommentPerson(CommentPerson commentPerson){
        // Removal relies on CommentPerson's equals. The JSON is rewritten at once, so if this
        // empties the list, the next getCommentPersonList re-parses the updated string instead of
        // bringing the removed comment back.
        getCommentPersonList().remove(commentPerson);
        commentPersonsJson = GsonInstance.getGson().toJson(commentPersonList);
        commentCount--;
    }

    @Override
    public void save() {
        // Serializes only non-empty lists, so an emptied list leaves the JSON as last written,
        // which is why the removal paths update the string themselves; the base save then stores
        // the row through Moment$Adapter.
        if (commentPersonList != null && !commentPersonList.isEmpty()) {
            commentPersonsJson = GsonInstance.getGson().toJson(commentPersonList);
        }

        if (praisePersonList != null && !praisePersonList.isEmpty()) {
            praisePersonsJson = GsonInstance.getGson().toJson(praisePersonList);
        }
        super.save();
    }
}
