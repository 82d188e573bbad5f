/*
 * Converts a Gregorian date to a Chinese-calendar month and day label with android.icu
 * ChineseCalendar, and names a year in the sixty-year stem-branch cycle by modular arithmetic; the
 * string tables supply the characters.
 */
package com.jh.smdk.common.utils;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/**
 * 农历：公历日期转农历月日，年份的干支
 */
public class LunarCalendar {

    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTH = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] NUMBER = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /**
     * 公历年月日（月份1~12）对应的农历月日，如"正月初一"、"闰四月廿三"
     */
    public static String oneDayshort(int year, int month, int day) {
        // Calendar months are zero-based, hence month - 1; ChineseCalendar.MONTH is also
        // zero-based, so it indexes MONTH directly and the first month gives "正".
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        return leap + MONTH[lunar.get(ChineseCalendar.MONTH)] + "月" + dayName(lunar.get(ChineseCalendar.DAY_OF_MONTH));
    }

    /**
     * 年份的干支，如2016年为"丙申"
     */
    public static String cyclical(int year) {
        // Shifting by 4 aligns the cycle with index 0: 2016 gives n = 2012, 2012 % 10 = 2 → "丙"
        // and 2012 % 12 = 8 → "申"; the + 10 and + 12 keep indexes non-negative when n is negative.
        int n = year - 4;
        return GAN[(n % 10 + 10) % 10] + ZHI[(n % 12 + 12) % 12];
    }

    private static String dayName(int day) {
        if (day == 10) {
            return "初十";
        } else if (day == 20) {
            return "二十";
        } else if (day == 30) {
            return "三十";
        }
        // Handles days 1–9, 11–19 and 21–29: 23 gives DAY_TENS[2] "廿" + NUMBER[2] "三". The
        // multiples of ten return earlier because day % 10 - 1 would be -1.
        return DAY_TENS[day / 10] + NUMBER[day % 10 - 1];
    }
}
