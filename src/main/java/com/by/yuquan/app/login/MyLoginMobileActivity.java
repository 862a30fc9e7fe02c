/*
 * Runs the phone-number login screen, which can also bind a phone number when the intent's isBind
 * extra is set. The user picks a country prefix, requests an SMS code and may add an invitation
 * code, typed or read from a scanned QR image. The verification-code click starts a countdown that
 * drives the shared Handler han and calls getSmsCodeV2, whose reply shows or hides the invitation
 * row. The next button either opens MyInviterDetailActivity with all inputs when an invitation
 * code is present, or logs in or binds at once through checkUserInfoToast. A successful reply is
 * stored in SharedPreferences before the screen moves on, and han is also used to bring every
 * network callback's view work onto the thread that created it.
 */
package com.by.yuquan.app.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.utils.module.IMSdkUtils;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.app.view.InvitecodeView;
import com.by.yuquan.base.CountDownTime;
import com.by.yuquan.base.PhoneUtil;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public class MyLoginMobileActivity extends BaseActivity {

    /**
     * Used both as the runtime-permission request code for the camera and as the activity-result
     * code for CaptureActivity; the two never meet because permission results and activity results
     * arrive in separate callbacks.
     */
    private final int REQUEST_CODE_SCAN = 1;//权限申请自定义码
    private final int REQUEST_CODE_REGION = 2;
    /**
     * Extra key under which the scan result intent carries the decoded text, read in
     * onActivityResult.
     */
    private final String DECODED_CONTENT_KEY = "codedContent";
    private final String DECODED_BITMAP_KEY = "codedBitmap";

    @BindView(R.id.ll_select_region)
    LinearLayout llSelectRegion;
    @BindView(R.id.tv_account_before)
    TextView tvAccountBefore;
    @BindView(R.id.et_account)
    EditText etAccount;

    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_verification_code)
    TextView tvVerificationCode;
    @BindView(R.id.rl_go_next)
    RelativeLayout rlGoNext;

    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;

    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;

    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.invitecodeview_layout)
    LinearLayout invitecodeview_layout;
    private InvitecodeView invitecodeView;
    /**
     * Created with the field so it is non-null from the first click; it receives han in
     * onViewClicked and is stopped in onDestroy.
     */
    private CountDownTime countdowntime = new CountDownTime();
    /**
     * Created in initView on the thread running onCreate; the network callbacks post to it so
     * their view changes run on that thread.
     */
    private Handler han;

    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Read from the intent; it goes into the SMS request, is preferred over the stored TOKEN when
     * binding, and is forwarded to MyInviterDetailActivity.
     */
    private String WxIntoToken;
    private boolean isAllowJump;
    /**
     * Chooses between myBindMobile and myMobileLogin in checkUserInfoToast, and is forwarded to
     * the inviter screen.
     */
    private boolean isBind;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_login_phone);
        // Must precede the addView below, because invitecodeview_layout stays null until
        // ButterKnife fills it.
        unbinder = ButterKnife.bind(this);
        invitecodeView = new InvitecodeView(this);
        invitecodeview_layout.addView(invitecodeView);
        // initView creates han, so it has to run before any click that starts the countdown or
        // posts a callback.
        initView();
        dealData();
    }

    /**
     * Reads the launch extras; both booleans default to false, so without isAllowJump the skip
     * entry stays as the layout defines it.
     */
    private void dealData() {
        WxIntoToken = getIntent().getStringExtra("WxIntoToken");
        isAllowJump = getIntent().getBooleanExtra("isAllowJump",false);
        isBind = getIntent().getBooleanExtra("isBind",false);
        if (isAllowJump){
            rightText.setText("跳过");
            rightText.setTextColor(ContextCompat.getColor(this,R.color.color_ff666666));
            rightTextLayout.setVisibility(View.VISIBLE);
            // Skip leaves without logging in: it opens the tab page that BottonTabUtils.isOneTab
            // returns, or just closes this screen when it returns null.
            rightText.setOnClickListener(view -> {
                LinkedTreeMap linkedTreeMap = BottonTabUtils.isOneTab();
                if (linkedTreeMap != null) {
                    ActivityManager.getInstance().startActivity(MyLoginMobileActivity.this, linkedTreeMap);
                }else {
                    finish();
                }
            });
        }
    }

    private void initView() {
        setTitleName("");
        // Corner radius is 10 dp converted to pixels through ScreenTools, so the logo looks the
        // same on every screen density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(this).dip2px(10)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false)
                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(this).dip2px(10)));
        Glide.with(this).load(R.mipmap.logo)
                .apply(options)
                .into(iv_logo);
        // Message what 0 shows a countdown tick, taking the remaining seconds from arg1 (arg1 = 42
        // displays "42S" in grey), and what 1 restores the red "获取验证码" label; any other what value
        // is ignored, and returning false leaves the message unconsumed.
        han = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 0:
                            tvVerificationCode.setTextColor(android.graphics.Color.parseColor("#FF999999"));
                            tvVerificationCode.setText(msg.arg1 + "S");
                            break;
                        case 1:
                            tvVerificationCode.setTextColor(android.graphics.Color.parseColor("#D92121"));
                            tvVerificationCode.setText("获取验证码");
                            break;
                    }
                } catch (Exception e) {
                }
                return false;
            }
        });
        // The invitation row starts hidden and only becomes visible when the SMS reply asks for
        // it.
        llInvite.setVisibility(View.GONE);
    }

    private void getSmsCodeV2() {
        // The number is read when the countdown calls back, not when the button is pressed.
        String mobile = etAccount.getText().toString();
        LoginService.getInstance(this).getSmsCodeV2(mobile, WxIntoToken, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                // Posted to han so the visibility change runs on the Handler's thread rather than
                // the callback's.
                han.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap map = (HashMap) hashMap.get("data");
                            if (map != null) {
                                // String.valueOf turns a missing key into "null", which matches
                                // neither branch, so the row keeps its current visibility; only
                                // "1" and "0" change it.
                                String isShowInvite = String.valueOf(map.get("isShowInvite"));
                                if ("1".equals(isShowInvite)) {
                                    llInvite.setVisibility(View.VISIBLE);

                                } else if ("0".equals(isShowInvite)) {
                                    llInvite.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap hashMap) {

            }
        }, this));
    }

    @OnClick({R.id.ll_select_region, R.id.tv_verification_code, R.id.rl_go_next,R.id.iv_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The chosen prefix comes back under REQUEST_CODE_REGION with a "before" extra and is
            // written into tvAccountBefore.
            case R.id.ll_select_region:
                Intent intent = new Intent(this, MySelectRegionActivity.class);
                startActivityForResult(intent, REQUEST_CODE_REGION);
                break;
            case R.id.tv_verification_code:
                String phones = etAccount.getText().toString();
                // An invalid number stops here, before the countdown starts, so no SMS request is
                // sent.
                if (!PhoneUtil.isMobileNO(phones)) {
                    Toast toast = Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // The request itself is issued from the countdown's execute callback rather than
                // directly from this click.
                countdowntime.start(han, new CountDownTime.OnExecuteChangeListerner() {
                    @Override
                    public void execute() {
                        getSmsCodeV2();
                    }
                });
                break;
            case R.id.rl_go_next:
                String invitationCode = etInvitationCode.getText().toString().trim();
                // Without an invitation code the inviter screen is skipped and the login or bind
                // request is sent straight away.
                if (TextUtils.isEmpty(invitationCode)){
                    checkUserInfoToast();
                    return;
                }
                lookInviter(etAccount.getText().toString().trim(),etVerificationCode.getText().toString().trim(),
                        invitationCode,tvAccountBefore.getText().toString().trim().replace("+", ""));
                break;
            case R.id.iv_scan:
                //动态权限申请
                if (ContextCompat.checkSelfPermission(MyLoginMobileActivity.this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyLoginMobileActivity.this,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_SCAN);
                } else {
                    goScan();
                }
                break;
        }
    }

    /**
     * Checks the inputs in order, phone, then SMS code, then invitation code, showing one toast
     * for the first that fails; on success it hands all values, isBind and WxIntoToken to
     * MyInviterDetailActivity.
     */
    private void lookInviter(String phone,String code,String invitationCode,String countryCode){
        if (!PhoneUtil.isMobileNO(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(invitationCode)) {
            Toast.makeText(this, "验证码为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this,MyInviterDetailActivity.class);
        intent.putExtra("mobile",phone);
        intent.putExtra("sms_code",code);
        intent.putExtra("invite_code",invitationCode);
        intent.putExtra("countryCode",countryCode);
        intent.putExtra("isBind",isBind);
        intent.putExtra("WxIntoToken",WxIntoToken);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            //处理扫描结果（在界面上显示）
            if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
                if (data == null) return;

                // The field is cleared before the lookup so that an earlier code cannot remain if
                // resolving the new scan fails.
                etInvitationCode.setText("");

                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                if (!TextUtils.isEmpty(content)) {
                    // The scanned text is passed through getLongUrlFormShort, and only the text
                    // its callback returns is shown as the invitation code.
                    invitecodeView.getLongUrlFormShort(content, new InvitecodeView.OnUrlChangedLister() {
                        @Override
                        public void onChanged(String content) {
                            // The literal string "null" counts as a failed lookup, just like an
                            // empty result.
                            if (!TextUtils.isEmpty(content) && !"null".equals(content)) {
                                etInvitationCode.setText(content);
                            } else {
                                Toast.makeText(MyLoginMobileActivity.this, "获取邀请码失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else if (requestCode == REQUEST_CODE_REGION && resultCode == Activity.RESULT_OK) {
                if (data == null) return;
                String contentBefore = data.getStringExtra("before");
                if (!TextUtils.isEmpty(contentBefore)) {
                    // Stored with a leading plus ("86" becomes "+86"), which the submit paths
                    // strip off again.
                    tvAccountBefore.setText("+" + contentBefore);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestMobileScan(String code) {
        LoginService.getInstance(this).getMobileScanYqm(code, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap hashMap) {
                String code = String.valueOf(hashMap.get("code"));
                if ("0".equals(code)) {
                    han.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                HashMap map = (HashMap) hashMap.get("data");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    });

                }
            }

            @Override
            public void fail(HashMap hashMap) {

            }
        }, this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_SCAN) {
            // Only the first result is read because the request asked for CAMERA alone; an empty
            // result array, as when the dialog is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else{
                Toast.makeText(this, "你拒绝了权限申请，无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void goScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // The result returns to onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Validates the phone and SMS code, then binds or logs in depending on isBind. From
     * onViewClicked this runs only when the invitation field is empty, so referrer is empty on
     * that path. Only a reply whose code reads "0" has any effect; any other code, and the fail
     * callback, leave the screen unchanged.
     */
    private void checkUserInfoToast() {
        String mobile = etAccount.getText().toString().trim();
        String code = etVerificationCode.getText().toString().trim();
        String referrer = etInvitationCode.getText().toString().trim();
        String countryCode = tvAccountBefore.getText().toString().trim().replace("+", "");

        if (!PhoneUtil.isMobileNO(mobile)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (code == null || "".equals(code)) {
            Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isBind){
            String token;
            // The token from the intent takes priority; otherwise the token saved by an earlier
            // login is used, and an absent one becomes "" through the default.
            if (!TextUtils.isEmpty(WxIntoToken)){
                token = WxIntoToken;
            }else {
                token = String.valueOf(SharedPreferencesUtils.get(this,"TOKEN",""));
            }
            LoginService.getInstance(this).myBindMobile(token,mobile, code, referrer, countryCode, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    String code = String.valueOf(hashMap.get("code"));
                    if ("0".equals(code)) {
                        han.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    HashMap map = (HashMap) hashMap.get("data");
                                    // The whole data map is saved as JSON, and its fields are
                                    // saved under separate keys; String.valueOf saves a missing
                                    // field as the text "null".
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "USERINFO", new Gson().toJson(map));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "TOKEN", String.valueOf(map.get("token")));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "USERID", String.valueOf(map.get("uid")));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "MOBILE", String.valueOf(map.get("mobile")));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "REFERRER", String.valueOf(map.get("referrer")));
                                    try {
                                        String bizId = String.valueOf(map.get("biz_id"));
                                        // A missing biz_id reads as "null" and is skipped;
                                        // otherwise it is parsed as an int ("12" gives 12), and a
                                        // value that does not parse is caught without stopping the
                                        // rest.
                                        if (TextUtils.isEmpty(bizId) || "null".equals(bizId)) {
                                        } else {
                                            Url.getInstance().BIZID = Integer.valueOf(bizId);
                                            Url.getInstance().setAttributeValue();
                                        }
                                    } catch (Exception e) {
                                    }

                                    try {
                                        // A push_tags value of another type throws on the cast and
                                        // is swallowed, so no tags or alias are set but the
                                        // navigation below still runs.
                                        ArrayList<String> datas = (ArrayList<String>) map.get("push_tags");//获取jpush标签
                                        JpushLoginUtils.getInstance(MyLoginMobileActivity.this).setJpushTags(datas);
                                        JpushLoginUtils.getInstance(MyLoginMobileActivity.this).setAlias(String.valueOf(map.get("uid")));
                                    } catch (Exception e) {
                                    }
                                    // Same exit as the skip button: open the tab page when one is
                                    // given, otherwise close this screen.
                                    LinkedTreeMap linkedTreeMap = BottonTabUtils.isOneTab();
                                    if (linkedTreeMap != null) {
                                        ActivityManager.getInstance().startActivity(MyLoginMobileActivity.this, linkedTreeMap);
                                    }else {
                                        finish();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });

                    }
                }

                @Override
                public void fail(HashMap hashMap) {

                }
            }, MyLoginMobileActivity.this));

        }else {
            LoginService.getInstance(this).myMobileLogin(mobile, code, referrer, countryCode, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(HashMap hashMap) {
                    String code = String.valueOf(hashMap.get("code"));
                    if ("0".equals(code)) {
                        han.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    HashMap map = (HashMap) hashMap.get("data");
                                    // Stores the same keys as the bind branch, so later screens
                                    // read one layout whichever path was taken.
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "USERINFO", new Gson().toJson(map));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "TOKEN", String.valueOf(map.get("token")));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "USERID", String.valueOf(map.get("uid")));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "MOBILE", String.valueOf(map.get("mobile")));
                                    SharedPreferencesUtils.put(MyLoginMobileActivity.this, "REFERRER", String.valueOf(map.get("referrer")));

                                    try {
                                        // Runs after the preferences are written; a failure is
                                        // only printed and does not block the login.
                                        IMSdkUtils.initBYIm(MyLoginMobileActivity.this);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    try {
                                        String bizId = String.valueOf(map.get("biz_id"));
                                        if (TextUtils.isEmpty(bizId) || "null".equals(bizId)) {
                                        } else {
                                            Url.getInstance().BIZID = Integer.valueOf(bizId);
                                            Url.getInstance().setAttributeValue();
                                        }
                                    } catch (Exception e) {
                                    }

                                    try {
                                        ArrayList<String> datas = (ArrayList<String>) map.get("push_tags");//获取jpush标签
                                        JpushLoginUtils.getInstance(MyLoginMobileActivity.this).setJpushTags(datas);
                                        JpushLoginUtils.getInstance(MyLoginMobileActivity.this).setAlias(String.valueOf(map.get("uid")));
                                    } catch (Exception e) {
                                    }
                                    LinkedTreeMap linkedTreeMap = BottonTabUtils.isOneTab();
                                    if (linkedTreeMap != null) {
                                        ActivityManager.getInstance().startActivity(MyLoginMobileActivity.this, linkedTreeMap);
                                    }else {
                                        finish();
                                    }

                                    // Sent with a plain listener whose callbacks are both empty,
                                    // so its outcome never affects this screen.
                                    MySelfService.getInstance(MyLoginMobileActivity.this).postInvitationData(new OnLoadListener<HashMap>() {
                                        @Override
                                        public void success(HashMap resultData) {
                                        }

                                        @Override
                                        public void fail(HashMap resultData) {
                                        }
                                    });

                                    // Unlike the bind branch, this finish() runs whether or not a
                                    // tab page was just started.
                                    finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }
                        });

                    }
                }

                @Override
                public void fail(HashMap hashMap) {

                }
            }, MyLoginMobileActivity.this));
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by the verification-code click before the Activity is torn
        // down.
        if (countdowntime != null) {
            countdowntime.stop();
        }
        super.onDestroy();
    }
}
