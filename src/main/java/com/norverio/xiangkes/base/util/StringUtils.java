package com.norverio.xiangkes.base.util;

import android.text.Editable;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text and time helpers. Unreadable server times come back as the given text, and null comes back
 * as an empty string.
 */
public class StringUtils {

    /**
     * The form of the server's record dates ("recdate"), used for records made on the phone.
     */
    public static final DateFormat formatRecordDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * Limit of omitString(String), for names and positions.
     */
    private static final int DEFAULT_OMIT_LENGTH = 10;

    private static final String OMIT_SUFFIX = "...";

    private static final Pattern EMAIL_PATTERN =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;

    private StringUtils() {
    }

    /**
     * A 12-character name comes back as its first 10 characters plus "...", 13 characters in all.
     */
    public static String omitString(String text) {
        return omitString(text, DEFAULT_OMIT_LENGTH);
    }

    /**
     * Keeps the first maxLength characters and marks the cut with "..."; text within the limit is
     * returned as it is, and null becomes an empty string.
     */
    public static String omitString(String text, int maxLength) {
        if (text == null) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        // Only reached when text is longer than maxLength, so a negative maxLength makes substring
        // throw.
        return text.substring(0, maxLength) + OMIT_SUFFIX;
    }

    /**
     * Cuts the text of the edit text to maxLength characters. Meant for TextWatcher.onTextChanged:
     * the text set here is within the limit, so the second call it causes changes nothing.
     */
    public static void limitInputText(EditText editText, int maxLength) {
        Editable editable = editText.getText();
        if (editable != null && editable.length() > maxLength) {
            int selection = editText.getSelectionEnd();
            editText.setText(editable.subSequence(0, maxLength));
            // The cursor stays where it was unless it was past the cut or absent (-1); then it
            // goes to the end.
            editText.setSelection(selection < 0 || selection > maxLength ? maxLength : selection);
        }
    }

    /**
     * The MD5 digest of the UTF-8 bytes of the text as 32 lowercase hex digits. Null is digested
     * as the empty string.
     */
    public static String getMD5String(String text) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest((text == null ? "" : text).getBytes(Charset.forName("UTF-8")));
            StringBuilder stringBuilder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The byte is sign-extended by the shift, and the mask drops that: byte 0xA5 (-91)
                // >> 4 is -6, and -6 & 0xf is 10, so the pair is "a5".
                stringBuilder.append(Character.forDigit((b >> 4) & 0xf, 16));
                stringBuilder.append(Character.forDigit(b & 0xf, 16));
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has MD5
            throw new IllegalStateException(e);
        }
    }

    /**
     * How long ago a server time was: "刚刚", "N分钟前", "N小时前", "N天前" within a week, then the
     * date. Text that cannot be read is returned unchanged.
     */
    public static String getDescribeTimeString(String time) {
        Date date = DateUtils.parseServerTime(time);
        if (date == null) {
            // Null gives "", and any other unreadable text is shown as it came.
            return time == null ? "" : time;
        }
        // A time in the future gives a negative diff and so shows as "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates: 150 seconds gives "2分钟前".
            return diff / MINUTE + "分钟前";
        } else if (diff < 24 * HOUR) {
            return diff / HOUR + "小时前";
        }
        // From 24 hours on, calendar days are counted, not 24-hour spans.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int days = daysBetween(calendar, Calendar.getInstance());
        if (days < 7) {
            // Keeps the answer at "1天前" or more should the calendar count come out 0.
            return Math.max(days, 1) + "天前";
        }
        // Seven days or more shows the date only, without the time.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * A server time to the minute: "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" this year, else the full
     * date. Text that cannot be read is returned unchanged.
     */
    public static String getSpecificTimeString(String time) {
        Date date = DateUtils.parseServerTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar now = Calendar.getInstance();
        String pattern;
        if (DateUtils.isSameDay(calendar, now)) {
            pattern = "'今天' HH:mm";
        } else if (DateUtils.isYesterday(calendar, now)) {
            pattern = "'昨天' HH:mm";
        } else if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The time shown in a conversation list: the time of day for today, "昨天", the month and day
     * this year, else the full date.
     */
    public static String getConversationTime(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        Calendar now = Calendar.getInstance();
        if (DateUtils.isSameDay(calendar, now)) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(calendar.getTime());
        } else if (DateUtils.isYesterday(calendar, now)) {
            return "昨天";
        } else if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd", Locale.CHINA).format(calendar.getTime());
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * A server time as "yyyy-MM-dd HH:mm"; text that cannot be read is returned unchanged.
     */
    public static String getyyyyMMddHHmmString(String time) {
        Date date = DateUtils.parseServerTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL_PATTERN.matcher(text).matches();
    }

    /**
     * Encodes the text for use inside a URL (UTF-8, form encoding with spaces as %20), so a token
     * holding '/', '+' or '=' stays one path segment. Null becomes an empty string.
     */
    public static String htmlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as '+'. A '+' in the input is already "%2B" by this point,
            // so only spaces are replaced.
            return URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whole calendar days from the day of "from" to the day of "to".
     */
    private static int daysBetween(Calendar from, Calendar to) {
        Calendar start = (Calendar) from.clone();
        clearTime(start);
        Calendar end = (Calendar) to.clone();
        clearTime(end);
        // Rounding keeps a 23- or 25-hour daylight-saving day at one whole day; truncating would
        // lose the 23-hour one.
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (24.0 * HOUR));
    }

    private static void clearTime(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
