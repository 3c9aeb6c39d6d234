package com.norverio.xiangkes.base.ui.wheelpicker;

/**
 * Wheel adapter over the whole numbers from min to max, both included; item i shows min + i.
 */
public class NumericWheelAdapter implements WheelAdapter {

    private final int mMinValue;
    private final int mMaxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        mMinValue = minValue;
        mMaxValue = maxValue;
    }

    @Override
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // With min 5, index 0 gives "5" and index 3 gives "8".
            return Integer.toString(mMinValue + index);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // For example 1..12 gives 12 items; a max below the min gives none.
        return Math.max(0, mMaxValue - mMinValue + 1);
    }

    @Override
    public int getMaximumLength() {
        // Length of the longer end, counting the minus sign. For example, -10..5 gives 3.
        return Math.max(Integer.toString(mMaxValue).length(), Integer.toString(mMinValue).length());
    }
}
