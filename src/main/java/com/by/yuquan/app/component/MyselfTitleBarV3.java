/*
 * A profile header view that shows the signed-in user's avatar, name, invite code and level, or a
 * signed-out placeholder. It uses SharedPreferences as shared state: initData fetches user info
 * through LoginService, writes the JSON and selected fields under USERINFO, INVITE_CODE, LV,
 * LV_LOGO and PAY_PASSWORD, then calls initView. initView reads those same keys back to fill the
 * views. onWindowVisibilityChanged re-reads USERINFO each time the window becomes visible. Click
 * handlers use USERINFO or TOKEN to choose between the login screen and the settings or equity
 * screens.
 */
package com.by.yuquan.app.component;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.base.RoundImageView;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.myselft.equity.EquityUtils;
import com.by.yuquan.app.myselft.setting.MySettingMainActivity;
import com.by.yuquan.app.service.LoginService;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyselfTitleBarV3 extends BaseVewLinearlayout {
    @BindView(R.id.user_logo)
    RoundImageView userLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_leve_img)
    ImageView ivLeveImg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_user_yqm)
    TextView tvUserYqm;
    @BindView(R.id.yaoqingma_layout)
    LinearLayout yaoqingmaLayout;
    @BindView(R.id.yqm_layout)
    RelativeLayout yqmLayout;
    @BindView(R.id.login_layout)
    LinearLayout loginLayout;
    @BindView(R.id.ll_usrifo)
    LinearLayout llUsrifo;
    @BindView(R.id.rl_upgrade)
    RelativeLayout rlUpgrade;

    /**
     * Prompt strip that is shown only when the cached user info has no usable wx_number; its click
     * opens the settings screen.
     */
    @BindView(R.id.bingdingweixin_tishi_layout)
    LinearLayout bingdingweixin_tishi_layout;
    /**
     * Created in the constructor, so it is bound to the thread that built the view; initData posts
     * view updates through it.
     */
    private Handler handler;

    public MyselfTitleBarV3(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.myself_title_v3, this);
        setTag("myselftitlebarv3");
        // inflate with a root returns the root itself, so this binds against this view's own tree;
        // the fields stay null until this line, so the listener setup below must come after it.
        ButterKnife.bind(this, view);
        handler = new Handler();
        bingdingweixin_tishi_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //提示条可见时才响应点击
                if(bingdingweixin_tishi_layout.getAlpha()>0.8){
                    Intent intent = new Intent(context, MySettingMainActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    private Context mContext;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Runs on every return to visible, so the prompt strip and the signed-out state follow
        // whatever USERINFO holds at that moment.
        if (visibility == View.VISIBLE) {
            String userinfos = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO",""));
            HashMap<String,Object> userinfo = null;
            // If nothing parseable is cached, fromJson gives null or throws; either way userinfo
            // stays null, the exception from get below is swallowed, and the null branch shows the
            // signed-out defaults.
            try {
                userinfo =  new Gson().fromJson(userinfos, HashMap.class);
                 // A missing key turns into the text "null" through String.valueOf, which is why
                 // the next line checks for that literal as well as for empty.
                 String wx_number = String.valueOf(userinfo.get("wx_number"));
                 if(TextUtils.isEmpty(wx_number)||"null".equals(wx_number)){
                     bingdingweixin_tishi_layout.setVisibility(View.VISIBLE);
                 }else{
                     bingdingweixin_tishi_layout.setVisibility(View.GONE);
                 }
            }catch (Exception e){
            }
            // Signed-out state: default logo, invite-code and level areas hidden, placeholder name
            // text; this also hides the prompt strip whatever the try block set.
            if(userinfo==null){
                //设置成默认的头像
                userLogo.setImageDrawable(getResources().getDrawable(R.mipmap.userlogo_default));
                yqmLayout.setVisibility(GONE);
                llLevel.setVisibility(INVISIBLE);
                tvName.setText("点击登录");
                bingdingweixin_tishi_layout.setVisibility(View.GONE);
            }
        }
    }

    public void initData() {
        //初始化的时候加载数据
        Log.i("USERS","=========initData===");
        HashMap<String,Object> welcome_config = AppApplication.USER_CONFIG;
        //游客状态下显示不同的升级按钮
        if(TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN","")))&&AppApplication.IS_APP_STORE==0){
            rlUpgrade.setVisibility(View.VISIBLE);
        }

        LoginService.getInstance(getContext()).getUserInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap msg) {
                // Posting to the handler runs every view change on the thread that created the
                // view, whichever thread the callback arrives on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code "0" with a non-empty data map changes anything; any other
                        // reply leaves prefs and views untouched.
                        if ("0".equals(String.valueOf(msg.get("code")))) {
                            Log.i("USERS","==========success=======");
                            HashMap<String, Object> info = (HashMap<String, Object>) msg.get("data");
                            if (info != null && info.size() > 0) {
                                //保存用户信息
                                SharedPreferencesUtils.put(mContext, "USERINFO", new Gson().toJson(info));
                                // Absent keys become "", then PAY_PASSWORD falls back to "0". For
                                // example, a reply without pay_password stores "0", and one with
                                // "1" stores "1".
                                String pay_password = info.get("pay_password") == null ? "" : String.valueOf(info.get("pay_password"));
                                String invite_code = info.get("invite_code") == null ? "" : String.valueOf(info.get("invite_code"));
                                // This has no null guard, so a missing isTopLevel becomes "null".
                                // That is not "1", so the upgrade area stays visible unless
                                // IS_APP_STORE is 1.
                                String isTopLevel = String.valueOf(info.get("isTopLevel"));
                                String lv = info.get("lv") == null ? "" : String.valueOf(info.get("lv"));
                                String lv_logo = info.get("lv_logo") == null ? "" : String.valueOf(info.get("lv_logo"));
                                //保存用户信息
                                SharedPreferencesUtils.put(mContext, "PAY_PASSWORD", TextUtils.isEmpty(pay_password) ? "0" : pay_password);
                                SharedPreferencesUtils.put(mContext, "INVITE_CODE", TextUtils.isEmpty(invite_code) ? "" : invite_code);
                                SharedPreferencesUtils.put(mContext, "LV", TextUtils.isEmpty(lv) ? "" : lv);
                                SharedPreferencesUtils.put(mContext, "LV_LOGO", TextUtils.isEmpty(lv_logo) ? "" : lv_logo);
                                if ("1".equals(isTopLevel) || 1 == AppApplication.IS_APP_STORE) {
                                    // INVISIBLE keeps the area's space in the layout, unlike GONE.
                                    rlUpgrade.setVisibility(View.INVISIBLE);
                                } else {

                                    rlUpgrade.setVisibility(View.VISIBLE);
                                }
                                // Called after the prefs writes, because initView reads its data
                                // from those keys rather than from info.
                                initView();
                            }
                        }
                    }
                });
            }
            @Override
            public void fail(HashMap e) {
                Log.i("USERS","==========fail=======");
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * Returns true at the first entry whose "total" parses above 0, and false for null, empty or
     * all-zero lists. A total that is not an integer string, such as "null" for a missing key,
     * makes parseInt throw out of this method.
     */
    private boolean getIsHaveNewMessage(List<HashMap> messagelist) {
        if (messagelist != null && messagelist.size() > 0) {
            for (int i = 0; i < messagelist.size(); i++) {
                if (Integer.parseInt(String.valueOf(messagelist.get(i).get("total"))) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void updateView(com.google.gson.internal.LinkedTreeMap map) throws Exception {
    }

    private void initView() {
        String userinfos = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO",""));
        String invite_code = String.valueOf(SharedPreferencesUtils.get(mContext, "INVITE_CODE",""));
        String lv = String.valueOf(SharedPreferencesUtils.get(mContext, "LV",""));
        String lv_logo = String.valueOf(SharedPreferencesUtils.get(mContext, "LV_LOGO",""));
        Gson gson = new Gson();
        HashMap<String,Object> userinfo = null;
        try {
            userinfo = gson.fromJson(userinfos, HashMap.class);
        }catch (Exception e){
        }
        // Without parsed user info it hides the invite-code and level areas and the prompt strip,
        // then stops before any avatar or text update.
        if(userinfo==null){
            yqmLayout.setVisibility(View.GONE);
            llLevel.setVisibility(View.INVISIBLE);
            bingdingweixin_tishi_layout.setVisibility(View.GONE);
            return;
        }
        else{
            String wx_number = String.valueOf(userinfo.get("wx_number"));
            if(TextUtils.isEmpty(wx_number)||"null".equals(wx_number)){
                bingdingweixin_tishi_layout.setVisibility(View.VISIBLE);
            }else{
                bingdingweixin_tishi_layout.setVisibility(View.GONE);
            }
        }
        // This only ever shows the two areas; when the flag is false they keep their current
        // visibility.
        if(AppApplication.isLevelYqmShow){
            yqmLayout.setVisibility(View.VISIBLE);
            llLevel.setVisibility(View.VISIBLE);
        }
        // A missing avatar key becomes the non-empty text "null" and so still reaches Glide; a
        // failed load shows the default logo through error().
        String avatar = String.valueOf(userinfo.get("avatar"));
        // Rounds corners with a radius of 30dp, converted to pixels for the current screen.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(getContext()).dip2px(30)))
                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(getContext()).dip2px(30)));
        if (!TextUtils.isEmpty(avatar)) {
            GlideUrl glideUrl = new GlideUrl(avatar, new LazyHeaders.Builder()
                    .build());
            userLogo.setTag(glideUrl);
            Glide.with(getContext())
                    .load(glideUrl)
                    .apply(options)
                    .override(200, 200)
                    .error(R.mipmap.userlogo_default)
                    .fallback(R.mipmap.userlogo_default)
                    .into(userLogo);
        }
        // Name fallback order is nickname, then mobile, then a fixed placeholder. For example, an
        // empty nickname with mobile present shows the mobile number.
        String nickname = userinfo.get("nickname") == null ? "" : String.valueOf(userinfo.get("nickname"));
        if (TextUtils.isEmpty(nickname)) {
            String mobile = userinfo.get("mobile") == null ? "" : String.valueOf(userinfo.get("mobile"));
            nickname = TextUtils.isEmpty(mobile) ? "暂无昵称" : mobile;
        }
        tvName.setText(nickname);

        // The invite code shown here is the text that onFuzhiClick later copies.
        tvUserYqm.setText(invite_code);   //邀请码
        tvLevel.setText(lv);
        // The level icon URL comes from prefs; error and fallback both show the default level
        // icon.
        Glide.with(getContext())
                .load(lv_logo)   //用户等级图标
                .error(R.mipmap.level_default)
                .fallback(R.mipmap.level_default)
                .into(ivLeveImg);
        // Posts a Message with what = 72 to every EventBus subscriber of Message once the header
        // is filled; TitleBar_1.onUserEvent has no case for 72 and ignores it.
        Message message = new Message();
        message.what = 72;
        EventBus.getDefault().post(message);
    }
    /**
     * Opens the login screen when USERINFO does not parse to a map, otherwise the settings screen.
     */
    public void settingClick() {
        String userinfos = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO",""));
        Gson gson = new Gson();
        HashMap<String,Object> userinfo = null;
        try {
            userinfo = gson.fromJson(userinfos, HashMap.class);
        }catch (Exception e){
        }
        if(userinfo==null){
            Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
            mContext.startActivity(intent);
        }else{
            Intent intent = new Intent(mContext, MySettingMainActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Casts mContext to Activity, so the view must have been built with an Activity context; it
     * copies whatever invite code initView last displayed.
     */
    public void onFuzhiClick() {
        //复制邀请码
        ClipboardManager clipboardManager = (ClipboardManager) ((Activity) mContext).getSystemService(
                Context.CLIPBOARD_SERVICE);  //获取剪贴板管理器
        ClipData clipData = ClipData.newPlainText("text", tvUserYqm.getText().toString());
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showCenter(getContext(),"复制成功");

    }



    /**
     * The binding class attaches this handler to the three ids through debouncing listeners.
     */
    @OnClick({R.id.fuzhi, R.id.ll_usrifo, R.id.btn_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_usrifo:
                // For a signed-in user this does nothing; a parse exception is swallowed, so
                // malformed USERINFO also does nothing.
                String userinfos = String.valueOf(SharedPreferencesUtils.get(mContext, "USERINFO",""));
                try {
                    HashMap<String,Object> userinfo = new Gson().fromJson(userinfos, HashMap.class);
                    if(userinfo==null){
                        Intent intent = new Intent(mContext, MyLoginSelectActivity.class);
                        mContext.startActivity(intent);
                    }
                }catch (Exception e){
                }
                break;
            case R.id.fuzhi:
                onFuzhiClick();
                break;
            case R.id.btn_join:
                Intent intent = new Intent();
                // The choice depends on TOKEN, not USERINFO: with no token it opens login,
                // otherwise EquityUtils builds the target intent, which also needs an Activity
                // context.
                if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(mContext, "TOKEN",""))))
                    intent.setClass(mContext, MyLoginSelectActivity.class);
                else
                    intent = EquityUtils.getEquityIntent((Activity) mContext);
                mContext.startActivity(intent);
                break;
        }

    }
}
