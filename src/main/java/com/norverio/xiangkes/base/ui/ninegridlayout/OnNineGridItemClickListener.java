/*
 * Callback reporting the NineGridlayout instance and the position of the clicked item.
 */
package com.norverio.xiangkes.base.ui.ninegridlayout;

public interface OnNineGridItemClickListener {
    void onItemClickListener(NineGridlayout nineGridLayout, int position);
}
