/*
 * Shows one image full screen from the "url" intent extra and lets the user save it to storage.
 * onCreate sets up the window, binds the views, creates the handler and then loads the image, so
 * the handler exists before any save can finish. The save button starts a background thread that
 * writes the image through Tools.saveImageToSdCard. When that call returns a non-null result, the
 * thread sends message 1 to the handler, which shows the success toast on the main thread.
 */
package com.by.yuquan.app.material;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.by.yuquan.app.R;
import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.ClickUtils;
import com.xu.my_library.Tools;

public class FullImageActivity extends Activity {


    @BindView(R.id.photoview)
    public PhotoView photoview;
    /**
     * Result of ButterKnife.bind in onCreate; unbinding it clears photoview and the save button's
     * click listener.
     */
    private Unbinder unbinder;

    private Handler handler;

    /**
     * Starts as an empty string but is replaced by the intent extra, which is null when the extra
     * is absent; the save thread reads this field.
     */
    private String imgUrl="";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be set before setContentView, which is why these two steps come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.fullimageactivity_layout);

        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initHandler();
        imgUrl = getIntent().getStringExtra("url");
        initIamge(imgUrl);
    }

    private void initIamge(String url){
        photoview.enable();
        // With a null or empty url nothing is loaded and no tap listener is attached, so tapping
        // the image does not close the screen.
        if(!TextUtils.isEmpty(url)){
            // skipMemoryCache keeps this full-size image out of Glide's memory cache.
            Glide.with(this).load(url).skipMemoryCache(true).into(photoview);
            photoview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullImageActivity.this.finish();
                }
            });
        }
    }
    /**
     * Built on the main thread in onCreate, so message 1 sent from the save thread is handled on
     * the UI thread, where a Toast may be shown.
     */
    private void initHandler(){
        //消息
        handler=new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: // 图片保存完成
                        Toast.makeText(FullImageActivity.this,"图片下载成功", Toast.LENGTH_SHORT).show();
                        break;
                }
                return false;
            }
        });
    }
    @OnClick(R.id.down_img)
    public void down_img(){
        // Goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is ignored.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        ToastUtils.showCenter(FullImageActivity.this, "开始下载");
        Thread thread = new Thread() {
            public void run() {
                super.run();
                // Runs on a worker thread so the save does not block the UI; a null result sends
                // no message, so a failure shows nothing beyond the start toast.
                String s = Tools.saveImageToSdCard(FullImageActivity.this, imgUrl, "");
                if (s != null) {
                    handler.sendEmptyMessage(1);
                }
            }
        };
        thread.start();
    }

}
