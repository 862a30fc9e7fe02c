/*
 * Parses the map returned by the Alipay auth call. resultStatus, result and memo are read
 * directly. result is split on & into key=value pairs, and only result_code and auth_code are kept
 * from them.
 */
package com.by.yuquan.app.base.alipayauth;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝授权结果：resultStatus 9000 且 result_code 200 为授权成功，auth_code 为授权码
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉 result 各项值外面的引号或括号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves every field null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) {
            // With no result string, resultCode and authCode stay null.
            return;
        }
        for (String item : result.split("&")) {
            int eq = item.indexOf('=');
            // Pairs without = are skipped. Splitting at the first = lets a value contain more =
            // signs.
            if (eq < 0) {
                continue;
            }
            String key = item.substring(0, eq);
            String value = item.substring(eq + 1);
            // A value is unwrapped when it starts with a quote or { and ends with a quote or }.
            // For example, "200" in quotes becomes 200, and {abc} becomes abc.
            if (removeBrackets && value.length() >= 2 && "\"{".indexOf(value.charAt(0)) >= 0 && "\"}".indexOf(value.charAt(value.length() - 1)) >= 0) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        // resultCode and authCode are not part of this text.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
