/*
 * Lets a signed-in user attach an invitation code to their account or skip the step. The code is
 * typed or scanned into one field, and each time the soft keyboard closes, requestInviteInfo looks
 * it up and shows the inviter's avatar and name. Submitting sends the code to
 * MySelfService.bindInvitationCode. On a reply code of "0", the stored USERINFO JSON and the
 * REFERRER value are updated before leaving the screen. initView loads USERINFO once and creates
 * the handler that carries each service reply back to the main thread.
 */
package com.by.yuquan.app.login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.SoftKeyboardStateHelper;
import com.by.yuquan.app.base.zxing.android.CaptureActivity;
import com.by.yuquan.app.component.util.BottonTabUtils;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

/**
 * 我的绑定邀请码
 */

public class MyBindInvitationCodeActivity extends BaseActivity {

    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_text_layout)
    LinearLayout rightTextLayout;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.riv_img)
    RoundImageView rivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    @BindView(R.id.rl_wrong)
    RelativeLayout rlWrong;
    /**
     * Parsed copy of the stored user record; the submit success path edits its referrer and writes
     * it back as the new USERINFO.
     */
    private JsonObject USERINFO;
    private Handler handler;

    /**
     * Shared by the camera permission request and the scanner's activity result, so
     * onRequestPermissionsResult and onActivityResult both match on it.
     */
    private final int REQUEST_CODE_SCAN = 1;
    private final String DECODED_CONTENT_KEY = "codedContent";
    private final String DECODED_BITMAP_KEY = "codedBitmap";

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_invitation_code);
        //绑定初始化ButterKnife
        unbinder = ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitleName("输入邀请信息");
        rightText.setText("跳过");
        rightText.setTextColor(ContextCompat.getColor(this, R.color.color_ff666666));
        rightTextLayout.setVisibility(View.VISIBLE);
        // Skip opens the tab configured by BottonTabUtils.isOneTab when there is one and otherwise
        // just finishes, leaving the code unbound.
        rightText.setOnClickListener((View view) -> {
            LinkedTreeMap dataa = BottonTabUtils.isOneTab();
            if (dataa != null) {//配置开关
                ActivityManager.getInstance().startActivity(this, dataa);
            } else {
                //进入主页面
                finish();
            }
        });
        // The error row and the inviter card both start hidden; only a successful lookup shows the
        // card.
        rlWrong.setVisibility(View.GONE);
        llUserInfo.setVisibility(View.GONE);
        String bindusername = String.valueOf(SharedPreferencesUtils.get(this, "USERINFO", ""));
        try {
            USERINFO = new Gson().fromJson(bindusername, JsonObject.class);
        } catch (Exception e) {
            // On a parse failure the method returns here, so the keyboard listener and the handler
            // below are never set up.
            return;
        }

        etInvitationCode.setFocusable(true);
        // The listener sits on the edit text itself, so lookups follow the keyboard closing rather
        // than each keystroke.
        setListenerFotEditText(etInvitationCode);
        handler = new Handler();
    }

    /**
     * Hides the soft keyboard for the window holding the given view; a missing input service is
     * ignored.
     */
    public void hideKeyBoard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void setListenerFotEditText(View rootView) {
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(rootView);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard is the only trigger for the inviter lookup; the trimmed
                // text is passed even when empty, and requestInviteInfo then only hides the card.
                requestInviteInfo(etInvitationCode.getText().toString().trim());
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.iv_scan, R.id.rl_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // Without the camera permission this click only requests it;
                // onRequestPermissionsResult opens the scanner once it is granted.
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
            case R.id.rl_next:
                // Captured by the callback so it stores exactly the code that was submitted; there
                // is no empty check, so an empty field is sent as is.
                final String etInvitationCodeStr = etInvitationCode.getText().toString().trim();
                MySelfService.getInstance(this).bindInvitationCode(etInvitationCodeStr, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                    @Override
                    public void success(HashMap msg) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The server's msg is shown as a centred toast whether or not
                                    // binding succeeded.
                                    Toast toast = Toast.makeText(MyBindInvitationCodeActivity.this, String.valueOf(msg.get("msg")), Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    // Only a reply code of "0" counts as success; any other code
                                    // leaves the stored data and the screen as they are.
                                    if ("0".equals(String.valueOf(msg.get("code")))) {
                                        // The referrer is replaced inside the parsed record and
                                        // the record is saved back, so USERINFO and REFERRER hold
                                        // the same code.
                                        USERINFO.remove("referrer");
                                        USERINFO.addProperty("referrer", etInvitationCodeStr);
                                        SharedPreferencesUtils.put(MyBindInvitationCodeActivity.this, "USERINFO", new Gson().toJson(USERINFO));
                                        SharedPreferencesUtils.put(MyBindInvitationCodeActivity.this, "REFERRER", etInvitationCodeStr);
                                        // A configured tab target opens through ActivityManager;
                                        // otherwise the activity just finishes.
                                        LinkedTreeMap dataa = BottonTabUtils.isOneTab();
                                        if (dataa != null) {//配置开关
                                            ActivityManager.getInstance().startActivity(MyBindInvitationCodeActivity.this, dataa);
                                        } else {
                                            finish();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // A failed bind shows no message and changes nothing.
                    @Override
                    public void fail(HashMap mapmsg) {

                    }
                }, this));

                break;
        }
    }


    /**
     * 请求查询邀请信息接口
     * 1.getInviteInfo  通过邀请码查询邀请信息
     */
    public void requestInviteInfo(final String inviteCode) {
        // The card is hidden before each lookup so a previous inviter is not left showing while a
        // new code is checked or after a failed lookup.
        llUserInfo.setVisibility(View.GONE);
        if (TextUtils.isEmpty(inviteCode)) return;
        MySelfService.getInstance(MyBindInvitationCodeActivity.this).getInviteInfo(inviteCode, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {

            @Override
            public void success(final HashMap mapdata) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Fields are read only on reply code "0"; any other code leaves the
                            // card hidden.
                            if ("0".equals(String.valueOf(mapdata.get("code")))) {
                                HashMap data = (HashMap) mapdata.get("data");
                                String nickname = String.valueOf(data.get("nickname"));
                                String avatar = String.valueOf(data.get("avatar"));
                                // RESOURCE keeps the resized image in the disk cache, and the
                                // memory cache stays on.
                                RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
                                // The logo is drawn when the load fails, and the image is
                                // requested at 200 by 200 pixels.
                                Glide.with(MyBindInvitationCodeActivity.this)
                                        .load(avatar)
                                        .apply(options)
                                        .fallback(R.mipmap.logo)
                                        .error(R.mipmap.logo)
                                        .override(200, 200)//不设置时为原来的大小
                                        .into(rivImg);
                                tvName.setText(TextUtils.isEmpty(nickname) ? "" : nickname);
                                llUserInfo.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // A malformed reply, such as "data" not being a map, hides the card
                            // again.
                            llUserInfo.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap mapmsg) {

            }
        }, this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, other request codes and null data change nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK && data != null) {
            try {
                String content = data.getStringExtra(DECODED_CONTENT_KEY);
                // Content holding "=" is read as a link whose code follows the first "="; for
                // example "invite?code=AB12" gives "AB12", and "a=b=c" gives "b". Content without
                // "=" is used whole.
                if (content.contains("=")) {
                    // Content ending in "=" splits into a single piece, so index 1 throws and the
                    // catch leaves the field unchanged.
                    String inviteCode = content.split("=")[1];
                    // Setting the text here does not call requestInviteInfo; the lookup waits for
                    // the next keyboard close.
                    etInvitationCode.setText(inviteCode);
                    // Moves the cursor to the end of the inserted code.
                    etInvitationCode.setSelection(inviteCode.length());
                } else {
                    etInvitationCode.setText(content);
                    etInvitationCode.setSelection(content.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_SCAN) {
            // An empty result array counts as a refusal and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                goScan();
            } else {
                Toast.makeText(this, "你拒绝了权限申请，无法打开相机扫码哟！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 扫码
     */
    private void goScan() {
        // The scanner's decoded text comes back to onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(new Intent(MyBindInvitationCodeActivity.this, CaptureActivity.class), REQUEST_CODE_SCAN);
    }
}
