/*
 * MainActivity calls onTabSelected from onPageSelected, only when the pager moves to a different
 * page.
 */
package com.norverio.xiangkes.main;

/**
 * 被选中的tab页实现此接口，在用户切换到该tab时收到回调
 */
public interface OnTabSelectedListener {
    void onTabSelected();
}
