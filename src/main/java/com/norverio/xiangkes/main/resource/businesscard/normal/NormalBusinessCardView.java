/*
 * Combines the loading and content/error/data view contracts, typed to UserDetail, for the
 * business card presenter to drive.
 */
package com.norverio.xiangkes.main.resource.businesscard.normal;

import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface NormalBusinessCardView extends BaseLoadingView, BaseLceView<UserDetail> {


}
