/*
 * Joins loading and content-state contracts for one ResourceInfo with a callback fired when a
 * submission succeeds.
 */
package com.norverio.xiangkes.apply4res;

import com.norverio.xiangkes.base.bean.ResourceInfo;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface Apply4ResView extends BaseLoadingView, BaseLceView<ResourceInfo> {

    /**
     * 提交审核请求成功
     */
    void submitRequestSuccess();
}
