/*
 * Shows an order-recovery page. It asks MySelfService for page info, passes the response's "data"
 * map to the main thread through a Handler, and then draws a width-fitted image and an HTML
 * article. The search click runs a chain of checks: debounce, a non-empty order number, a stored
 * TOKEN, a bound mobile number and the TBAUTH flag. Only when all of them pass does it open
 * FindOrderResultActivity with the typed order number. The handler must exist before the request
 * starts, so onViewCreated creates it first.
 */
package com.by.yuquan.app.myselft.myorder;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class FindOrderFragment extends BaseFragment {

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.content)
    public TextView content;

    @BindView(R.id.img)
    public ImageView img;


    @BindView(R.id.search_eit)
    public EditText search_eit;


    /**
     * Created in initHandler on the thread that runs onViewCreated. The request callback posts
     * message 0 here, so all view updates run on that thread's looper.
     */
    private Handler handler;
    private LevelListDrawable mDrawable = new LevelListDrawable();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.findorderfragment_activity, null);
        // The binder is stored in the inherited unbinder field. Binding fills title, content, img
        // and search_eit, and every later method relies on those fields.
        unbinder = ButterKnife.bind(this, mView);
        return mView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initData's callback posts to handler, so the handler must be created
        // before the request starts.
        initHandler();
        initView();
        initData();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        setTitleName("订单找回");

    }

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // msg.obj is the value stored under "data" in the response, cast here to a
                        // HashMap. What 0 is the only case acted on.
                        HashMap dataMap = (HashMap) msg.obj;
                        initViewData(dataMap);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void initViewData(final HashMap dataMap) {
        String img_url = String.valueOf(dataMap.get("img"));
        SimpleTarget target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Fits the image to the screen width minus 40dp, which matches the 20dp left and
                // right margins set below. For example, on a 1080 px screen where dip2px(40) gives
                // 120, wid is 960.
                int wid = ScreenTools.instance(getContext()).getScreenWidth() - ScreenTools.instance(getContext()).dip2px(40);
                // Keeps the aspect ratio using integer math, multiplying before dividing. A
                // 750×1000 image at wid 960 gives 1000*960/750 = 1280.
                int hei = resource.getIntrinsicHeight() * wid / resource.getIntrinsicWidth();
                resource.setBounds(0, 0, wid, hei);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(wid, hei);
                lp.gravity = Gravity.CENTER;
                lp.setMargins(ScreenTools.instance(getContext()).dip2px(20), ScreenTools.instance(getContext()).dip2px(20), ScreenTools.instance(getContext()).dip2px(20), 0);//4个参数按顺序分别是左上右下
                img.setLayoutParams(lp);

                // The drawable is set as the background rather than the image source, so the
                // bounds and layout size above decide how it is stretched.
                img.setBackground(resource);
            }
        };
        // The load is asynchronous, so the text below is filled right away, before the image
        // callback runs.
        Glide.with(getContext()).load(img_url).into(target);

        if(TextUtils.isEmpty(String.valueOf(dataMap.get("article")))){
            return;
        }

        // The article must be a nested HashMap holding "content" and "title". If it is null, the
        // image request has already started, but the text views keep their layout values.
        HashMap article = (HashMap) dataMap.get("article");
        if(article==null){
            return;
        }
        // The first replace removes literal backslash-r-backslash-n character runs from the text.
        // The second rewrites each "<br />" as "<br></br>". Html.fromHtml then turns the markup
        // into styled text.
        content.setText(Html.fromHtml(String.valueOf(article.get("content")).replaceAll("\\\\r\\\\n","").replaceAll("<br />","<br></br>")));
        title.setText(String.valueOf(article.get("title")));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        MySelfService.getInstance(getContext()).getorderPageInfo(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // A response without "data" sends nothing, so the page keeps only its title. A
                // failed request is ignored in the same way.
                if (data.get("data") != null) {
                    Message message = new Message();
                    message.what = 0;
                    message.obj = data.get("data");
                    handler.sendMessage(message);
                }
            }

            @Override
            public void fail(HashMap data) {
            }
        }, this));
    }



    @OnClick(R.id.search_layout)
    public void onSearchClick() {
        // Continues only when ClickUtils.isFastClick returns true; on false the click is dropped.
        if (ClickUtils.isFastClick() == false) {
            return;
        }

        String searchStr = search_eit.getText().toString();
        if (TextUtils.isEmpty(searchStr)) {
            Toast toast = Toast.makeText(getContext(), "请输入订单号", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // A missing or empty TOKEN preference sends the user to MyLoginSelectActivity and stops
        // the search.
        if (TextUtils.isEmpty(String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", "")))) {
            Intent intent = new Intent(getContext(), MyLoginSelectActivity.class);
            startActivity(intent);
            return;
        }

        //z这里进行手机号验证跳转
        if (TextUtils.isEmpty(UserInfoUtils.getInstance(getContext()).getMobile())) {
            Toast toast = Toast.makeText(getContext(), "您还未绑定手机号，赶快去设置吧~", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // If the device supports JVerification and PHONE_LOGIN_MODE is "1" or "2", binding
            // goes through JpushLoginUtils with the current token. Otherwise MyLoginMobileActivity
            // opens in bind mode with isAllowJump set to false. In both cases the search stops
            // after the toast.
            if (JVerificationInterface.checkVerifyEnable(getContext()) && AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))
                    || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                //在线直接绑定
                JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("", UserInfoUtils.getInstance(getContext()).getToken());
            } else {
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump", false);
                intent.putExtra("isBind", true);
                startActivity(intent);
            }
            return;
        }

        //淘宝渠道认证弹框
        int tbAuth = (int) SharedPreferencesUtils.get(getContext(), "TBAUTH", 1);
        // TBAUTH defaults to 1 when unset, so a user with no stored value gets the dialog. On this
        // path the result screen never opens, and confirming only starts the BaiChuan auth with
        // AppApplication.OAUTHURL.
        if (1 == tbAuth) {
            new TaoBaoQuanDaoDialog(getContext(), R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。",
                    new TaoBaoQuanDaoDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm == true) {
                                BaiChuanUtils.getInstance(getContext()).auth(AppApplication.OAUTHURL);
                            }
                        }
                    }).setTitle("淘宝渠道认证").show();
        } else {
            // Any TBAUTH value other than 1 opens the result screen and passes the typed text
            // under "orderid", which FindOrderResultActivity reads for its query.
            Intent intent = new Intent(getContext(), FindOrderResultActivity.class);
            intent.putExtra("orderid", searchStr);
            startActivity(intent);
        }

    }

}
