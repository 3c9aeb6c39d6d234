/*
 * Marker view contract that combines BaseLoadingView with BaseLceView typed to RecordBean, and
 * adds no methods.
 */
package com.norverio.xiangkes.record.recorddetail;

import com.norverio.xiangkes.base.bean.RecordBean;
import com.norverio.xiangkes.base.mvp.lce.BaseLceView;
import com.norverio.xiangkes.base.mvp.lce.BaseLoadingView;

public interface CallRecordDetailView extends BaseLoadingView, BaseLceView<RecordBean> {
}
