/*
 * Loading-capable view contract with callbacks for creation success and for completion success
 * carrying a toast text.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface AskSetMoneyView extends BaseLoadingView{
    void onCreateSuccess();
    void onCompleteCreateSuccess(String toast);
}
