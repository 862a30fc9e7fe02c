/*
 * A configurable title bar with a search box and left and right icons. updateView styles it from a
 * config map of colors, icon URLs, placeholder text and link maps, stores each link map as the tag
 * of its icon, and registers the bar on EventBus. onUserEvent then reacts to Messages with what
 * 87, which toggles the message dot, and what 0, which sets the background color. Clicks open the
 * search screen or hand an icon's link map to ActivityManager, and then go to any listener
 * supplied through setOnClickListener. updateView must run before events can reach the views it
 * looks up.
 */
package com.by.yuquan.app.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.by.yuquan.app.ActivityManager;
import com.by.yuquan.app.R;
import com.by.yuquan.app.component.util.BaseCreateViewImp;
import com.by.yuquan.app.home.search.HomeMainSearchActivity;
import com.by.yuquan.base.ColorUtil;
import com.google.gson.internal.LinkedTreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("AppCompatCustomView")
public class TitleBar_1 extends BaseVewLinearlayout implements View.OnClickListener {
    /**
     * Set through the overridden setOnClickListener and called only from onClick, after the inner
     * views' own handling.
     */
    private View.OnClickListener clickListener;

    public TitleBar_1(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.titlebar_def_2, this);
    }

    public TitleBar_1(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.titlebar_def_2, this);
    }

    public TitleBar_1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.titlebar_def_2, this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public TitleBar_1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.titlebar_def_2, this);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    private RelativeLayout titleBar_content;
    private ImageView iv_have_message;
    private LinearLayout titleBar2_layout;

    @Override
    public void updateView(com.google.gson.internal.LinkedTreeMap map) throws Exception {
        // Looks views up on each call; titleBar_content, iv_have_message and titleBar2_layout are
        // kept in fields because onUserEvent and onAttachedToWindow use them later.
        titleBar_content = (RelativeLayout) findViewById(R.id.titleBar_content);
        ImageView home_save_btn = (ImageView) findViewById(R.id.home_save_btn);
        LinearLayout search_edit_layout = (LinearLayout) findViewById(R.id.search_edit_layout);
        ImageView search_edit_left_icon = (ImageView) findViewById(R.id.search_edit_left_icon);
        EditText home_search_edt = (EditText) findViewById(R.id.home_search_edt);
        ImageView  home_msg_btn = (ImageView)findViewById(R.id.home_msg_btn);
        iv_have_message = (ImageView)findViewById(R.id.iv_have_message);
        titleBar2_layout = (LinearLayout)findViewById(R.id.titleBar2_layout);
        //背景渐变色
        int[]
                colors = {
                ColorUtil.formtColor(String.valueOf(map.get("bgColor"))), ColorUtil.formtColor(String.valueOf(map.get("bgSecondColor")))};
        titleBar_content.setBackground(BaseCreateViewImp.CreateGradientDrawable(colors));
        GradientDrawable myGrad = (GradientDrawable)getResources().getDrawable(R.drawable.home_search_bg);
        myGrad.setColor(ColorUtil.formtColor(String.valueOf(map.get("searchBgColor"))));
        search_edit_layout.setBackground(myGrad);
        Glide.with(getContext())
                .load(String.valueOf(map.get("searchIcon")))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .into(search_edit_left_icon);
        home_search_edt.setHint(String.valueOf(map.get("searchPlaceholder")));
        home_search_edt.setHintTextColor(ColorUtil.formtColor(String.valueOf(map.get("color"))));
        //下面两个icon
        Glide.with(getContext())
                .load(String.valueOf(map.get("leftIcon")))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .into(home_save_btn);
        Glide.with(getContext())
                .load(String.valueOf(map.get("rightIcon")))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .into(home_msg_btn);
        LinkedTreeMap<String,Object> rightLink =null;
        //设置消息连接
        try {
              // If rightLink is not a LinkedTreeMap, the cast throws, the exception is swallowed,
              // and rightLink stays null.
              rightLink = (LinkedTreeMap) map.get("rightLink");
        }catch (Exception e){
        }
        if(rightLink!=null){
            try {
                // Sets isshowmsg only when the right link's url is "/notice"; nothing here resets
                // it to false, so it stays true for the life of this view.
                if("/notice".equals(rightLink.get("url"))){
                    isshowmsg = true;
                }
            }catch (Exception e){
            }
        }
        // onClick casts these tags back to LinkedTreeMap before passing them to ActivityManager.
        home_save_btn.setTag(map.get("leftLink"));
        home_msg_btn.setTag(map.get("rightLink"));
        // 添加点击事件
        home_search_edt.setOnClickListener(this);
        home_save_btn.setOnClickListener(this);
        home_msg_btn.setOnClickListener(this);
        // The guard matters because EventBus rejects a second registration of the same subscriber,
        // and updateView may run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a reattach only once updateView has run; before that iv_have_message
        // is null and an event with what 87 would fail.
        if (titleBar_content != null && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach so the bus stops delivering events to a view that is off screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Gates the message dot: a "show" event is acted on only when the right link points to
     * "/notice".
     */
    private boolean isshowmsg = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(Message msgs) {
        switch (msgs.what) {
            case 87:
                // obj must be an Integer. A value of 1 shows the dot only when isshowmsg is true,
                // 2 hides it, and any other value changes nothing; for example, 1 with isshowmsg
                // false leaves the dot as it was.
                int ss = (int) msgs.obj;
                if(ss==1 && isshowmsg){
                    iv_have_message.setVisibility(VISIBLE);
                }else if(ss==2){
                    iv_have_message.setVisibility(INVISIBLE);
                }
                break;
            case 0:
                if(titleBar2_layout!=null){
                    try {
                        // obj goes through String.valueOf and Integer.valueOf, so an Integer such
                        // as -16777216 parses back to the same color; a non-numeric obj throws, is
                        // swallowed, and leaves the background unchanged.
                        titleBar2_layout.setBackgroundColor(Integer.valueOf(String.valueOf(msgs.obj)));
                    }catch (Exception e){

                    }
                }
                if(titleBar_content!=null){
                    try {
                        titleBar_content.setBackgroundColor(Integer.valueOf(String.valueOf(msgs.obj)));
                    }catch (Exception e){
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 点击事件
     * @param v
     *  R.id.home_search_edt
     *  R.id.home_msg_btn
     *  R.id.home_save_btn
     */
    @Override
    public void onClick(View v) {
        // Home and message icons share one path; a tag that is not a LinkedTreeMap throws a
        // ClassCastException that is swallowed, so the tap does nothing.
        switch (v.getId()) {
            case R.id.home_search_edt:

                Intent intent = new Intent(getContext(), HomeMainSearchActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.home_save_btn:
            case R.id.home_msg_btn:
                try {
                    LinkedTreeMap<String,Object> treeMap = (LinkedTreeMap<String, Object>) v.getTag();
                    ActivityManager.getInstance().startActivity(getContext(),treeMap);
                }catch (Exception e){
                }
                break;
        }
        // Runs for all three ids after the built-in handling, so an outside listener sees the
        // click after any activity has been started.
        if (clickListener != null)
            clickListener.onClick(v);
    }

}
