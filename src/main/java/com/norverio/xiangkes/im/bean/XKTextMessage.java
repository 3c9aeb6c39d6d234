/*
 * Keeps a text message's text in the inherited `memo` field.
 */
package com.norverio.xiangkes.im.bean;

public class XKTextMessage extends XKBusinessMessage {

    public String getTextContent() {
        return memo;
    }

    public void setTextContent(String textContent) {
        this.memo = textContent;
    }
}
