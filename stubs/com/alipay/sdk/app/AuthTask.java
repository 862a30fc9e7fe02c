// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: no Alipay account can be authorised here.
// Every request is answered as failed, in the SDK's result form (see PayTask).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.unavailable();
    }
}
