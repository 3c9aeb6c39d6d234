package com.norverio.xiangkes.base.bean;

import android.text.TextUtils;

import com.norverio.xiangkes.base.vendor.listindex.IndexString;

/**
 * 手机通讯录联系人. Indexed by the upper-cased first letter of the name's pinyin, so the sticky
 * headers and the letter index group it under A-Z ('#' for anything else).
 */
public class ContactPerson implements IndexString {
    private String name;
    //号码，以","分割
    private String mobile;
    private String pinYin;
    private boolean check;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPinYin(String pinYin) {
        // Set this before the list is sorted or indexed; until then getFirstChar gives '#'.
        this.pinYin = pinYin;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * "wang" gives 'W'; an empty pinyin gives '#'.
     */
    @Override
    public char getFirstChar() {
        // Only an empty or null pinyin maps to '#'; any other first char, a digit included, is
        // returned upper-cased as it is.
        return TextUtils.isEmpty(pinYin) ? '#' : Character.toUpperCase(pinYin.charAt(0));
    }

    /**
     * The text shown for the contact, also the order within one letter.
     */
    @Override
    public String getString() {
        // A null name gives "", so display and sorting never see null.
        return name == null ? "" : name;
    }
}
