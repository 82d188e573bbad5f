/*
 * Parses server timestamps into relative labels or calendar parts and formats the current time;
 * relative labels compare against the device clock at the moment of the call.
 */
package com.jh.smdk.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类：服务器时间为"yyyy-MM-dd HH:mm:ss"形式的字符串
 */
public class TimeZoneUtil {

    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static Date parse(String time) throws ParseException {
        // Parsing stops after the minutes, so the trailing ":45" of "2016-05-12 08:30:45" is left
        // unread and the seconds are dropped.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
    }

    /**
     * 距现在多久：刚刚、x分钟前、x小时前、x天前，超过一周显示日期时间
     */
    public static String TimeDifference(String time) {
        return difference(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 同TimeDifference，超过一周只显示月日
     */
    public static String TimeDifference_short(String time) {
        return difference(time, "MM-dd");
    }

    private static String difference(String time, String pattern) {
        Date date;
        try {
            date = parse(time);
        } catch (ParseException e) {
            // Unparseable input is shown unchanged rather than failing.
            return time;
        }
        // A time in the future gives a negative diff, which lands in "刚刚".
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            // Integer division truncates: 90 minutes is 5,400,000 ms, and dividing by 3,600,000
            // gives "1小时前".
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 日，如"05"
     */
    public static String TimeDay(String time) {
        // The fixed offsets assume the yyyy-MM-dd prefix; shorter strings throw
        // StringIndexOutOfBoundsException.
        return time.substring(8, 10);
    }

    /**
     * 月，不补零，如"3"
     */
    public static String TimeMonth(String time) {
        // Parsing "05" to 5 drops the leading zero.
        return String.valueOf(Integer.parseInt(time.substring(5, 7)));
    }

    /**
     * 当前时间，日期时间选择框的初始值，如"2016年05月12日 08:30"
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(new Date());
    }

    /**
     * 当前时间，生日输入框的格式，如"2016-05-12 08:30"
     */
    public static String getNowTimee() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
