/*
 * An image message that keeps its base64 data and remote address in fields inherited from
 * XKBusinessMessage and adds two local file paths, one for a thumbnail and one for the full image.
 */
package com.norverio.xiangkes.im.bean;

public class XKImageMessage extends XKBusinessMessage {

    //图片的base64字符串信息,存放在memo中
    public String getBase64() {
        return memo;
    }
    public void setBase64(String base64) {
        memo = base64;
    }

    /**
     * Unlike the base64 and remote URL accessors, the two local paths are fields of this class
     * itself.
     */
    private String localThumbnailPath;

    public String getLocalThumbnailPath() {
        return localThumbnailPath;
    }

    public void setLocalThumbnailPath(String localThumbnailPath) {
        this.localThumbnailPath = localThumbnailPath;
    }

    /**
     * 远程图片地址,存放在父类的imageUrl中
     */
    public String getRemoteUrl() {
        return imageUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        imageUrl = remoteUrl;
    }

    private String localBigImagePath;
    public String getLocalBigImagePath() {
        return localBigImagePath;
    }

    public void setLocalBigImagePath(String localBigImagePath) {
        this.localBigImagePath = localBigImagePath;
    }

}
