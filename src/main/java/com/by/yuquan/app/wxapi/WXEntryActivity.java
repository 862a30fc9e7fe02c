/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent both hand the current intent to
 * the shared IWXAPI from ShareUtils, which calls back onReq or onResp on this activity. A login
 * response stores its auth code and the response in the static fields code and resp, so other code
 * can read them after this activity has finished. A share response always sets result 200 with a
 * "share" extra. A mini-program response also goes into resp. The Handler built in initHandler
 * handles what==0 messages that carry a result map: it either saves user info, token and uid to
 * SharedPreferences or opens mobile login.
 */
package com.by.yuquan.app.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.LoadingDialog;
import com.by.yuquan.app.base.share.sharewx.ShareUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

/**
 * 微信分享监听
 **/
public class WXEntryActivity extends BaseActivity implements  IWXAPIEventHandler {


    private LoadingDialog loadingDialog;
    private Handler handler;
    private IWXAPI api;
    /**
     * Latest login or mini-program response. It is static so it stays readable after this activity
     * finishes, and each such callback overwrites it.
     */
    public static BaseResp resp;

    public static final String TAG = "WXEntryActivity";
    /**
     * Auth code from the latest login response. It is assigned before the errCode switch, so a
     * cancelled or denied response also writes it.
     */
    public static String code;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        initHandler();
        initData();
        loadingDialog = new LoadingDialog(this, R.style.common_dialog);


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because initData reads getIntent(). Without it, the SDK would handle
        // the intent that first started the activity again.
        setIntent(intent);
        initData();
    }

    private void initData() {
        // The IWXAPI is fetched from ShareUtils on every call, then parses the intent and calls
        // onReq or onResp on this activity.
        api = ShareUtils.getInstance(this).getWxapi();
        api.handleIntent(getIntent(), this);
    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // msg.obj must be a HashMap. The code is compared as text, so a String "0"
                        // or an Integer 0 counts as success, while a Double 0.0 gives "0.0" and
                        // does not. A missing code gives "null" and leads to the mobile login
                        // screen.
                        if ("0".equals(String.valueOf(((HashMap) msg.obj).get("code")))) {//微信登录成功


                            HashMap<String, Object> dataMap = (HashMap) ((HashMap) msg.obj).get("data");

                            Gson gson = new Gson();
                            String s = gson.toJson(dataMap);
                            // Gson turns a null map into "null", so this catches a missing data
                            // entry. Token and uid go through String.valueOf, so an absent key is
                            // stored as the text "null".
                            if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                                SharedPreferencesUtils.put(WXEntryActivity.this, "USERINFO", s);
                                SharedPreferencesUtils.put(WXEntryActivity.this, "TOKEN", String.valueOf(dataMap.get("token")));
                                SharedPreferencesUtils.put(WXEntryActivity.this, "USERID", String.valueOf(dataMap.get("uid")));
                                finish();
                            } else {
                                Toast toast = Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }

                        } else {
                            Intent intent = new Intent(WXEntryActivity.this, MyLoginMobileActivity.class);
                            WXEntryActivity.this.startActivity(intent);
                            WXEntryActivity.this.finish();
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq: ");
        // Requests coming from WeChat are not processed; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp != null)
            if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {// 微信登录回调
                resp = baseResp;
                // This cast is valid because the type check above guarantees a SendAuth response.
                WXEntryActivity.code = ((SendAuth.Resp) baseResp).code;

                // Error codes other than these three match no case, so the activity stays open for
                // them.
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        Log.d(TAG, "onResp: 用户取消");
                        Toast toast = Toast.makeText(this, "你已取消微信登录", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        finish();
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        // 发送请求被微信拒绝
                        Toast toast1 = Toast.makeText(this, "发送请求被拒绝", Toast.LENGTH_SHORT);
                        toast1.setGravity(Gravity.CENTER, 0, 0);
                        toast1.show();
                        Log.d(TAG, "onResp: 发送请求被拒绝");
                        finish();
                        break;
                }
            } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                    || baseResp.getType() == 5) {

                //如果是微信分享
                if (baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
                    Log.d(TAG, "onResp: 发送请求被拒绝");
                } else {
                    Log.d(TAG, "onResp: 分享成功");
                }

                // The result is 200 with share=success whether or not errCode was ERR_OK; errCode
                // only changes the log line above.
                Intent data = new Intent();
                data.putExtra("share", "success");
                setResult(200, data);
                finish();

            } else if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {// 小程序回调
                String openid = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;
                // The mini-program response shares the static resp with login, so readers must
                // check getType() to tell the two apart.
                resp = baseResp;
                finish();
            }

    }

    @Override
    public void onClick(View view) {

    }

}
