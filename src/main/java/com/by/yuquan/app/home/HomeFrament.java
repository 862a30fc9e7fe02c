package com.by.yuquan.app.home;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseFragment;
import com.by.yuquan.app.base.baichuan.BaiChuanUtils;
import com.by.yuquan.app.base.dialog.IntelligentSearchDialog;
import com.by.yuquan.app.base.dialog.TaoBaoQuanDaoDialog;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.app.component.util.AutoCreateView;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.app.service.MessageService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home tab screen. It builds its content from AppApplication.HOMEN_CONTENT or falls back to a
 * single child list. It also shows the Taobao authorization banner and posts unread-message
 * events.
 */
public class HomeFrament extends BaseFragment implements View.OnClickListener {

    private String TAG="HomeFrament";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied.
        mView = inflater.inflate(R.layout.homeframent_layout, null);
        // Every @BindView field below stays null until this bind runs.
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @BindView(R.id.content_layout)
    public LinearLayout group;

    @BindView(R.id.home_parent_layout)
    public FrameLayout home_parent_layout;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subscribes onUserEvent. EventBus throws if the same object is registered twice.
        EventBus.getDefault().register(this);


    }


    private Handler handler;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created on the main thread, so the network callbacks below post their UI work back onto
        // it. onViewCreated runs before onResume, so this exists before any request starts.
        handler= new Handler();
        createAutoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests are repeated on every resume, so the banner and badge follow changes made
        // on other screens.
        requestTbAuth();
        requestMessageNumData();
    }

    /**
     * Runs only when a TOKEN is stored. It posts a Message with what 87: obj 1 when any type has
     * unread messages, 2 otherwise. On failure, or if the response does not parse, nothing is
     * posted.
     */
    private void requestMessageNumData() {
        String token = String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", ""));
        if(!TextUtils.isEmpty(token)){
            MessageService.getInstance(getContext()).getMsgList(new OnLoadLifefulListener(new OnLoadListener<HashMap>() {
                @Override
                public void success(final HashMap msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                List<HashMap> datas= (List<HashMap>) msg.get("data");
                                boolean isHaveNewMessage=getIsHaveNewMessage(datas);
                                if(isHaveNewMessage){
                                    Message m=new Message();
                                    m.obj=1;
                                    m.what= 87;
                                    EventBus.getDefault().post(m);
                                }else{
                                    Message m=new Message();
                                    m.obj=2;
                                    m.what= 87;
                                    EventBus.getDefault().post(m);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });

                }

                @Override
                public void fail(HashMap error) {

                }
            },this));
        }
    }

    /**
     * 判断是否有新消息
     * @param datas
     * @return
     */
    private boolean getIsHaveNewMessage(List<HashMap> datas) {
        // For each message type, compares the server's all_total with the count stored under
        // "sys_msg_key" + type (0 if absent). For example, all_total 12 and stored 10 gives 2, so
        // the answer is true. It returns at the first type with a positive difference. A null or
        // empty list gives false. A non-numeric all_total throws, and the caller's catch absorbs
        // it.
        if(datas!=null&&datas.size()>0){
            for(int i =0;i<datas.size();i++){
                HashMap temp= (HashMap) datas.get(i);
                String type= String.valueOf(temp.get("type"));
                int lastReadNumber = Integer.valueOf(String.valueOf(SharedPreferencesUtils.get(getContext(), "sys_msg_key" + type, 0)));
                int messageNum=Integer.parseInt(String.valueOf(temp.get("all_total")))-lastReadNumber;
                if(messageNum>0)return true;
            }
        }
        return false;
    }

    @BindView(R.id.rl_taobao_authorization)
    RelativeLayout rlTaobaoAuthorization;
    @BindView(R.id.tv_tb_authorization)
    TextView tvTbAuthorization;
    /**
     * Without a TOKEN the banner is hidden without a request. With a TOKEN, the banner is shown
     * only when if_open and if_auth_taobao are both 1. Both values arrive as strings. A missing or
     * non-numeric value throws inside the try and leaves the banner unchanged.
     */
    private void requestTbAuth() {
        String token = String.valueOf(SharedPreferencesUtils.get(getContext(), "TOKEN", ""));
        if (!TextUtils.isEmpty(token)) {
            GoodService.getInstance(getContext()).getTbAuth(new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
                @Override
                public void success(final HashMap msg) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(msg!=null){
                                    HashMap data = (HashMap) msg.get("data");
                                    if (data != null && data.size() > 0) {
                                        if_open = Integer.valueOf((String) data.get("if_open"));
                                        if_auth_taobao=Integer.valueOf((String) data.get("if_auth_taobao"));
                                        //1：接入 0：隐藏
                                        AppApplication.OAUTHURL = String.valueOf(((HashMap) data).get("oauthUrl"));
                                        SharedPreferencesUtils.put(getContext(),"TBAUTH",if_auth_taobao);
                                        if (if_open == 1&&if_auth_taobao==1) {
                                            rlTaobaoAuthorization.setVisibility(View.VISIBLE);
                                        } else {
                                            rlTaobaoAuthorization.setVisibility(View.GONE);
                                        }
                                    }
                                }

                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }
                    });
                }

                @Override
                public void fail(HashMap error) {

                }
            }, this));

        } else {
            rlTaobaoAuthorization.setVisibility(View.GONE);
        }
    }

    /**
     * Both stay null until the first successful authorization response.
     */
    private Integer if_open;
    private Integer if_auth_taobao;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void createAutoView() {

        /**
         * 业务逻辑：首页返回数据HOMEN_CONTENT不为null时，由AutoCreateView根据HOMEN_CONTENT创建页面；
         * 为null时，加载homenullviewpagerlist_layout，解析HOMEN_CHILD_CONTENT数据，
         * 将数据填写到HomeIndex_miaoshaFrament页面布局或者HomeIndex_listFrament页面布局
         */
        if (AppApplication.HOMEN_CONTENT != null) {
            AutoCreateView createView = new AutoCreateView(getContext(), group);
            createView.setFrompage(2);
            createView.setBaseFragment(this);
            createView.createView(AppApplication.HOMEN_CONTENT);
        } else {
            //无tab头处理
            View v = getLayoutInflater().inflate(R.layout.homenullviewpagerlist_layout, null);
            //解析内容参数
            //name:edit-goods-miaosha为类型且params-style为1时，为秒杀页面
            //name:edit-goods-list为类型时，为列表页面
            //那么中间规划一下，采用0,1,2代替
            LinkedTreeMap map = null;
            // 0 means no matching entry was found; it falls through to the list fragment like type
            // 2.
            int type = 0;
            if (AppApplication.HOMEN_CHILD_CONTENT != null) {
                for (int i = 0; i < AppApplication.HOMEN_CHILD_CONTENT.size(); i++) {
                    LinkedTreeMap temp = (LinkedTreeMap) AppApplication.HOMEN_CHILD_CONTENT.get(i);
                    String name = String.valueOf(temp.get("name"));
                    LinkedTreeMap temamap=(LinkedTreeMap) temp.get("params");
                    String styleValue=String.valueOf(temamap.get("style"));
                    // The first matching entry wins. style must print as "1". A JSON number parsed
                    // into a LinkedTreeMap arrives as a Double and prints as "1.0", which does not
                    // match.
                    if("edit-goods-miaosha".equals(name)&&"1".equals(styleValue)){
                        type = 1;
                        map = (LinkedTreeMap) AppApplication.HOMEN_CHILD_CONTENT.get(i);
                        break;
                    }else if("edit-goods-list".equals(name)){
                        type = 2;
                        map = (LinkedTreeMap) AppApplication.HOMEN_CHILD_CONTENT.get(i);
                        break;
                    }
                }
                BaseFragment fragment;
                // Taken from the part after the first underscore of the link's type query
                // parameter. For example, "?type=goods_5" gives "5" and "a_b_c" gives "b". No
                // underscore, no link, or no matching entry (map null, caught below) leaves "0".
                String dataType="0";
                try {
                    LinkedTreeMap paramSon = (LinkedTreeMap) map.get("params");
                    if (paramSon != null) {
                        LinkedTreeMap linkmap=(LinkedTreeMap) paramSon.get("link");
                        String url= String.valueOf(linkmap.get("url"));
                        Uri uri=Uri.parse(url);
                        String typGot=uri.getQueryParameter("type");
                        if(!TextUtils.isEmpty(typGot)){
                            String[] tp = typGot.split("_");
                            if(tp.length>1){
                                dataType=tp[1];
                            }
                        }
                    }
                }catch (Exception e){

                }
                switch (type) {
                    case 1:
                        fragment = new HomeIndex_miaoshaFrament(dataType, null);
                        ((HomeIndex_miaoshaFrament) fragment).setStateBar(0);
                        break;
                    case 2:
                        fragment = new HomeIndex_listFrament(dataType, null);
                        break;
                    default:
                        fragment = new HomeIndex_listFrament(dataType, null);
                        break;
                }
                // The container id lives inside v. commit is asynchronous, so the transaction runs
                // after v is added to group on the next line.
                getChildFragmentManager().beginTransaction().replace(R.id.home_no_pager_fragment, fragment).commit();
                group.addView(v);
            }

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Receives every posted Message, including this fragment's own what 87 posts, which this check
     * ignores. For what 0, obj must print as a decimal color int; anything else is dropped
     * silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Message message) {
        if (message.what == 0) {
            if(home_parent_layout!=null){
                try {
                    home_parent_layout.setBackgroundColor(Integer.valueOf(String.valueOf(message.obj)));
                }catch (Exception e){

                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search_edt:
                startActivity(new Intent(getActivity(), HomeMainSearchActivity.class));
                break;

        }
    }

    @OnClick(R.id.tv_tb_authorization)
    public void onViewClicked() {
        // Returns when ClickUtils.isFastClick() is false. This is in addition to the debouncing
        // ButterKnife applies to this view.
        if (!ClickUtils.isFastClick()) return;
        taobaorenzheng();
    }

    /**
     * 淘宝认证
     */
    public void taobaorenzheng() {
        // Without a bound mobile number the user is sent to bind one. One-tap JVerification is
        // used only when it is available and PHONE_LOGIN_MODE is "1" or "2"; otherwise the mobile
        // login screen opens in bind mode. With a number, the explanation dialog is shown instead.
        if(TextUtils.isEmpty(UserInfoUtils.getInstance(getContext()).getMobile())){
            ToastUtils.showCenter(getContext(),"您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~");
            boolean checkVerifyEnable = JVerificationInterface.checkVerifyEnable(getContext());
            if(checkVerifyEnable&&AppApplication.USER_CONFIG!=null&&("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE"))||"2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                JpushLoginUtils.getInstance(getContext()).bindPhone_jpush("",UserInfoUtils.getInstance(getContext()).getToken());
            }else{
                Intent intent = new Intent(getContext(), MyLoginMobileActivity.class);
                intent.putExtra("isAllowJump",false);
                intent.putExtra("isBind",true);
                startActivity(intent);
            }
        }else{
            new TaoBaoQuanDaoDialog(getContext(), R.style.dialog, "由于淘宝需要对渠道加强精细化管理，邀请您进行淘宝身份认证操作，届时没有进行身份认证得，将可能无法分享推广淘宝商品功能，请您提前认证。", new TaoBaoQuanDaoDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // Hidden on confirm before authorization starts, so the banner does not
                        // stay up while the user is away. The next requestTbAuth decides it again.
                        rlTaobaoAuthorization.setVisibility(View.GONE);
                        BaiChuanUtils.getInstance(getActivity()).auth(AppApplication.OAUTHURL);
                    }
                }
            }).setTitle("淘宝渠道认证").show();
        }
    }

    private void checkClipBoard() {
        try {
            // Posted to the decor view so the clipboard is read after the window is laid out. Only
            // the first clip item is used.
            getActivity().getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (cmb.hasPrimaryClip()) {
                        ClipData cdata = cmb.getPrimaryClip();
                        if (cdata.getItemCount() > 0) {
                            CharSequence text = cdata.getItemAt(0).coerceToText(getContext());
                            if (text != null) {
                                String clip = String.valueOf(text);
                                if (TextUtils.isEmpty(clip)) {
                                    return;
                                } else {
                                    if (AppApplication.IS_ON_FRONT) {
                                        requestIntelligentSearch(clip);
                                        // The flag is consumed here, so one front-entry triggers
                                        // at most one search.
                                        AppApplication.IS_ON_FRONT = false;
                                    }
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server decides: istanchuang "1" shows the dialog, and isqingchu "1" also clears the
     * clipboard. A malformed response or a failed request shows the dialog and clears the
     * clipboard.
     */
    private void requestIntelligentSearch(final String clipboard) {
        GoodService.getInstance(getContext()).getTanChuang(clipboard, new OnLoadListener<HashMap>() {
            @Override
            public void success(final HashMap success) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap data = (HashMap) success.get("data");
                            String istanchuang = String.valueOf(data.get("istanchuang"));
                            String isqingchu = String.valueOf(data.get("isqingchu"));
                            if ("1".equals(istanchuang)) {
                                showIntelligentSearchDialog(clipboard);
                                if ("1".equals(isqingchu)) clearClipboard();
                            }
                        } catch (Exception e) {
                            showIntelligentSearchDialog(clipboard);
                            clearClipboard();
                        }
                    }
                });
            }

            @Override
            public void fail(HashMap error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showIntelligentSearchDialog(clipboard);
                        clearClipboard();
                    }
                });
            }
        });
    }

    private void showIntelligentSearchDialog(final String clipboard) {

        new IntelligentSearchDialog(getActivity(), R.style.dialog, clipboard, new IntelligentSearchDialog.OnJumpListener() {
            @Override
            public void onClick(Dialog dialog, String clipJump, String title) {
                Intent intent = new Intent(getActivity(), HomeMainSearchActivity.class);
                intent.putExtra("keywork", clipJump);
                // title maps to the search type extra: TB 0, JD 1, PDD 2. Any other title starts
                // nothing. The keyword goes under the key "keywork", which the search screen must
                // read by that exact name.
                switch (title) {
                    case "TB":
                        intent.putExtra("type", 0);
                        startActivity(intent);
                        break;
                    case "PDD":
                        intent.putExtra("type", 2);
                        startActivity(intent);
                        break;
                    case "JD":
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        break;
                }
            }
        }).show();
    }

    public void clearClipboard() {
        ClipboardManager mClipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        if (mClipboard != null) {
            try {
                // Ends with a clip holding null text. coerceToText then yields an empty string, so
                // checkClipBoard stops at its isEmpty check.
                mClipboard.setPrimaryClip(mClipboard.getPrimaryClip());
                mClipboard.setText(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
