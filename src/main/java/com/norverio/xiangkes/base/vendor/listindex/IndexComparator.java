/*
 * Orders IndexString items so that those whose first character is an uppercase A–Z letter come
 * after all others, for example '#' before 'A'.
 */
package com.norverio.xiangkes.base.vendor.listindex;

import java.util.Comparator;

public class IndexComparator implements Comparator<IndexString> {
    @Override
    public int compare(IndexString lhs, IndexString rhs) {
        boolean lLetter = false, rLetter = false;
        if (lhs.getFirstChar() >= 'A' && lhs.getFirstChar() <= 'Z') {
            lLetter = true;
        }
        if (rhs.getFirstChar() >= 'A' && rhs.getFirstChar() <= 'Z') {
            rLetter = true;
        }
        if (lLetter && !rLetter) {
            return 1;
        } else if (!lLetter && rLetter) {
            return -1;
        } else if (lhs.getFirstChar() == rhs.getFirstChar()) {
            return lhs.getString().compareTo(rhs.getString());
        } else {
            // Different first characters are ordered by char code, so 'B' minus 'D' gives -2;
            // equal first characters fall through to a full string comparison instead.
            return lhs.getFirstChar() - rhs.getFirstChar();
        }
    }
}
