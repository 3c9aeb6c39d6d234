/*
 * Popup with one non-cyclic wheel listing the labels of the work_year string array resource,
 * opened at a chosen position. Confirming passes the selected label and its position to
 * OnWorkYearSelectedListener and closes the window; cancelling just closes it.
 */
package com.norverio.xiangkes.base.ui.wheelpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.norverio.xiangkes.R;

public class WorkYearPickerWindow extends BasePickerPopupWindow implements View.OnClickListener {

public static class WorkYearPickerBuilder {
    private Context context;
    private int startIndex;

    public WorkYearPickerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }


    /**
     * 初始选中的工作年限位置，默认为位置0
     *
     * @param startIndex
     */
    public WorkYearPickerBuilder setStartIndex(int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    /**
     * Context must be set first, as the layout is inflated from it.
     */
    public WorkYearPickerWindow build() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_of_work_years_picker, null);
        WorkYearPickerWindow workYearPickerWindow = new WorkYearPickerWindow(context, rootView, startIndex);
        return workYearPickerWindow;
    }
}

/**
 * 构造函数
 *
 * @param context   上下文
 * @param root      根布局
 * @param startIndex 开始索引
 */
private WorkYearPickerWindow(Context context, View root, int startIndex) {
    super(context, root);
    mStartIndex = startIndex;

    mRootView.findViewById(R.id.text_view_picker_ok).setOnClickListener(this);
    mRootView.findViewById(R.id.text_view_picker_cancel).setOnClickListener(this);
    // The same array feeds the adapter and is indexed by the wheel position on confirm, so label
    // and index match.
    mWorkYears = context.getResources().getStringArray(R.array.work_year);

    mWheelViewYears = (WheelView) root.findViewById(R.id.date_picker_work_year);
    mWheelViewYears.setAdapter(new ArrayWheelAdapter<>(mWorkYears));
    mWheelViewYears.setCurrentItem(mStartIndex);
    mWheelViewYears.setCyclic(false);
    mWheelViewYears.setInterpolator(new AnticipateOvershootInterpolator());
}

private String[] mWorkYears;
private WheelView mWheelViewYears;
private int mStartIndex;

/**
 * 设置监听
 *
 * @param onWorkYearSelectedListener
 */
public void setOnWorkYearSelectedListener(OnWorkYearSelectedListener onWorkYearSelectedListener) {
    mOnWorkYearSelectedListener = onWorkYearSelectedListener;
}

/**
 * Optional; with none set, confirming only closes the window.
 */
private OnWorkYearSelectedListener mOnWorkYearSelectedListener;

@Override
public void onClick(View v) {
    switch (v.getId()) {
        case R.id.text_view_picker_cancel:
        dismiss();
        break;
        case R.id.text_view_picker_ok:
        if (mOnWorkYearSelectedListener != null) {
        mOnWorkYearSelectedListener.onWorkYearSelected(mWorkYears[mWheelViewYears.
        getCurrentItem()], mWheelViewYears.getCurrentItem());
        }
        dismiss();
        break;
    }
}

/**
 * Receives the label text and its position in the work_year array.
 */
public interface OnWorkYearSelectedListener {
    void onWorkYearSelected(String workYear, int index);
}
}
