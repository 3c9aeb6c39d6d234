/*
 * Date picker popup with year, month and optional day wheels, built through DatePickerBuilder and
 * reporting back through OnDatePickerListener. The constructor parses the initial date, positions
 * the wheels and clamps them; every scroll end or non-drag change then runs updateStatus, which
 * snaps the wheels back to today whenever they name a future date, and a month or year change also
 * rebuilds the day wheel for that month's length. Confirming hands the listener either a Date or,
 * when the optional trailing 至今 entry of the year wheel is chosen, that text.
 */
package com.norverio.xiangkes.base.ui.wheelpicker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

import com.norverio.xiangkes.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器
 */
public class DatePickerWindow extends BasePickerPopupWindow implements View.OnClickListener {

/**
 * 构建器
 */
public static class DatePickerBuilder {
    /**
     * Must be set before build, since the layout is inflated from it.
     */
    private Context context;
    private String initDate;
    /**
     * Must be set before build: the constructor hands it to SimpleDateFormat, which rejects null,
     * and parses initDate with it.
     */
    private String dateFormat;
    /**
     * Year shown at position 0 of the year wheel; wheel positions become years by adding it. Left
     * unset it is 0.
     */
    private int startYear;
    private boolean needDay;
    private boolean needHitherto;

    public DatePickerBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * 是否需要选择天
     * false-不需要。则忽略该选项。只会选择到年月。
     * true-需要
     *
     * @param isNeed
     */
    public DatePickerBuilder setNeedDay(boolean isNeed) {
        this.needDay = isNeed;
        return this;
    }

    /**
     * 是否需要至今选项。
     * 结果值为文字
     * false-不需要。
     * true-需要
     *
     * @param isNeed
     */
    public DatePickerBuilder setNeedHitherto(boolean isNeed) {
        this.needHitherto = isNeed;
        return this;
    }

    /**
     * 初始化文字，可为null，默认为当前年月日
     * 格式需与dateFormat一致。
     *
     * @param date
     */
    public DatePickerBuilder setInitDate(String date) {
        this.initDate = date;
        return this;
    }

    /**
     * 最小可选年份，例如2000
     * 最大为当前年
     *
     * @param year
     */
    public DatePickerBuilder setStartYear(int year) {
        this.startYear = year;
        return this;
    }

    /**
     * 初始化时间格式
     *
     * @param format
     */
    public DatePickerBuilder setDateFormat(String format) {
        this.dateFormat = format;
        return this;
    }

    public DatePickerWindow build() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_of_date_picker, null);
        DatePickerWindow datePickerWindow = new DatePickerWindow(context, rootView,
                initDate, dateFormat, startYear, needDay, needHitherto);
        return datePickerWindow;
    }
}

/**
 * 构造函数
 *
 * @param context      上下文
 * @param root         根布局
 * @param initDate     初始日期
 * @param dateFormat   日期格式
 * @param startYear    开始年
 * @param needDay      是否需要日
 * @param needHitherto 是否需要至今
 */
