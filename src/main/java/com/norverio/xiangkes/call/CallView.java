/*
 * Call screen contract: loading-view support plus dial success and failure.
 */
package com.norverio.xiangkes.call;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface  CallView extends BaseLoadingView {

    void onCallSuccess();

    void onCallFail();

}
