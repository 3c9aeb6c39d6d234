package com.norverio.xiangkes.choosecity;

import android.text.TextUtils;

import com.norverio.xiangkes.base.vendor.listindex.IndexString;

import java.util.List;

/**
 * A city of assets/regionpy.json, or a group of them: the file is a list of groups whose items
 * are the cities; the group with id "HOT" holds the hot cities. py is the pinyin of the name.
 */
public class City implements IndexString {
    private String id;
    private String text;
    private String py;
    private List<City> items;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public List<City> getItems() {
        return items;
    }

    /**
     * The upper-cased first letter of the pinyin, e.g. "beijing" gives 'B'; '#' without pinyin.
     */
    @Override
    public char getFirstChar() {
        // A pinyin starting with a digit gives that digit, not '#'.
        return TextUtils.isEmpty(py) ? '#' : Character.toUpperCase(py.charAt(0));
    }

    /**
     * The pinyin, which orders the cities within one letter.
     */
    @Override
    public String getString() {
        // Null becomes "", so callers can compare without null checks.
        return py == null ? "" : py;
    }
}
