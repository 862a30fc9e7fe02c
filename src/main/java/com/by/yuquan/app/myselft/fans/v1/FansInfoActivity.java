/*
 * Shows one fan's profile. The activity reads a serialized string map from the launching intent
 * under "obj", takes its "uid", and asks MySelfService.userTeamInfo for that user's team data. The
 * success callback wraps the response's "data" entry in a Message with code 0 and posts it to a
 * handler, whose callback passes it to initView to fill the text fields and load the avatar.
 * Tapping the phone or WeChat row copies the shown value to the clipboard unless it is the
 * placeholder "无", and the back button closes the screen. initHandler must run before initData,
 * because the request callback sends to the handler.
 */
package com.by.yuquan.app.myselft.fans.v1;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 实际功能：查看粉丝信息
 */

public class FansInfoActivity extends BaseActivity {



    @BindView(R.id.fanName)
    public TextView fanName;

    @BindView(R.id.lv)
    public TextView lv;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.fanNum)
    public TextView fanNum;

    @BindView(R.id.orderNum)
    public TextView orderNum;

    @BindView(R.id.phoneNuber)
    public TextView phoneNuber;

    @BindView(R.id.weixNumber)
    public TextView weixNumber;

    // 本月预估
    @BindView(R.id.benyue_yg)
    public TextView benyue_yg;

    // 今日收益
    @BindView(R.id.jinri_sy)
    public TextView jinri_sy;

    // 上月结算
    @BindView(R.id.shangyue_js)
    public TextView shangyue_js;

    // 上月预估
    @BindView(R.id.shangyue_yg)
    public TextView shangyue_yg;

    @BindView(R.id.tishi)
    public TextView tishi;

    @BindView(R.id.user_logo)
    public ImageView user_logo;



    //数据
    private HashMap<String ,String> faninfo;
    /**
     * User id taken from the intent map's "uid" entry; initData requests the team info for this
     * id.
     */
    private String fansid;

    /**
     * Created by initHandler on the thread running onCreate, so initView is always called on that
     * thread rather than on the thread of the service callback.
     */
    private Handler handler;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fansinfoactivity_layout);
        unbinder = ButterKnife.bind(this);//绑定
        // The extra must be a HashMap<String,String> stored under "obj"; initView reads this same
        // map again to find the avatar.
        faninfo = (HashMap<String,String>) getIntent().getSerializableExtra("obj");
        fansid = faninfo.get("uid");
        try{
            initHandler();
        }catch (Exception e){

        }
        initData();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only message code 0 is handled, and its obj must be the response map that initView reads.
     * Returning false lets the Handler go on to its own handleMessage.
     */
    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        initView((HashMap<String,Object>)msg.obj);
                        break;
                }
                return false;
            }
        });
    }
    /**
     * Expects data to hold an "info" map with the user's own fields, plus top-level "fans",
     * "order" and "money1" to "money4" entries; each value becomes text through String.valueOf. A
     * blank nickname falls back to the mobile number, and a blank mobile or WeChat id is shown as
     * "无", which copeClick treats as nothing to copy.
     */
    private void initView(HashMap<String,Object> data){
        HashMap<String,Object> info = (HashMap<String,Object>)data.get("info");
        String nickname = String.valueOf(info.get("nickname"));
        if (TextUtils.isEmpty(nickname)) {
            fanName.setText(String.valueOf(info.get("mobile")));
        } else {
            fanName.setText(nickname);
        }
        lv.setText(String.valueOf(info.get("lv")));
        time.setText(String.valueOf(info.get("created_at")));
        fanNum.setText(String.valueOf(data.get("fans")));
        orderNum.setText(String.valueOf(data.get("order")));
        String mobil = String.valueOf(info.get("mobile"));
        if (TextUtils.isEmpty(mobil)) {
            mobil = "无";
        }
        String wx = String.valueOf(info.get("wx"));
        if (TextUtils.isEmpty(wx)) {
            wx = "无";
        }
        phoneNuber.setText(mobil);
        weixNumber.setText(wx);

        // 本月预估
        benyue_yg.setText(String.valueOf(data.get("money1")));
        // 今日收益
        jinri_sy.setText(String.valueOf(data.get("money2")));
        // 上月结算
        shangyue_js.setText(String.valueOf(data.get("money3")));
        // 上月预估
        shangyue_yg.setText(String.valueOf(data.get("money4")));
        // The hint line is always cleared once data arrives.
        tishi.setText("");
        // The avatar from the launching map comes first; the one in the response's info map is
        // used only when that string is empty.
        String uImg = "";
        if (faninfo != null){
            uImg = String.valueOf(faninfo.get("avatar"));
        }
        if (TextUtils.isEmpty(uImg)) {
            uImg = String.valueOf(info.get("avatar"));
        }


        // Both transforms use a 16dp radius converted to pixels for the current screen, and the
        // transformed image is kept in Glide's disk cache.
        RequestOptions myOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(ScreenTools.instance(this).dip2px(16)))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(false);
        myOptions = myOptions
                .transform(new CenterCropRoundCornerTransform(ScreenTools.instance(this).dip2px(16)));

        // When there is no URL, the model stays null and Glide shows the fallback image; a failed
        // load shows the error image. Both are the default user logo.
        GlideUrl glideUrl = null;
        if (!TextUtils.isEmpty(uImg)){
            glideUrl = new GlideUrl(uImg, new LazyHeaders.Builder()
                    .build());
        }
        Glide.with(this).load(glideUrl).apply(myOptions).error(R.mipmap.userlogo).fallback(R.mipmap.userlogo).into(user_logo);
    }
    /**
     * An empty id shows a centered toast and finishes the screen. The request listener is wrapped
     * in OnLoadLifefulListener together with this activity.
     */
    private void initData(){
        if (TextUtils.isEmpty(fansid)){
            Toast toast = Toast.makeText(FansInfoActivity.this, "用户信息拉取失败...", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            toast.show();
            FansInfoActivity.this.finish();
        }
        MySelfService.getInstance(this).userTeamInfo(fansid,new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // Only the response's "data" entry is forwarded, and initView reads it as the map
                // holding "info", "fans", "order" and the money values.
                Message message = new Message();
                message.what=0;
                message.obj = data.get("data");
                handler.sendMessage(message);
            }

            @Override
            public void fail(HashMap faildata) {

            }

        }, FansInfoActivity.this));
    }

    /**
     * Both rows copy the text currently displayed, so the clipboard gets exactly what initView
     * set. ClickUtils.isFastClick must return true for the copy to go ahead; otherwise the click
     * is dropped.
     */
    @OnClick({R.id.phoneNum_layout, R.id.weixin_layout})
    public void copeClick(View view){
        switch (view.getId()){
            case R.id.phoneNum_layout:
                if (!ClickUtils.isFastClick()){
                    return;
                }
                String phoneStr = phoneNuber.getText().toString();
                // The placeholder "无" marks a missing value, so nothing is copied and no toast
                // appears.
                if (!"无".equals(phoneStr)) {
                    ClipboardManager cm = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", phoneStr);
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(FansInfoActivity.this, "复制成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.weixin_layout:
                // The WeChat row differs from the phone row only in centering its success toast.
                if (!ClickUtils.isFastClick()){
                    return;
                }
                String wxStr = weixNumber.getText().toString();
                if (!"无".equals(wxStr)) {
                    ClipboardManager cm2 = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData2 = ClipData.newPlainText("text",wxStr);
                    cm2.setPrimaryClip(mClipData2);
                    Toast toast2 = Toast.makeText(FansInfoActivity.this, "复制成功", Toast.LENGTH_SHORT);
                    toast2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
                    toast2.show();
                }
                break;
        }
    }

    /**
     * Bound to the title bar's back button and simply closes this screen.
     */
    @OnClick(R.id.titleBar_back)
    public void back(){
        FansInfoActivity.this.finish();
    }



}
