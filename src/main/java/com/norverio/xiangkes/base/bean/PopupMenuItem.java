/*
 * Popup menu entry holding text and an optional drawable resource id.
 */
package com.norverio.xiangkes.base.bean;

import android.support.annotation.DrawableRes;

public class PopupMenuItem {

    private String text;
    //-1 表示没有图标
    private int textIcon=-1;

    /**
     * Leaves textIcon at -1, so hasTextIcon reports no icon.
     */
    public PopupMenuItem(String text){
        this.text=text;
    }

    public PopupMenuItem(String text,int textIcon){
        this.text=text;
        this.textIcon=textIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextIcon() {
        return textIcon;
    }

    public void setTextIcon(@DrawableRes int textIcon) {
        this.textIcon= textIcon;
    }

    public boolean hasTextIcon(){
        // Only -1 means no icon. 0 or any other id counts as having one.
        return textIcon!=-1;
    }

}
