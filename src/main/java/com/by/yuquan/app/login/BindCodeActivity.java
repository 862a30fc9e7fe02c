/*
 * Finishes a QQ or WeChat sign-up by taking an invitation code, typed or scanned, and passing it
 * to one of two login paths chosen by the "islogin" extra. With islogin set, bindPhone sends the
 * WeChat token, mobile, code and phone token to LoginService. On success it stores the returned
 * user data in shared preferences, updates push tags and alias, and opens the start screen.
 * Otherwise JpushLoginUtils.oneLoginJpush registers with the code. Intent extras read in initView
 * supply every token and flag used by both buttons, and scan results come back through
 * onActivityResult to be resolved by InvitecodeView before filling the input.
 */
package com.by.yuquan.app.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.view.InvitecodeView;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * QQ、微信绑定邀请码
 *
 */
public class BindCodeActivity extends BaseActivity {

    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.invitecodeview_layout)
    LinearLayout invitecodeview_layout;
    @BindView(R.id.right_text_layout)
    LinearLayout right_text_layout;//跳过
    @BindView(R.id.right_text)
    TextView right_text;//跳过
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    /**
     * Added into invitecodeview_layout in onCreate; onActivityResult uses it to turn scanned
     * content into a code.
     */
    private InvitecodeView invitecodeView;
    /**
     * Copied from the "iscode" extra; only the exact value "0" shows the skip button, so null or
     * any other value keeps the code mandatory.
     */
    private String iscode = "";
    /**
     * Created in onCreate on the main thread; the bind callback posts its preference writes and
     * navigation through it.
     */
    private Handler handler;
    private String jpushtoken = "";
    private String mobile = "";
    private String phonetoken = "";
    /**
     * REQUEST_CODE_SCAN tags both the camera permission request and the scanner's activity result.
     */
    private final int REQUEST_CODE_SCAN = 1, REQUEST_CODE_REGION = 2;
    /**
     * Extra key under which the scanner returns its decoded text.
     */
    private final String DECODED_CONTENT_KEY = "codedContent";
    private final String DECODED_BITMAP_KEY = "codedBitmap";
    /**
     * Set from the "islogin" extra: true routes both skip and submit through bindPhone, false
     * through JpushLoginUtils registration.
     */
    private boolean islogin = false;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bindcodeactivity_layout);
        //绑定初始化ButterKnife
        unbinder = ButterKnife.bind(this);
        invitecodeView = new InvitecodeView(this);
        invitecodeview_layout.addView(invitecodeView);
        handler = new Handler();
        islogin = getIntent().getBooleanExtra("islogin", false);
        // Points the shared JpushLoginUtils instance at this activity before initView wires the
        // buttons that call oneLoginJpush.
        JpushLoginUtils.getInstance(this).resetContext(this);
        initView();
    }

    private void initView() {
        jpushtoken = getIntent().getStringExtra("jpushtoken");
        mobile = getIntent().getStringExtra("mobile");
        phonetoken = getIntent().getStringExtra("phonetoken");
        iscode = getIntent().getStringExtra("iscode");
        // Skipping still completes the bind or the registration, only with an empty invitation
        // code.
        if ("0".equals(iscode)) {
            right_text.setText("跳过");
            right_text.setTextColor(ContextCompat.getColor(BindCodeActivity.this, R.color.color_ff666666));
            right_text.setVisibility(View.VISIBLE);
            right_text_layout.setVisibility(View.VISIBLE);
            right_text.setOnClickListener((View view) -> {
                if (islogin) {
                    // "WxIntoToken" is read from the intent on each click; if it or mobile is
                    // null, bindPhone shows a failure toast instead of calling the service.
                    bindPhone(getIntent().getStringExtra("WxIntoToken"), mobile, "", phonetoken);
                } else {
                    JpushLoginUtils.getInstance(BindCodeActivity.this).oneLoginJpush(jpushtoken, "", "register", mobile);
                }
            });
        }
        setTitleName("");
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_scan, R.id.rl_go_next})
    public void onSubmitClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Without the camera permission this click only asks for it, and the scanner does
                // not open on this click.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            REQUEST_CODE_SCAN);
                } else {
                    goScan();
                }
                break;
            case R.id.rl_go_next://跳转
                // The empty check runs on the raw text while the trimmed text is sent, so input of
                // only spaces passes the check and reaches the service as an empty code.
                String code = String.valueOf(etInvitationCode.getText());
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCenter(BindCodeActivity.this, "邀请码不能为空");
                } else {
                    if (islogin) {
                        bindPhone(getIntent().getStringExtra("WxIntoToken"), mobile, code.trim(), phonetoken);
                    } else {
                        JpushLoginUtils.getInstance(BindCodeActivity.this).oneLoginJpush(jpushtoken, code.trim(), "register", mobile);
                    }
                }
                break;
        }
    }

    /**
     * 绑定手机号 绑定wx，qq
     * 1.bindMobileJpush  手机号码 + 邀请码 + 微信登陆状态的token
     */
    private void bindPhone(String bindtoken, String mobilephone, String invitationcode, String phonetoken) {
        // Both the bind token and the mobile number must be non-null; the invitation code and
        // phone token are passed on even when empty or null.
        if (bindtoken != null && mobilephone != null) {
            LoginService.getInstance(this).bindMobileJpush(bindtoken, mobilephone, invitationcode, phonetoken,
                    new OnLoadListener<HashMap>() {
                        @Override
                        public void success(HashMap mapdata) {
                            // Posting to the handler runs preference writes and the screen change
                            // on the main thread that created it.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // A missing or mistyped "data" entry throws into the outer
                                        // catch, which only logs it, so the user stays on this
                                        // screen.
                                        HashMap data = (HashMap) mapdata.get("data");
                                        // String.valueOf turns a missing referrer into the text
                                        // "null", and that text is what gets stored under
                                        // REFERRER.
                                        String referrer = String.valueOf(data.get("referrer"));
                                        SharedPreferencesUtils.put(BindCodeActivity.this, "USERINFO", new Gson().toJson(data));
                                        SharedPreferencesUtils.put(BindCodeActivity.this, "TOKEN", String.valueOf(data.get("token")));
                                        SharedPreferencesUtils.put(BindCodeActivity.this, "USERID", String.valueOf(data.get("uid")));
                                        SharedPreferencesUtils.put(BindCodeActivity.this, "MOBILE", String.valueOf(data.get("mobile")));
                                        SharedPreferencesUtils.put(BindCodeActivity.this, "REFERRER", referrer);
                                        try {
                                            // A missing biz_id becomes the string "null" and is
                                            // skipped; a non-numeric value makes Integer.valueOf
                                            // throw, and the empty catch leaves BIZID unchanged so
                                            // the login still goes on.
                                            String biz_id = String.valueOf(data.get("biz_id"));
                                            if (!TextUtils.isEmpty(biz_id) && !"null".equals(biz_id)) {
                                                Url.getInstance().BIZID = Integer.valueOf(biz_id);
                                                Url.getInstance().setAttributeValue();
                                            }
                                        } catch (Exception e) {
                                        }
                                        try {
                                            // A failure while setting tags or alias is swallowed
                                            // so the navigation below still happens.
                                            ArrayList tags = (ArrayList) data.get("push_tags");
                                            JpushLoginUtils.getInstance(BindCodeActivity.this).setJpushTags(tags);
                                            JpushLoginUtils.getInstance(BindCodeActivity.this).setAlias(String.valueOf(data.get("uid")));
                                        } catch (Exception e) {
                                        }
                                        // A non-null tab config from BottonTabUtils.isOneTab opens
                                        // that target through ActivityManager; otherwise
                                        // MainTabAcitivity opens. This activity is not finished in
                                        // either case.
                                        LinkedTreeMap dataa = BottonTabUtils.isOneTab();
                                        if (dataa != null) {//配置开关
                                            ActivityManager.getInstance().startActivity(BindCodeActivity.this, dataa);
                                        } else {
                                            //进入主页面
                                            Intent I_MainTab = new Intent(BindCodeActivity.this, MainTabAcitivity.class);
                                            startActivity(I_MainTab);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        // A failed bind leaves the screen unchanged and shows no message.
                        @Override
                        public void fail(HashMap mapmsg) {

                        }
                    });
        } else {
            ToastUtils.showCenter(this, "绑定失败");
        }

    }

    /**
     * 扫码
     */
    private void goScan() {
        // The decoded result returns through onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(new Intent(BindCodeActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and null data are ignored.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            try {
                // The field is cleared first so an earlier code does not remain if the scanned
                // content cannot be resolved.
                etInvitationCode.setText("");
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (!TextUtils.isEmpty(content)) {
                    // The scanned text is not put in the field directly; it is filled only when
                    // the callback returns a value that is non-empty and not "null", and otherwise
                    // a toast reports failure.
                    invitecodeView.getLongUrlFormShort(content, new InvitecodeView.OnUrlChangedLister() {
                        @Override
                        public void onChanged(String longurl) {
                            if (!TextUtils.isEmpty(longurl) && !"null".equals(longurl)) {
                                etInvitationCode.setText(longurl);
                            } else {
                                Toast.makeText(BindCodeActivity.this, "获取邀请码失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
