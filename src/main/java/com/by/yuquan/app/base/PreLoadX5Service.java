package com.by.yuquan.app.base;

public class PreLoadX5Service extends android.app.Service {
    public android.os.IBinder onBind(android.content.Intent intent) { return null; }
}