private DatePickerWindow(Context context, View root, String initDate, String dateFormat,
                         int startYear, boolean needDay, boolean needHitherto) {
    super(context, root);
    this.mStartYear = startYear;
    this.mNeedDay = needDay;
    this.mNeedHitherto = needHitherto;

    mRootView.findViewById(R.id.text_view_picker_ok).setOnClickListener(this);
    mRootView.findViewById(R.id.text_view_picker_cancel).setOnClickListener(this);

    SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
    // An empty initDate or one that fails to parse leaves this null, so the wheels open on today.
    Date defaultDate = null;
    if (!TextUtils.isEmpty(initDate)) {
        try {
            defaultDate = sdf.parse(initDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    Calendar calendar = Calendar.getInstance();
    if (defaultDate != null) {
        calendar.setTime(defaultDate);
    }
    // Month stays 0-based because the month wheel's position equals Calendar.MONTH, while the day
    // is turned into a 0-based position inside initWheelByType.
    initWheelByType(calendar, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE));

    // Only the view is hidden: the day wheel is still built and the confirmed Date still takes its
    // day from it.
    if (!mNeedDay) {
        mRootView.findViewById(R.id.linear_layout_day).setVisibility(View.GONE);
    }
    // Clamps an initial date later than today back to today.
    updateStatus();
}

private int mStartYear;
private boolean mNeedDay;
private boolean mNeedHitherto;

/**
 * The year wheel runs from mStartYear to the current year; with needHitherto an extra last entry
 * 至今 sits one past the current year. With start 2000 and current year 2010 there are positions 0
 * to 10 for the years and 11 for 至今, and position 11 plus 2000 gives 2011, which is how
 * updateStatus and onClick recognise it.
 */
private void initWheelByType(Calendar calendar, int year, int month, int day) {
    Calendar tmpCalendar = Calendar.getInstance();
    if (mNeedHitherto) {
        initHithertoNumberWheel(R.id.date_picker_year, year - mStartYear, mStartYear, tmpCalendar.get(Calendar.YEAR), false);
    } else {
        initNumberWheel(R.id.date_picker_year, year - mStartYear, mStartYear, tmpCalendar.get(Calendar.YEAR), false);
    }
    initNumberWheel(R.id.date_picker_month, month, 1, 12, false);
    // Day positions are the day minus one over the initial month's length, and this wheel alone is
    // cyclic.
    initNumberWheel(R.id.date_picker_day, day - 1, 1, calendar.getActualMaximum(Calendar.DATE), true);
}

/**
 * Shared setup for the month and day wheels and the plain year wheel: values from start to end
 * inclusive, selected by 0-based position.
 */
private void initNumberWheel(int wheelId, int currentPosition, int start, int end, boolean cycle) {
    WheelView wheelView = getWheel(wheelId);
    wheelView.setAdapter(new NumericWheelAdapter(start, end));
    wheelView.setCurrentItem(currentPosition);
    wheelView.addChangingListener(changedListener);
    wheelView.addScrollingListener(scrolledListener);
    wheelView.setCyclic(cycle);
    wheelView.setInterpolator(new AnticipateOvershootInterpolator());
}

private void initHithertoNumberWheel(int wheelId, int curPos, int start, int end, boolean cycle) {
    WheelView wheelView = getWheel(wheelId);
    wheelView.setAdapter(new HithertoNumericWheelAdapter(start, end));
    wheelView.setCurrentItem(curPos);
    wheelView.addChangingListener(changedListener);
    wheelView.addScrollingListener(scrolledListener);
    wheelView.setCyclic(cycle);
    wheelView.setInterpolator(new AnticipateOvershootInterpolator());
}

/**
 * Moves all three wheels to today's year, month and day; used when the selection lies in the
 * future.
 */
private void resetWheel() {
    Calendar calendar = Calendar.getInstance();
    WheelView wv1 = getWheel(R.id.date_picker_year);
    WheelView wv2 = getWheel(R.id.date_picker_month);
    WheelView wv3 = getWheel(R.id.date_picker_day);

    wv1.setCurrentItem(calendar.get(Calendar.YEAR) - mStartYear, false);
    wv2.setCurrentItem(calendar.get(Calendar.MONTH), false);
    wv3.setCurrentItem(calendar.get(Calendar.DATE) - 1, false);
}

/**
 * 获取wheelView
 *
 * @param id
 */
private WheelView getWheel(int id) {
    return (WheelView) mRootView.findViewById(id);
}

/**
 * True while a wheel is being scrolled, so changedListener leaves the check to
 * onScrollingFinished.
 */
private boolean wheelScrolled = false;
OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
    @Override
    public void onScrollingStarted(WheelView wheel) {
        wheelScrolled = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        wheelScrolled = false;
        // After a month or year change the day wheel is rebuilt for that month's length, clamping the day;
        // for example day 31 becomes 30 when switching to a 30-day month. The month length is
        // taken for the selected year.
        if (wheel.getId() == R.id.date_picker_month || wheel.getId() == R.id.date_picker_year) {
            Calendar calendar = Calendar.getInstance();
            // 设为当月1号，避免当前日期超出所选月份天数时溢出到下个月
            calendar.set(getWheel(R.id.date_picker_year).getCurrentItem() + mStartYear,
                    getWheel(R.id.date_picker_month).getCurrentItem(), 1);
            int max = calendar.getActualMaximum(Calendar.DATE);
            int curC = getWheel(R.id.date_picker_day).getCurrentItem() + 1;
            if (max >= curC) {
                initNumberWheel(R.id.date_picker_day, curC - 1, 1, calendar.getActualMaximum(Calendar.DATE), true);
            } else {
                initNumberWheel(R.id.date_picker_day, max - 1, 1, calendar.getActualMaximum(Calendar.DATE), true);
            }
        }
        updateStatus();
    }
};

private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (!wheelScrolled) {
            updateStatus();
        }
    }
};

/**
 * Reads the wheels as a date and resets them to today if it lies after now; the 至今 entry skips the
 * check. The Calendar keeps the current time of day, so choosing today yields a moment no later
 * than new Date() and is kept, whereas tomorrow is reset.
 */
private void updateStatus() {
    Calendar c = Calendar.getInstance();
    int currentYear = getWheel(R.id.date_picker_year).getCurrentItem() + mStartYear;
    int curYear = c.get(Calendar.YEAR);
    if ((mNeedHitherto && currentYear > curYear)) {
        return;
    }
    int month = getWheel(R.id.date_picker_month).getCurrentItem();
    int day = getWheel(R.id.date_picker_day).getCurrentItem();
    c.set(currentYear, month, day + 1);
    if (c.getTime().after(new Date())) {
        resetWheel();
    }
}

public void setDatePickerListener(OnDatePickerListener datePickerListener) {
    mDatePickerListener = datePickerListener;
}

/**
 * Optional; with none set, confirming only closes the window.
 */
private OnDatePickerListener mDatePickerListener;

@Override
public void onClick(View view) {
    switch (view.getId()) {
        case R.id.text_view_picker_cancel:
            dismiss();
            break;
        case R.id.text_view_picker_ok:
            // Converts wheel positions back: the year adds mStartYear, the month is already
            // Calendar-based, the day adds one.
            int wheelV1 = getWheel(R.id.date_picker_year).getCurrentItem() + mStartYear;
            int wheelV2 = getWheel(R.id.date_picker_month).getCurrentItem();
            int wheelV3 = getWheel(R.id.date_picker_day).getCurrentItem();
            Calendar mCurrentDate = Calendar.getInstance();
            int curYear = mCurrentDate.get(Calendar.YEAR);
            mCurrentDate.set(wheelV1, wheelV2, wheelV3 + 1);
            if (mDatePickerListener != null) {
                // Only the 至今 entry can exceed the current year, so this reports the text instead
                // of a date.
                if (mNeedHitherto && wheelV1 > curYear) {
                    mDatePickerListener.onDatePickFinish("至今");
                } else {
                    mDatePickerListener.onDatePickFinish(mCurrentDate.getTime());
                }
            }
            dismiss();
            break;
    }
}

/**
 * Each confirm with a listener set calls exactly one of these overloads.
 */
public interface OnDatePickerListener {
    void onDatePickFinish(Date date);

    void onDatePickFinish(String hithertoTag);
}
}
