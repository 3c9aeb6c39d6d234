package com.norverio.xiangkes.base.ui.ninegridlayout;

import java.io.Serializable;

/**
 * One picture for PhotoGalleryActivity: where to load it from (a URL, or a local drawable when
 * localDrawable is set) and the on-screen bounds of its thumbnail, which the gallery grows from
 * and shrinks back into.
 */
public class PhotoImageViewInfo implements Serializable {

    /**
     * Serializable, so instances can be put in an Intent or Bundle. The fixed id keeps the
     * serialized form readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String url;
    /**
     * Screen coordinates of the thumbnail's top-left corner, px.
     */
    private int left;
    private int top;
    /**
     * Thumbnail size in px. Together with left and top it gives the bounds the gallery animates
     * from and back to.
     */
    private int width;
    private int height;
    private boolean localDrawable;
    /**
     * Resource id used in place of url when localDrawable is true.
     */
    private int localDrawableRes;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isLocalDrawable() {
        return localDrawable;
    }

    public void setLocalDrawable(boolean localDrawable) {
        this.localDrawable = localDrawable;
    }

    public int getLocalDrawableRes() {
        return localDrawableRes;
    }

    public void setLocalDrawableRes(int localDrawableRes) {
        this.localDrawableRes = localDrawableRes;
    }
}
