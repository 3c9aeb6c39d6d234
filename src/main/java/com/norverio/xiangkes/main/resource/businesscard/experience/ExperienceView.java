/*
 * Joins the loading view and the content/error view, typed to UserDetail, into the one contract
 * that the experience presenter drives.
 */
package com.norverio.xiangkes.main.resource.businesscard.experience;

import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ExperienceView
        extends BaseLoadingView, BaseLceView<UserDetail> {
}
