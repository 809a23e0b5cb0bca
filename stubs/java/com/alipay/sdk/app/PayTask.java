// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): nothing is paid; every order answers
// as a payment the user left unfinished (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={};result={}";
    }
}
