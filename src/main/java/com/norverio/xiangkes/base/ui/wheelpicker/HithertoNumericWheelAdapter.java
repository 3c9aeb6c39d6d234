package com.norverio.xiangkes.base.ui.wheelpicker;

/**
 * Numeric Wheel adapter.
 */
public class HithertoNumericWheelAdapter implements WheelAdapter {
    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;
    private int delta = 1;

    public void setDelta(int delta) {
        this.delta = delta;
    }

    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;

    // Values
    private int minValue;
    private int maxValue;

    // format
    private String format;

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public HithertoNumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public HithertoNumericWheelAdapter(int minValue, int maxValue, String format, int delta) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.delta = delta;
    }

    /**
     * Default constructor
     */
    public HithertoNumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public HithertoNumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0..count-1 return null.
        if (index >= 0 && index < getItemsCount()) {
            // Only the final index maps to "至今"; all others map to minValue + delta * index.
            if (index != getItemsCount() - 1) {
                int value = minValue + delta * index;
                return format != null ? String.format(format, value) : Integer.toString(value);
            } else {
                return "至今";
            }
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Count is the number of steps plus one numeric slot plus one for "至今"; for example
        // 2000..2016 with delta 1 gives 18 items. When delta is 0 the count has no extra slot, so
        // the last number is shown as "至今".
        return delta == 0 ? maxValue - minValue + 1 : ((maxValue - minValue) / delta) + 2;
    }

    @Override
    public int getMaximumLength() {
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        // The extra character is the padding added on top of the widest number.
        maxLen++;
        return maxLen;
    }
}
