/*
 * Pulls the resultStatus value out of an Alipay result string; an empty string or one without that
 * field leaves the status null.
 */
package com.ralnoto.wisdomtreeformember.customs.payview.alipay;

import android.text.TextUtils;

/**
 * 支付宝返回的结果串，形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                // Takes the text between the opening brace and the last closing brace:
                // resultStatus={9000} gives 9000.
                resultStatus = resultParam.substring("resultStatus={".length(), resultParam.lastIndexOf("}"));
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
