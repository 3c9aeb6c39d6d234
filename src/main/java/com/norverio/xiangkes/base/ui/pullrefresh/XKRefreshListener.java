/*
 * Declares a single no-argument callback, onRefresh, for implementers to receive.
 */
package com.norverio.xiangkes.base.ui.pullrefresh;

public interface XKRefreshListener {
	void onRefresh();
}
