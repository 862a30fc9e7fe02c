/*
 * Settings screen that shows the user's nickname and WeChat id, two privacy switches, and entries
 * for account security, about and logout. On create it binds views, sends every clickable entry to
 * onClick and fetches the privacy flags. On each resume it shows the cached user at once, then
 * fetches fresh user info, stores it and shows it again. Network callbacks post through the
 * handler before touching views. Edits and logout go through dialogs, and an edit's reply is saved
 * the same way as a refresh.
 */
package com.by.yuquan.app.myselft.setting;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.dialog.CommomDialog;
import com.by.yuquan.app.base.dialog.CommomInputDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.myselft.AboutActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 设置：昵称、微信号，账号与安全，隐私（不向他人展示我的订单、我的信息），关于我们，退出登录
 */
public class MySettingMainActivity extends BaseActivity {

    /**
     * Every key deleted on logout; a stored login value not listed here survives logout.
     */
    private static final String[] USER_KEYS = {"TOKEN", "USERINFO", "USERID", "MOBILE", "REFERRER", "PAY_PASSWORD", "INVITE_CODE", "LV", "LV_LOGO"};
    private TextView setting_nickname_txt, setting_wx_txt;
    private Switch setting_hide_order, setting_hide_user;
    /**
     * Created with the activity on the main thread, so posted runnables run where views may be
     * changed.
     */
    private Handler handler = new Handler();

    /** 退出登录：清掉本地保存的登录信息 */
    public static void logout(Context context) {
        // Only local entries are removed; no request is made. The method is static, so a caller
        // needs only a Context.
        for (String key : USER_KEYS) {
            SharedPreferencesUtils.remove(context, key);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysettingmain_layout);
        setTitleName("设置");
        setting_nickname_txt = findViewById(R.id.setting_nickname_txt);
        setting_wx_txt = findViewById(R.id.setting_wx_txt);
        setting_hide_order = findViewById(R.id.setting_hide_order);
        setting_hide_user = findViewById(R.id.setting_hide_user);
        // The activity is the listener for all seven ids, both switches included, so onClick
        // dispatches by id.
        for (int id : new int[]{R.id.setting_nickname, R.id.setting_wx, R.id.setting_account, R.id.setting_hide_order, R.id.setting_hide_user, R.id.setting_about, R.id.setting_logout}) {
            findViewById(id).setOnClickListener(this);
        }
        MySelfService.getInstance(this).getPrivacySettings(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                // showPrivacy ignores a missing data entry, so the switches keep their state.
                handler.post(() -> showPrivacy((HashMap) map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the cached copy first, so the fields are filled before the request returns.
        showUser();
        LoginService.getInstance(this).getUserInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap map) {
                handler.post(() -> saveUser((HashMap) map.get("data")));
            }

            @Override
            public void fail(HashMap map) {
            }
        }, this));
    }

    private void saveUser(HashMap data) {
        if (data != null) {
            // Replaces the cached user with the whole map as JSON, then redraws. A null data
            // leaves both the cache and the views unchanged.
            SharedPreferencesUtils.put(this, "USERINFO", new Gson().toJson(data));
            showUser();
        }
    }

    private void showUser() {
        HashMap user = UserInfoUtils.getInstance(this).getUserInfo();
        setting_nickname_txt.setText(text(user.get("nickname"), ""));
        setting_wx_txt.setText(text(user.get("wx_number"), "未设置"));
    }

    // 隐私设置：值为 1 表示不展示
    private void showPrivacy(HashMap data) {
        if (data != null) {
            // String.valueOf makes the number 1 and the string "1" compare alike; a missing key
            // becomes "null" and leaves the switch off.
            setting_hide_order.setChecked("1".equals(String.valueOf(data.get("if_show_order"))));
            setting_hide_user.setChecked("1".equals(String.valueOf(data.get("if_show_user"))));
        }
    }

    private static String text(Object value, String empty) {
        // Null or empty values fall back to the given text, e.g. a null wx_number shows 未设置;
        // anything else is shown via String.valueOf.
        return value == null || TextUtils.isEmpty(String.valueOf(value)) ? empty : String.valueOf(value);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The switch branch returns before the fast-click check, so switch taps are never
        // throttled.
        if (id == R.id.setting_hide_order || id == R.id.setting_hide_user) {
            // The flag sent is the negation of the switch's state at the moment of the click; the
            // type is "user" for the user switch and "order" otherwise.
            MySelfService.getInstance(this).setPrivacySettings(id == R.id.setting_hide_user ? "user" : "order", !((Switch) v).isChecked(),
                    new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                        @Override
                        public void success(final HashMap map) {
                            handler.post(() -> showPrivacy((HashMap) map.get("data")));
                        }

                        @Override
                        public void fail(HashMap map) {
                            // On failure the switch is toggled once more, undoing the change the
                            // tap made on screen.
                            handler.post(() -> ((Switch) v).toggle());
                        }
                    }, this));
            return;
        }
        if (!ClickUtils.isFastClick()) {
            return;
        }
        if (id == R.id.setting_nickname) {
            edit("修改昵称", "请输入新的昵称", false);
        } else if (id == R.id.setting_wx) {
            edit("微信号", "设置微信号，方便粉丝联系你", true);
        } else if (id == R.id.setting_account) {
            startActivity(new Intent(this, MyAccountnumberSafeActivity.class));
        } else if (id == R.id.setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.setting_logout) {
            new CommomDialog(this, R.style.dialog, "确定退出登录？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    if (confirm) {
                        logout(MySettingMainActivity.this);
                        finish();
                    }
                }
            }).setTitle("退出登录").show();
        }
    }

    private void edit(String title, String content, final boolean wxNumber) {
        new CommomInputDialog(this, R.style.dialog, content, new CommomInputDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, String value) {
                // Confirming with empty input shows a toast and returns before dismiss, so the
                // dialog stays open for another try.
                if (confirm && TextUtils.isEmpty(value)) {
                    ToastUtils.showCenter(MySettingMainActivity.this, "请输入内容");
                    return;
                }
                dialog.dismiss();
                if (confirm) {
                    // Positional fields: the entered text goes in the second slot for a nickname
                    // or the sixth for a WeChat id, and every other slot is an empty string.
                    MySelfService.getInstance(MySettingMainActivity.this).changeUserInfo("", wxNumber ? "" : value, "", "", "", wxNumber ? value : "",
                            new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                                @Override
                                public void success(final HashMap map) {
                                    handler.post(() -> saveUser((HashMap) map.get("data")));
                                }

                                @Override
                                public void fail(HashMap map) {
                                }
                            }, MySettingMainActivity.this));
                }
            }
        }).setTitle(title).show();
    }
}
