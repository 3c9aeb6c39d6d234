package com.norverio.xiangkes.base.bean;

/**
 * 资讯分类标签: a category id and the text shown on its tab.
 */
public class NewsTabContent {
    private String id;
    private String text;

    /**
     * The category key; text is only the label shown on the tab.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
