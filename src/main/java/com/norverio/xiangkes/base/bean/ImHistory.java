/*
 * Contact entry in the chat history, with read-only getters. getLogo turns the stored path into a
 * full URL.
 */
package com.norverio.xiangkes.base.bean;

import com.norverio.xiangkes.base.network.XKUrl;

public class ImHistory {

    //用户ID,
    private String id;
    //机构名称,
    private String orgname;
    //姓名,
    private String name;
    //头像,
    private String logo;
    //岗位,
    private String position;
    //排序码
    private int rownum;

    public int getUsertype() {
        return usertype;
    }

    //用户类型 0 普通用户，1 企业用户
    private int usertype;

    public String getId() {
        return id;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        // Always prefixes BASE_IMAGE_URL, so a null logo gives a result that ends in the text
        // null.
        return XKUrl.BASE_IMAGE_URL + logo;
    }

    public String getPosition() {
        return position;
    }

    public int getRownum() {
        return rownum;
    }
}
