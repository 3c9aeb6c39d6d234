package com.norverio.xiangkes.im.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The sender or target of a message as shown in chats and conversation lists. id (the user's
 * server id) is the primary key, so saving a person again overwrites the stored one. Messages
 * carry it as JSON too, under these field names.
 */
public class XKMessagePerson extends BaseModel {

    /**
     * The fields are package-private because XKMessagePerson$Adapter reads and writes them
     * directly. Making them private breaks the adapter.
     */
    String id;

    String name;

    String logo;

    String company;

    String position;

    /**
     * The user type, as in User.getUserType(); it picks the business card screen.
     */
    int type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * company and position have no getters; the adapter reads these fields directly.
     */
    public void setCompany(String company) {
        this.company = company;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
