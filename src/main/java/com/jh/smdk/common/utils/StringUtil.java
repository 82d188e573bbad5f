/*
 * Collects stateless helpers for null-tolerant string checks, display formatting of server values
 * and phone numbers, integer parsing, map-to-list and list-to-string conversion, and date and
 * weekday labels.
 */
package com.jh.smdk.common.utils;

import com.mivoLin.Utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 字符串工具类
 */
public class StringUtil {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * null、空串或只有空白
     */
    public static boolean isBlank(String str) {
        return StringUtils.isBlank(str);
    }

    public static boolean isNotBlank(String str) {
        return StringUtils.isNotBlank(str);
    }

    /**
     * null或空串
     */
    public static boolean isEmpty(String str) {
        // Only the length is checked, so "  " counts as not empty here.
        return str == null || str.length() == 0;
    }

    public static boolean isSame(String str1, String str2) {
        // Two nulls count as equal, and a null is never equal to a non-null.
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * 服务器返回的null显示为空串
     */
    public static String FormatData(String str) {
        return str == null ? "" : str;
    }

    /**
     * 显示名：手机号中间四位打码，如138****5678
     */
    public static String FormatByName(String name) {
        if (checkMobile(name)) {
            // checkMobile guarantees 11 digits, so the substrings stay in range: "13812345678"
            // keeps "138" and, from index 7, "5678".
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        // Names that are not phone numbers, including null, go through FormatData, so null shows
        // as empty.
        return FormatData(name);
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean checkMobile(String mobile) {
        // matches requires the whole string to fit: 1, then 3–9, then nine digits, so
        // "12345678901" fails on its second digit.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 网络地址（已上传的图片），否则为本地路径
     */
    public static boolean isUrl(String str) {
        return str != null && (str.startsWith("http://") || str.startsWith("https://"));
    }

    /**
     * 转为整数，不是数字时为0
     */
    public static int toInt(String str) {
        try {
            // Surrounding spaces are trimmed first; out-of-range text such as "99999999999" throws
            // NumberFormatException and becomes 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Map的值列表
     */
    public static List<String> testMapVoid(Map<String, String> map) {
        // Copies into a new ArrayList, so later changes to the map leave the returned list
        // unchanged.
        return new ArrayList<String>(map.values());
    }

    /**
     * Map的键列表，与testMapVoid的顺序一致
     */
    public static List<String> testMapkeyVoid(Map<String, String> map) {
        return new ArrayList<String>(map.keySet());
    }

    /**
     * 用separator把列表连成一个字符串；列表为空时返回empty
     */
    public static String listToString(List<String> list, String separator, String empty) {
        if (list.isEmpty()) {
            return empty;
        }
        StringBuilder sb = new StringBuilder();
        // The separator goes only between items: ["a","b","c"] with "," gives "a,b,c".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * 日期，如2016年05月12日
     */
    public static String getDateString3(Date date) {
        // Builds a new SimpleDateFormat on each call, using the default time zone and locale.
        return new SimpleDateFormat("yyyy年MM月dd日").format(date);
    }

    /**
     * 星期，如周四
     */
    public static String getWeekOfDate_s(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes WEEK from
        // "周日".
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
