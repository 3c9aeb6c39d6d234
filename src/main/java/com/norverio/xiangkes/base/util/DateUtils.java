package com.norverio.xiangkes.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers. The server writes times as "yyyy-MM-dd HH:mm:ss" in local time; a few close
 * variants (ISO "T", without seconds, with slashes, date only) are read as well.
 */
public class DateUtils {

    /**
     * Two chat messages closer than this share one time stamp.
     */
    private static final long CLOSE_ENOUGH_MILLIS = 60 * 1000;

    /**
     * Order matters: the first form that parses wins, and parse ignores trailing text. A shorter
     * form placed before a longer one would read a full time and drop its ending, for example the
     * date-only form dropping the hours.
     */
    private static final String[] SERVER_TIME_PATTERNS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy/MM/dd HH:mm:ss",
            "yyyy-MM-dd HH:mm",
            "yyyy/MM/dd HH:mm",
            "yyyy-MM-dd",
            "yyyy/MM/dd"
    };

    private DateUtils() {
    }

    /**
     * Milliseconds of an activity's start or end time as the server sends it; 0 when the text is
     * missing or cannot be read, which counts as long past.
     */
    public static long getActivityTimeInMillis(String time) {
        Date date = parseServerTime(time);
        // 0 is the start of 1970.
        return date == null ? 0 : date.getTime();
    }

    /**
     * The stamp shown above chat messages: the time only for today, "昨天" and the time for
     * yesterday, month and day for this year, the full date before that.
     */
    public static String getTimestampString(long timeInMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeInMillis);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (isSameDay(time, now)) {
            pattern = "HH:mm";
        } else if (isYesterday(time, now)) {
            pattern = "'昨天' HH:mm";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "M月d日 HH:mm";
        } else {
            pattern = "yyyy年M月d日 HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }

    /**
     * True when the two times lie less than a minute apart, in either order.
     */
    public static boolean isCloseEnough(long time1, long time2) {
        // Exactly 60000 ms apart is not close enough.
        return Math.abs(time1 - time2) < CLOSE_ENOUGH_MILLIS;
    }

    /**
     * Reads a server time string, or returns null when it is null, empty or in no known form.
     */
    static Date parseServerTime(String time) {
        if (time == null || time.trim().length() == 0) {
            return null;
        }
        String text = time.trim();
        for (String pattern : SERVER_TIME_PATTERNS) {
            // A new format for each attempt, since SimpleDateFormat is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing makes an out-of-range value such as month 13 fail instead of rolling
            // into the next year.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when time falls on the calendar day before now.
     */
    static boolean isYesterday(Calendar time, Calendar now) {
        Calendar yesterday = (Calendar) now.clone();
        // Subtracting a day crosses the year, so the first day of a year makes the last day of the
        // year before. isSameDay compares the year as well.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(time, yesterday);
    }
}
