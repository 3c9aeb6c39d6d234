/*
 * Popup for choosing a start hour and an end hour, each from 0 to 23 on its own wheel, plus an
 * accept flag held as 1 or 0 by a radio group. The stored hours mStartHour and mEndHour are
 * updated when a scroll ends, and the wheels are then put back onto them. Confirming passes both
 * hours and the flag to OnHourPickerListener unless the two hours are equal.
 */
package com.norverio.xiangkes.base.ui.wheelpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.ToastUtils;

public class HourPickerWindow extends BasePickerPopupWindow implements View.OnClickListener {

public static class HourPickerBuilder {
        private Context context;
        private int startHour;
        private int endHour;
        /**
         * 1 checks the accept button; any other value checks the other one but is kept as is until
         * the user changes the selection.
         */
        private int isAccept;

        public HourPickerBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public HourPickerBuilder setStartHour(int startHour) {
            this.startHour = startHour;
            return this;
        }

        public HourPickerBuilder setEndHour(int endHour) {
            this.endHour = endHour;
            return this;
        }

        public HourPickerBuilder setAccept(int isAccept) {
            this.isAccept = isAccept;
            return this;
        }

        public HourPickerWindow build() {
            View rootView = LayoutInflater.from(context).inflate(R.layout.layout_of_hour_picker, null);
            HourPickerWindow hourPickWindow = new HourPickerWindow(context, rootView, startHour, endHour, isAccept);
            return hourPickWindow;
        }
    }

    private HourPickerWindow(Context context, View root, int startHour, int endHour, int isAccept) {
        super(context, root);
        // This class declares its own private mContext, hiding the protected one of the base
        // class; both receive the same context.
        this.mContext = context;
        this.mStartHour = startHour;
        this.mEndHour = endHour;
        this.mIsAccept = isAccept;

        mRootView.findViewById(R.id.button_picker_hour_ok).setOnClickListener(this);
        mRadioGroupAccept = (RadioGroup) mRootView.findViewById(R.id.radio_group_accept);
        mRadioButtonAccept = (RadioButton) mRootView.findViewById(R.id.radio_button_accept);
        mRadioButtonUnAccept = (RadioButton) mRootView.findViewById(R.id.radio_button_unaccept);

        initWheelByType();
        // Set before the change listener is attached, so this initial check does not overwrite
        // mIsAccept.
        if (isAccept == 1) {
        mRadioButtonAccept.setChecked(true);
        } else {
        mRadioButtonUnAccept.setChecked(true);
        }
        mRadioGroupAccept.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Maps the radio selection back to 1 for accept and 0 for not.
        switch (checkId) {
        case R.id.radio_button_accept:
        mIsAccept = 1;
        break;
        case R.id.radio_button_unaccept:
        mIsAccept = 0;
        break;
        }
        }
        });
                }

private Context mContext;
private final RadioGroup mRadioGroupAccept;
private final RadioButton mRadioButtonAccept;
private final RadioButton mRadioButtonUnAccept;
private int mStartHour;
private int mEndHour;
private int mIsAccept;

private void initWheelByType() {
    // Wheel positions equal hours because both wheels start at 0.
    initNumberWheel(R.id.time_picker_start, mStartHour, 0, 23, false);
    initNumberWheel(R.id.time_picker_end, mEndHour, 0, 23, false);
}

private void initNumberWheel(int wheelId, int currentPosition, int start, int end, boolean cycle) {
    WheelView wheelView = getWheel(wheelId);
    wheelView.setAdapter(new NumericWheelAdapter(start, end));
    wheelView.setCurrentItem(currentPosition);
    wheelView.addChangingListener(changedListener);
    wheelView.addScrollingListener(scrolledListener);
    wheelView.setCyclic(cycle);
    wheelView.setInterpolator(new AnticipateOvershootInterpolator());
}

/**
 * Puts both wheels back on the stored hours, so they show what the last finished scroll recorded.
 */
private void resetWheel() {
    WheelView wv1 = getWheel(R.id.time_picker_start);
    WheelView wv2 = getWheel(R.id.time_picker_end);

    wv1.setCurrentItem(mStartHour);
    wv2.setCurrentItem(mEndHour);
}

/**
 * 获取wheelView
 *
 * @param id
 */
private WheelView getWheel(int id) {
    return (WheelView) mRootView.findViewById(id);
}

private boolean wheelScrolled = false;

OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
    @Override
    public void onScrollingStarted(WheelView wheelView) {
        wheelScrolled = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheelView) {
        wheelScrolled = false;
        // Any wheel other than the start wheel is treated as the end wheel.
        if (wheelView.getId() == R.id.time_picker_start) {
            mStartHour = wheelView.getCurrentItem();
        } else {
            mEndHour = wheelView.getCurrentItem();
        }
        updateStatus();
    }
};

private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        // Outside a drag the change is applied straight to the wheel; during a drag the result is
        // taken when scrolling finishes.
        if (!wheelScrolled) {
            wheelView.setCurrentItem(newValue);
        }
    }
};

private void updateStatus() {
    resetWheel();
}

public void setHourPickerListener(OnHourPickerListener datePickerListener) {
    mHourPickerListener = datePickerListener;
}

/**
 * Optional; without it confirming only closes the window and equal hours are not checked.
 */
private OnHourPickerListener mHourPickerListener;

@Override
public void onClick(View view) {
    int wheelV1;
    int wheelV2;
    switch (view.getId()) {
        case R.id.text_view_picker_cancel:
        dismiss();
        break;
        case R.id.button_picker_hour_ok:
        wheelV1 = getWheel(R.id.time_picker_start).getCurrentItem();
        wheelV2 = getWheel(R.id.time_picker_end).getCurrentItem();
        if (mHourPickerListener != null) {
        // Equal hours, such as 9 and 9, show a toast and break before dismiss, leaving the window
        // open; an end before the start, such as 22 to 6, is accepted.
        if (wheelV2 == wheelV1) {
        ToastUtils.show(mContext, "结束时间不能等于开始时间");
        break;
        }
        mHourPickerListener.onHourPickFinish(wheelV1, wheelV2, mIsAccept);
        }
        dismiss();
        break;
    }
}

/**
 * Called once per confirmed pick, with isAccept as 1 or 0, or the builder's value if the radio
 * selection was never changed.
 */
public interface OnHourPickerListener {
    void onHourPickFinish(int startHour, int endHour, int isAccept);
}
}
