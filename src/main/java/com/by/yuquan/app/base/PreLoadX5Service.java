/*
 * Service that starts X5 web engine initialization when created and stops itself once the
 * view-initialization callback arrives.
 */
package com.by.yuquan.app.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 启动时预加载 X5 内核，内核和 WebView 初始化完成后服务自行结束
 */
public class PreLoadX5Service extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                // Stops whatever isX5 reports. Stopping here rather than in onCoreInitFinished
                // waits for the WebView setup as well.
                stopSelf();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
