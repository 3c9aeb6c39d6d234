package com.norverio.xiangkes.base.ui.wheelpicker;

/**
 * Wheel adapter over an array; each item shows its toString().
 *
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    private final T[] mItems;

    public ArrayWheelAdapter(T[] items) {
        // The array is kept, not copied, so later changes to it show in the wheel.
        mItems = items;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside the array return null, like the numeric adapters.
        if (mItems != null && index >= 0 && index < mItems.length) {
            T item = mItems[index];
            // A null element shows as empty text. getMaximumLength relies on this, since every
            // in-range item then has a length.
            return item == null ? "" : item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return mItems == null ? 0 : mItems.length;
    }

    @Override
    public int getMaximumLength() {
        int maxLength = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            maxLength = Math.max(maxLength, getItem(i).length());
        }
        return maxLength;
    }
}
