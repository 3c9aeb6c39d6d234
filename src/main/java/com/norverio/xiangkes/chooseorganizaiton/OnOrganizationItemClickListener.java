/*
 * Callbacks for taps on an organization row, and on an industry row along with its parent index.
 */
package com.norverio.xiangkes.chooseorganizaiton;

public interface OnOrganizationItemClickListener {

    void onParentItemClick(int index);

    void onSubItemClick(int parentIndex, int index);

}
