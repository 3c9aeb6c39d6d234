/*
 * Gives an item's index character and full string for sorting and lookup.
 */
package com.norverio.xiangkes.base.vendor.listindex;

public interface IndexString {
    public char getFirstChar();

    public String getString();
}
