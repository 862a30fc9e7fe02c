/*
 * Renders a fragment's list of tasks, either the daily set or the newcomer set as chosen by
 * TYPENUM. Each row is a map with title, price, nums, num, status and type. getView turns the
 * status and type codes into the button label, its background and the row icon. A button click
 * first makes sure a mobile number is bound. It then acts on the button's current label, calling
 * MessageService with "everyday" or "sprog" and a task id. Success callbacks post to the shared
 * Handler, which either relabels that button or makes the owning sign-in fragment reload its data.
 */
package com.by.yuquan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.MainTabAcitivity;
import com.by.yuquan.app.R;
import com.by.yuquan.app.jpush.JpushLoginUtils;
import com.by.yuquan.app.login.MyLoginMobileActivity;
import com.by.yuquan.app.myselft.signin.SigninActivity;
import com.by.yuquan.app.myselft.signin.SigninFragment;
import com.by.yuquan.app.service.MessageService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.UserInfoUtils;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;

public class SigninActivityAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the caller's list in the constructor and read directly, so each element must be
     * a HashMap (or null).
     */
    private ArrayList list = new ArrayList();
    private LayoutInflater mInflater;
    private Handler handler;
    /**
     * Only 0 and 1 are handled in getView and onClick; any other value binds text but leaves icon,
     * label and click action without effect.
     */
    private int TYPENUM = 0;// 0:每日任务 1:新手任务
    private Fragment fragment;

    public SigninActivityAdapter(Fragment context, ArrayList list, int mTYPENUM) {
        this.list = list;
        // The fragment must be attached here, because its context builds the inflater and is later
        // cast to Activity to start screens.
        this.context = context.getContext();
        this.fragment = context;
        mInflater = LayoutInflater.from(this.context);
        this.TYPENUM = mTYPENUM;
        // Any exception while building the Handler is swallowed, so handler keeps whatever value
        // it had (null on first construction).
        try {
            initHandler();
        } catch (Exception e) {

        }
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }


    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    private void initHandler() throws Exception {
        // Built with the Callback constructor, so it runs on the Looper of the thread that
        // constructs the adapter; returning false also lets Handler.handleMessage run (a no-op by
        // default).
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Only what 0 and 1 carry a Button; for what 2 obj is null and the cast just
                // yields null.
                Button mbtn = (Button) msg.obj;
                switch (msg.what) {
                    // A claimed daily task only changes its label to "做任务", keeping the existing
                    // background, so the next click takes the do-task branch without reloading.
                    case 0:// 每日任务
                        mbtn.setText("做任务");
                        break;
                    case 1:// 新手任务
                        mbtn.setText("进行中");
                        mbtn.setBackgroundResource(R.drawable.gray_bg_2);
                        break;
                    case 2:// 领完奖励，刷新数据
                        // context here is the fragment's host; if that host is a SigninActivity,
                        // its signinFragment reloads, otherwise the adapter's own fragment reloads
                        // if it is a SigninFragment.
                        if (context instanceof SigninActivity) {
                            SigninActivity activity = (SigninActivity) context;
                            activity.signinFragment.initData();
                        } else {
                            if (fragment instanceof SigninFragment) {
                                SigninFragment fragment = (SigninFragment) (SigninActivityAdapter.this.fragment);
                                fragment.initData();
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Cached in the row view's tag so recycled rows skip the findViewById lookups.
     */
    public class ViewHolder {
        public ImageView leftLogo;
        public TextView workTitle;//标题
        public TextView jifen_txt;//积分
        public TextView jindu_txt;//进度
        public Button getBtn;//领任务，完成，进行中，做任务，领奖励
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=convertView;
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.signinactivity_layout_item, parent, false);
            holder = new ViewHolder();
            holder.leftLogo = (ImageView) view.findViewById(R.id.leftLogo);
            holder.workTitle = (TextView) view.findViewById(R.id.workTitle);
            holder.jifen_txt = (TextView) view.findViewById(R.id.jifen_txt);
            holder.jindu_txt = (TextView) view.findViewById(R.id.jindu_txt);
            holder.getBtn = (Button) view.findViewById(R.id.getBtn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A null element skips all binding, so a recycled view keeps the previous row's texts and
        // click listener.
        HashMap map = (HashMap) list.get(position);
        if (map != null) {
            // Concatenation turns a missing value into the text "null" rather than failing.
            holder.workTitle.setText(map.get("title") + "");
            holder.jifen_txt.setText("+" + map.get("price"));
            // For example nums 2 and num 5 show "完成 2/5".
            holder.jindu_txt.setText("完成 " + map.get("nums") + "/" + map.get("num"));
            String status=map.get("status")+"";
            String type=map.get("type")+"";
            final ViewHolder finalViewHolder = holder;
            switch (TYPENUM) {
                case 0:// 每日任务
                    // Daily rows map type 1, 2 and 3 to icons 1, 2 and 3; type 4 and unknown types
                    // leave whatever icon the recycled view had.
                    if ("1".equals(type)) {
                        holder.leftLogo.setBackgroundResource(R.mipmap.task_left_icon_1);
                    } else if ("2".equals(type)) {
                        holder.leftLogo.setBackgroundResource(R.mipmap.task_left_icon_2);
                    } else if ("3".equals(type)) {
                        holder.leftLogo.setBackgroundResource(R.mipmap.task_left_icon_3);
                    } else if ("4".equals(type)) {
                    }
                    // Statuses 0 to 2 use the active background, 3 the gray one; a status outside
                    // 0 to 3 leaves the previous label, which also decides the click action.
                    if ("0".equals(status)) {//领任务
                        holder.getBtn.setText("领任务");
                        holder.getBtn.setBackgroundResource(R.drawable.register_btn_shape_updown);

                    } else if ("1".equals(status)) {//做任务
                        holder.getBtn.setText("做任务");
                        holder.getBtn.setBackgroundResource(R.drawable.register_btn_shape_updown);
                    } else if ("2".equals(status)) {//领奖励
                        holder.getBtn.setText("领奖励");
                        holder.getBtn.setBackgroundResource(R.drawable.register_btn_shape_updown);
                    } else if ("3".equals(status)) {//完成
                        holder.getBtn.setText("完成");
                        holder.getBtn.setBackgroundResource(R.drawable.gray_bg_2);
                    }
                    break;
                case 1:// 新手任务
                    // Newcomer rows shift the icons: type 1 uses icon 2, type 2 uses icon 3, and
                    // other types set nothing.
                    if ("1".equals(type)) {
                        holder.leftLogo.setBackgroundResource(R.mipmap.task_left_icon_2);
                    } else if ("2".equals(type)) {
                        holder.leftLogo.setBackgroundResource(R.mipmap.task_left_icon_3);
                    } else if ("3".equals(type)) {
                    } else if ("4".equals(type)) {
                    }
                    if ("0".equals(status)) {//领任务
                        holder.getBtn.setText("领任务");
                        holder.getBtn.setBackgroundResource(R.drawable.register_btn_shape_updown);
                    } else if ("1".equals(status)) {//进行中
                        holder.getBtn.setText("进行中");
                        holder.getBtn.setBackgroundResource(R.drawable.gray_bg_2);
                    } else if ("2".equals(status)) {//领奖励
                        holder.getBtn.setText("领奖励");
                        holder.getBtn.setBackgroundResource(R.drawable.register_btn_shape_updown);
                    } else if ("3".equals(status)) {//完成
                        holder.getBtn.setText("完成");
                        holder.getBtn.setBackgroundResource(R.drawable.gray_bg_2);
                    }
                    break;
            }
            // Reassigned on every bind so the listener captures this row's position and type
            // rather than those of a recycled row.
            holder.getBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When isFastClick returns false the click is dropped entirely.
                    if(!ClickUtils.isFastClick()){
                        return;
                    }
                    // Without a stored mobile number no task action runs: the user is sent to
                    // phone binding and the click ends.
                    if(TextUtils.isEmpty(UserInfoUtils.getInstance(context).getMobile())){
                        if(JVerificationInterface.checkVerifyEnable(context)) {
                            // One-tap JPush binding is used only when verification is available
                            // and the PHONE_LOGIN_MODE config value is "1" or "2"; every other
                            // case shows the toast and opens MyLoginMobileActivity in bind mode.
                            if (AppApplication.USER_CONFIG != null && ("1".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")) || "2".equals(AppApplication.USER_CONFIG.get("PHONE_LOGIN_MODE")))) {
                                //极光一键登录手机绑定
                                JpushLoginUtils.getInstance(context).bindPhone_jpush("", UserInfoUtils.getInstance(context).getToken());
                            } else {
                                Toast msg = Toast.makeText(context, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", Toast.LENGTH_LONG);
                                msg.setGravity(Gravity.CENTER, 0, 0);
                                msg.show();
                                Intent intent = new Intent(context, MyLoginMobileActivity.class);
                                intent.putExtra("isAllowJump", false);
                                intent.putExtra("isBind", true);
                                ((Activity) context).startActivity(intent);
                            }
                        } else {
                            Toast msg = Toast.makeText(context, "您还未绑定手机号，设置后才可以完成操作，赶快去设置吧~", Toast.LENGTH_LONG);
                            msg.setGravity(Gravity.CENTER, 0, 0);
                            msg.show();
                            Intent intent = new Intent(context, MyLoginMobileActivity.class);
                            intent.putExtra("isAllowJump", false);
                            intent.putExtra("isBind", true);
                            ((Activity) context).startActivity(intent);
                        }
                        return;
                    }
                    // The action is chosen from the label on screen, not from status, so a label
                    // changed by the Handler changes what the next click does.
                    String type1 = finalViewHolder.getBtn.getText().toString();
                    switch (TYPENUM) {
                        case 0:// 每日任务
                            //领任务，做任务，领奖励
                            if("领任务".equals(type1)){
                                // The task id is the row position plus one, so the third row sends
                                // "3"; row order must therefore match the server's task numbering.
                                MessageService.getInstance(context).workTask("everyday",String.valueOf(position+1),new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap results) {
                                        Message msg = new Message();
                                        msg.what = 0;
                                        msg.obj = finalViewHolder.getBtn;
                                        handler.sendMessage(msg);
                                    }

                                    // Failures are ignored, leaving the button as it was.
                                    @Override
                                    public void fail(HashMap results) {

                                    }
                                });
                            }else if("做任务".equals(type1)){
                                // Type 1 opens the main tabs at the "/home" route; types 2 and 3
                                // both open the invite route through ActivityManager; type 4 does
                                // nothing.
                                if("1".equals(type)){
                                    Intent intent = new Intent(context, MainTabAcitivity.class);
                                    intent.putExtra("gohome", "/home");
                                    ((Activity) context).startActivity(intent);
                                }else if("2".equals(type)){
                                    LinkedTreeMap hashMap = new LinkedTreeMap();
                                    hashMap.put("url", "/invite");
                                    hashMap.put("type", "0");
                                    hashMap.put("label", "邀请好友");
                                    ActivityManager.getInstance().startActivity(context, hashMap);
                                }else if("3".equals(type)){
                                    LinkedTreeMap hashMap = new LinkedTreeMap();
                                    hashMap.put("url", "/invite");
                                    hashMap.put("type", "0");
                                    hashMap.put("label", "邀请好友");
                                    ActivityManager.getInstance().startActivity(context, hashMap);
                                }else if("4".equals(type)){
                                }
                            }else if("领奖励".equals(type1)){
                                // On success what 2 triggers a full reload, so the row redraws
                                // from the server's new status instead of being relabelled here.
                                MessageService.getInstance(context).taskDraw("everyday",String.valueOf(position+1),new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap results) {
                                        Message msg = new Message();
                                        msg.what = 2;
                                        handler.sendMessage(msg);
                                    }

                                    @Override
                                    public void fail(HashMap results) {

                                    }
                                });
                            }
                            break;
                        // Newcomer rows only act on "领任务" and "领奖励"; clicks on "进行中" or "完成" do
                        // nothing after the login check.
                        case 1:// 新手任务
                            //领任务，进行中，领奖励
                            if("领任务".equals(type1)){
                                MessageService.getInstance(context).workTask("sprog",String.valueOf(position+1),new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap results) {
                                        Message msg = new Message();
                                        // what 1 relabels to "进行中" and grays the button, matching
                                        // how getView draws status 1 for newcomer tasks.
                                        msg.what = 1;
                                        msg.obj = finalViewHolder.getBtn;
                                        handler.sendMessage(msg);
                                    }

                                    @Override
                                    public void fail(HashMap results) {

                                    }
                                });
                            }else if("领奖励".equals(type1)){
                                MessageService.getInstance(context).taskDraw("sprog",String.valueOf(position+1),new OnLoadListener<HashMap>() {
                                    @Override
                                    public void success(HashMap results) {
                                        Message msg = new Message();
                                        msg.what = 2;
                                        handler.sendMessage(msg);
                                    }

                                    @Override
                                    public void fail(HashMap results) {

                                    }
                                });
                            }
                            break;
                    }
                }
            });
        }
        return view;
    }

}
