/*
 * Receives WeChat SDK callbacks for payments. handleIntent passes the launching intent to onReq or
 * onResp, and both finish the activity. A pay response stores its errCode in the static ERRCORD,
 * where -10 means no result yet. If the SDK cannot handle the intent, the activity finishes at
 * once.
 */
package com.by.yuquan.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付结果：微信付完款回到这里，结果码（0 成功）记进 ERRCORD，发起支付的页面回到前台时取走并置回 -10（没有结果）
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static int ERRCORD = -10;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = ShareUtils.getInstance(this).getWxapi();
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses are recorded; other response types just close the screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ERRCORD = baseResp.errCode;
        }
        finish();
    }

    @Override
    public void onClick(View view) {
    }
}
