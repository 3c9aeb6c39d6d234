/*
 * View contract for the invite screen, combining loading, refreshing and load-more states with
 * BaseLceView over a list of ContactPerson.
 */
package com.norverio.xiangkes.invite;

import com.norverio.xiangkes.base.bean.ContactPerson;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadMoreView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;
import com.norverio.xiangkes.base.mvp.lce.BaseRefreshingView;

import java.util.List;

public interface InviteView extends BaseLoadingView, BaseRefreshingView, BaseLoadMoreView,
        BaseLceView<List<ContactPerson>> {
}
