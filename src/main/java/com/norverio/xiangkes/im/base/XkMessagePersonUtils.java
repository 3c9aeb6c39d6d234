/*
 * Creates an XKMessagePerson from the given id, name, avatar URL, company and type, then saves it
 * in one static call; position is left unset.
 */
package com.norverio.xiangkes.im.base;

import com.norverio.xiangkes.im.bean.XKMessagePerson;

public class XkMessagePersonUtils{

    public static void saveXkMessagePerson(String id, String name, String avatarUrl, String company, int type){
        XKMessagePerson xkMessagePerson = new XKMessagePerson();
        xkMessagePerson.setId(id);
        xkMessagePerson.setName(name);
        xkMessagePerson.setLogo(avatarUrl);
        xkMessagePerson.setCompany(company);
        xkMessagePerson.setType(type);
        xkMessagePerson.save();
    }
}
