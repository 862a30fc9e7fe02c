/*
 * Looks up one order by the number passed in the "orderid" extra and shows its details. onCreate
 * builds the handler, sets up the empty-state view in place of the order panel, and starts the
 * query. A successful response posts message 0, which swaps the panels and fills the fields on the
 * main thread. getOrderBtn sends a second request for the stored order number and, on success,
 * posts message 1 to show a toast. reGetOrder repeats the lookup, and failed requests change
 * nothing on screen.
 */
package com.by.yuquan.app.myselft.myorder;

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
import android.widget.LinearLayout;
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
import com.by.yuquan.app.AppApplication;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.by.yuquan.app.base.CenterCropRoundCornerTransform;
import com.by.yuquan.app.service.MySelfService;
import com.by.yuquan.base.ClickUtils;
import com.by.yuquan.base.DateUtils;
import com.by.yuquan.base.ImageUtils;
import com.by.yuquan.base.ScreenTools;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class FindOrderResultActivity extends BaseActivity {

    @BindView(R.id.order_id_txt)
    public TextView order_id_txt;

    @BindView(R.id.order_state)
    public TextView order_state;

    @BindView(R.id.goodName)
    public TextView goodName;

    @BindView(R.id.goodImg)
    public ImageView goodImg;

    @BindView(R.id.jiage)
    public TextView jiage;

    @BindView(R.id.yujishouyi)
    public TextView yujishouyi;

    @BindView(R.id.create_time)
    public TextView create_time;


    @BindView(R.id.nomessage_layout_result)
    public LinearLayout nomessage_layout_result;

    @BindView(R.id.order_info_layout)
    public LinearLayout order_info_layout;

    @BindView(R.id.nomessage_txt)
    public TextView nomessage_txt;

    @BindView(R.id.nomessage_logo)
    ImageView nomessage_logo;


    private Handler handler;
    /**
     * Set by searchOrder, so getOrderBtn submits the same number that was looked up.
     */
    private String orderid = "";

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.findorderresultactivity_layout);
        unbinder = ButterKnife.bind(this);

        // Must run before searchOrder, because that request's callback posts to handler.
        try {
            initHandler();
        } catch (Exception e) {
        }
        initErrorView();
        initView();
        searchOrder(getIntent().getStringExtra("orderid"));
    }

    /**
     * 初始化界面
     */
    private void initView() {

        setTitleName("订单找回");
        // The empty-state panel stays visible until a lookup returns data.
        nomessage_layout_result.setVisibility(View.VISIBLE);
        order_info_layout.setVisibility(View.GONE);

    }

    private void initHandler() throws Exception {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        nomessage_layout_result.setVisibility(View.GONE);
                        order_info_layout.setVisibility(View.VISIBLE);
                        // Only a non-null "data" value reaches this case. It swaps the empty panel
                        // for the order panel before filling it.
                        initViewData((HashMap)msg.obj);
                        break;
                    case 1:
                        //绑定成功
                        Toast toast = Toast.makeText(FindOrderResultActivity.this, "绑定成功", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * 初始化errorview
     */
    private void initErrorView() {
        nomessage_logo.setImageDrawable(ImageUtils.getNodata_img(this, R.mipmap.no_msg_bg));
        //设置nomessage的text
        if (!TextUtils.isEmpty(AppApplication.NODATA_TEXT)&& !"null".equals(AppApplication.NODATA_TEXT)) {
            nomessage_txt.setText(AppApplication.NODATA_TEXT);
        }
    }

    private void initViewData(HashMap dataResult) {
        if (dataResult == null) {
            return;
        }
        // Any exception in these steps is caught silently, and fields not yet reached keep their
        // previous contents.
        try {
            String order_id = String.valueOf(dataResult.get("trade_id"));
            order_id_txt.setText(order_id);

            String order_status = String.valueOf(dataResult.get("order_status"));
            order_state.setText(order_status);
            // The status text is set, but the view is hidden, so it is never shown.
            order_state.setVisibility(View.GONE);

            String goodName_text = String.valueOf(dataResult.get("title"));
            goodName.setText(goodName_text);

            String yujishouyi_text = String.valueOf(dataResult.get("estimated_revenue"));
            yujishouyi.setText("预估收益：" + yujishouyi_text);

            String created_at = String.valueOf(dataResult.get("created_at"));
            Long time = 0L;
            // Long.valueOf throws on a missing key (which becomes the text "null") or on
            // non-numeric text. The catch leaves time at 0, so a value such as "abc" hides the
            // creation-time row.
            try {
                time = Long.valueOf(created_at);
            } catch (Exception e) {
            }
            if (time == 0) {
                create_time.setVisibility(View.GONE);
            } else {
                // Non-zero values are formatted by DateUtils.longToString using the given pattern.
                create_time.setText("创建时间：" + DateUtils.longToString(time, "yyyy-MM-dd HH:mm:ss"));
            }

            String jiage_text = String.valueOf(dataResult.get("product_price"));
            jiage.setText(jiage_text);

            String img = String.valueOf(dataResult.get("picUrl"));
            // Sets rounded corners from dip2px(3), a resource-only disk cache, no memory cache,
            // and decoding at 200×200 px. The next line then applies
            // CenterCropRoundCornerTransform with the same radius.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenTools.instance(FindOrderResultActivity.this).dip2px(3)))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).override(200, 200);
            options = options.transform(new CenterCropRoundCornerTransform(ScreenTools.instance(FindOrderResultActivity.this).dip2px(3)));
            // String.valueOf turns a missing picUrl into "null", so that text is treated like an
            // empty string. No load starts and goodImg is left unchanged.
            if (!TextUtils.isEmpty(img) && !"null".equals(img)) {
                // An empty LazyHeaders set adds no request headers to the URL.
                GlideUrl imgUrl = new GlideUrl(img, new LazyHeaders.Builder().build());
                Glide.with(FindOrderResultActivity.this).load(imgUrl).apply(options).into(goodImg);

            }
        } catch (Exception e) {
        }
    }

    private void searchOrder(String orderid) {
        this.orderid = orderid;
        MySelfService.getInstance(FindOrderResultActivity.this).user_see_order(orderid,
                new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                // Message 0 is sent only when the response has "data"; the handler casts that
                // value to a HashMap.
                if(data.get("data")!=null){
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

    @Override
    public void onClick(View view) {

    }

    @OnClick(R.id.getOrderBtn)
    public void getOrderBtn() {
        if (ClickUtils.isFastClick() == false) {
            return;
        }
        // Uses the stored orderid, not the intent extra. Success posts message 1 whatever the
        // response holds, and failure shows nothing.
        MySelfService.getInstance(FindOrderResultActivity.this).user_search_order(orderid, new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap data) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void fail(HashMap data) {

            }
        }, this));
    }

    @OnClick(R.id.reGetOrder)
    public void reGetOrder() {
        if (ClickUtils.isFastClick() == false) {
            return;
        }
        // Re-reads the intent extra and queries again. The panels are not reset first, so earlier
        // details stay on screen until new data arrives.
        searchOrder(getIntent().getStringExtra("orderid"));
    }



}
