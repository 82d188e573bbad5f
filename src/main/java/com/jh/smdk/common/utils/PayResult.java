/*
 * Parses an Alipay result string of semicolon-separated key={value} items, keeping resultStatus
 * and result and ignoring the others, such as memo.
 */
package com.jh.smdk.common.utils;

/**
 * 支付宝支付结果：解析 resultStatus={9000};result={...};memo={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String item : rawResult.split(";")) {
            // Must be tested before "result", because "resultStatus" also starts with "result" and
            // would otherwise be stored as result.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            }
        }
    }

    /**
     * 取 key={value} 中的 value
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between "key={" and the last "}": for "resultStatus={9000}" that is index
        // 14 to 18, giving "9000".
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    /**
     * 9000为支付成功，8000为结果确认中，其他为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
