/*
 * Event carrying the index of the tab to mark as selected, fixed at construction.
 */
package com.norverio.xiangkes.base.eventbus;

/**
 * 更新Tab的选中状态
 */
public class UpdateTabSelectedStatusEvent {

    private int tabIndex;

    public UpdateTabSelectedStatusEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
