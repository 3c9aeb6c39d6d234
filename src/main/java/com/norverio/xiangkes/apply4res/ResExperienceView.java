/*
 * Extends the loading view with onComplete, which the presenter calls after a successful request.
 */
package com.norverio.xiangkes.apply4res;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface ResExperienceView extends BaseLoadingView {
    void onComplete();
}
