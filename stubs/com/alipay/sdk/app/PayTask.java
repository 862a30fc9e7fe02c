// Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves: no payment can be made here. Every order
// is answered as failed, in the SDK's result form: resultStatus 4000 with a memo, and no result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        return unavailable();
    }

    static Map<String, String> unavailable() {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝不可用");
        result.put("result", "");
        return result;
    }
}
