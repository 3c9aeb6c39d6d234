/*
 * Contract for the evaluation screen: a loading dialog, content or error states for one
 * ResourceInformation, and a callback once the evaluation is accepted.
 */
package com.norverio.xiangkes.record.evaluateresource;

import com.norverio.xiangkes.base.bean.ResourceInformation;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface EvaluateResourceView extends BaseLoadingView, BaseLceView<ResourceInformation> {

    void onEvaluateSuccess();
}
