/*
 * Checks an ID number in three steps: length and digits, then a strict birth date, then the
 * weighted check character for 18-digit numbers. The message of the first failing step is
 * returned.
 */
package com.jh.smdk.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验
 */
public class IDCardValidateUtils {

    /** 前17位的加权因子 */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 校验码 */
    private static final String CHECK_CODE = "10X98765432";

    /**
     * 校验身份证号（15位或18位）
     *
     * @return 有效时返回""，否则返回错误信息
     */
    public static String IDCardValidate(String IDStr) {
        // Upper-casing lets a lowercase x in the last position match the X in CHECK_CODE; a null
        // argument throws.
        String id = IDStr.toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // 15位号码补全为17位本体码
        String body = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6);
        if (!body.matches("\\d{17}")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects dates such as month 13 or February 30 instead of rolling
        // them over.
        format.setLenient(false);
        try {
            // Characters 6 to 13 of the 17-character body hold the date as yyyyMMdd.
            Date birth = format.parse(body.substring(6, 14));
            if (birth.after(new Date())) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (body.charAt(i) - '0') * WEIGHT[i];
            }
            // Example: a weighted sum of 189 gives 189 % 11 = 2, so the last character must be
            // 'X'. 15-digit numbers skip this step.
            if (id.charAt(17) != CHECK_CODE.charAt(sum % 11)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "";
    }
}
