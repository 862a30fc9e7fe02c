/*
 * Binds the user's WeChat account. A tap checks that the app is installed, clears
 * WXEntryActivity.code and sends an authorisation request. On each onResume, a non-empty code is
 * taken, cleared and sent to requestBindUnbindWx with "bind". Success shows a toast, sets
 * RESULT_OK and finishes; failure changes nothing.
 */
package com.by.yuquan.app.myselft.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.wxapi.WXEntryActivity;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

/**
 * 绑定微信：拉起微信授权，授权回到本页后用授权码绑定，成功后以 RESULT_OK 返回
 */
public class BindUnbindWxActivity extends BaseActivity {

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindunbindwx_layout);
        setTitleName("绑定微信");
        findViewById(R.id.bindwx_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (!ShareUtils.getInstance(this).isWeiXinAppInstall()) {
            ToastUtils.showCenter(this, "未安装微信");
            return;
        }
        // Cleared before the request so a code left over from an earlier attempt cannot be bound
        // in its place.
        WXEntryActivity.code = "";
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xb_live_state";
        ShareUtils.getInstance(this).getWxapi().sendReq(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(WXEntryActivity.code)) {
            return;
        }
        String code = WXEntryActivity.code;
        // Cleared before the request so resuming again while it is in flight does not send the
        // same code twice.
        WXEntryActivity.code = "";
        MySelfService.getInstance(this).requestBindUnbindWx(code, "bind", new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Posted to handler so the toast, setResult and finish run on the main thread,
                // where handler was created.
                handler.post(() -> {
                    ToastUtils.showCenter(BindUnbindWxActivity.this, "绑定成功");
                    setResult(RESULT_OK);
                    finish();
                });
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }
}
