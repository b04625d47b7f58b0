/*
 * Parses and formats Joda-Time values with a minute-precision default pattern, builds midnight
 * boundaries, and turns timestamps into short relative labels or countdown strings. Each format
 * overload wraps its input in a DateTime and ends in format(DateTime, String). Both parse and
 * format print the stack trace and return null when the underlying call throws.
 */
package com.smart.smarthub.utils;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class DateTimeUtil {

    public static final String DATE = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static final long SECOND = 1000;
    public static final long MINUTE = SECOND * 60;
    public static final long HOUR = MINUTE * 60;
    public static final long DAY = HOUR * 24;

    public static DateTime parse(String dateTime) {
        // Uses DATE, so the input must stop at minutes; a string that also carries seconds fails
        // to parse and yields null.
        return parse(dateTime, DATE);
    }

    public static DateTime parse(String dateTime, String datePattern) {
        DateTime parseData = null;
        try {
            parseData = DateTime.parse(dateTime, DateTimeFormat.forPattern(datePattern));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parseData;
    }

    public static String format(DateTime dateTime) {
        return format(dateTime, DATE);
    }

    public static String format(DateTime dateTime, String datePattern) {
        String format = null;
        try {
            // A null dateTime throws inside the try, so the caller gets null rather than an
            // exception.
            format = dateTime.toString(datePattern);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return format;
    }

    public static String format(Date date) {
        return format(new DateTime(date));
    }

    public static String format(Date date, String datePattern) {
        return format(new DateTime(date), datePattern);
    }

    public static String format(Calendar calendar) {
        return format(new DateTime(calendar));
    }

    public static String format(Calendar calendar, String datePattern) {
        return format(new DateTime(calendar), datePattern);
    }

    public static String format(long millis) {
        return format(new DateTime(millis));
    }

    public static String format(long millis, String datePattern) {
        return format(new DateTime(millis), datePattern);
    }

    /**
     * 现在
     */
    public static DateTime now() {
        return DateTime.now();
    }
    /**
     * 当天起始时间 00:00:00
     */
    public static DateTime today() {
        DateTime todayStart = new DateTime();
        // Each with-call returns a new instance, and the chain zeroes hours, minutes, seconds and
        // millis in the default time zone.
        return todayStart.withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
    }

    /**
     * 明天起始时间 00:00:00
     */
    public static DateTime tomorrow() {
        return today().plusDays(1);
    }

    /**
     * 昨天起始时间 00:00:00
     */
    public static DateTime yesterday() {
        return today().minusDays(1);
    }

    /**
     * 时间描述
     */
    public static String getTime(long time) {
        // time arrives in seconds and is scaled to milliseconds so it can be compared with the
        // system clock.
        time = time * SECOND;
        long now = System.currentTimeMillis();
        long ago = now - time;

        // A time in the future gives a negative ago and also lands here. For ago = 150000 ms the
        // minute test fails but the hour test passes, and 150000 / 60000 gives 2 minutes.
        if (ago < 1 * MINUTE) {
            return "刚刚";
        }

        if (ago < 1 * HOUR) {
            return ago / MINUTE + "分钟前";
        }

        if (ago < 1 * DAY) {
            return ago / HOUR + "小时前";
        }

        // At one day or more, the label falls back to the absolute time in the DATE pattern.
        return format(time, DATE);
    }

    /**
     * 闰年（366天）平年（365天）
     */
    public static boolean isLeap(int year) {
        // Gregorian rule: 1900 is divisible by 100 and is not leap, while 2000 is divisible by 400
        // and is leap.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * 根据月份得到对应的天数
     */
    public static int getDay(int year, int month) {
        int day = 0;
        switch(month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            // The default branch handles February, and it also handles any month outside 1 to 12,
            // which gets 28 or 29.
            default:
                if (isLeap(year)) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
        }
        return day;
    }

    /**
     * 获取倒计时 HH:mm:ss
     */
    public static String getCountdownTime(long time) {
        // time is in milliseconds. For 3723000, ss = 3723 % 60 = 3, mm = 62 % 60 = 2 and hh = 1,
        // which gives 01:02:03. Hours are not wrapped, so 25 hours prints as 25.
        int ss = (int) (time / SECOND % 60);
        int mm = (int) (time / MINUTE % 60);
        int hh = (int) (time / HOUR);
        return String.format("%02d:%02d:%02d", hh, mm, ss);
    }
}
