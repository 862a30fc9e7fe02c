package com.uzmap.pkg.debugtools;

import com.uzmap.pkg.uzcore.UZCoreUtil;
import com.uzmap.pkg.uzkit.request.APICloudHttpClient;
import com.uzmap.pkg.uzkit.request.HttpParams;
import com.uzmap.pkg.uzkit.request.HttpPost;
import com.uzmap.pkg.support.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public final class EventTracker {

    static final String collectUrl = StringUtil.decode("aHR0cHM6Ly93d3cuZ29vZ2xlLWFuYWx5dGljcy5jb20vY29sbGVjdA==");
    static final String batchUrl = StringUtil.decode("aHR0cHM6Ly93d3cuZ29vZ2xlLWFuYWx5dGljcy5jb20vYmF0Y2g=");
    static final String trackingId = StringUtil.decode("VUEtMTAxMDA2MzMzLTE=");

    int eventCount;
    private List<EventHit> pendingHits = new ArrayList<EventHit>();
    private List<EventHit> failedHits = new ArrayList<EventHit>();
    private boolean sending;

    private String buildPayload(List<EventHit> list, String clientId) {
        String payload = "";
        for (EventHit hit : list) {
            payload += "v=1&t=event&tid=";
            payload += trackingId;

            payload += "&cid=";
            payload += clientId;

            payload += hit.toQueryString();
            payload += "\n";
        }
        return payload;
    }

    private static <T> List<List<T>> partition(List<T> pendingHits, int size) {
        List<List<T>> targets = new ArrayList<List<T>>();
        if (pendingHits == null || size <= 0) {
            return targets;
        }

        int len = pendingHits.size();
        if (len <= size) {
            targets.add(pendingHits);
        } else {
            int groups = len / size;
            int left = len % size;
            for (int i = 0; i < groups; i++) {
                int fromIndex = i * size;
                int endIndex = fromIndex + size;
                List<T> g = pendingHits.subList(fromIndex, endIndex);
                targets.add(g);
            }

            if (left > 0) {
                List<T> g = pendingHits.subList(len - left, len);
                targets.add(g);
            }
        }

        return targets;
    }

    private boolean isNetworkEnabled() {
        return UZCoreUtil.networkEnable();
    }

    private List<List<EventHit>> drainPending() {
        List<EventHit> snapshoot = new ArrayList<EventHit>();
        for (EventHit hit : pendingHits) {
            snapshoot.add(hit);
        }
        pendingHits.clear();
        return partition(snapshoot, 20);
    }

    public void flush() {
        if (pendingHits.size() == 0) {
            return ;
        }

        if (!isNetworkEnabled()) {
            return ;
        }

        if (sending) {
            return ;
        }

        sending = true;

        new Thread("##Thread-Tracker##") {
            @Override
            public void run() {
                String clientId = UZCoreUtil.getDeviceId();

                List<List<EventHit>> hitList = drainPending();
                for (List<EventHit> hits : hitList) {
                    String payload = buildPayload(hits, clientId);

                    HttpParams params = new HttpParams();
                    params.setBody(payload);
                    HttpPost post = new HttpPost(batchUrl, params);
                    post.addHeader("Content-Type", "application/x-www-form-urlencoded");
                    if (!APICloudHttpClient.instance().doRequest(post).success()) {
                        failedHits.addAll(hits);
                    }
                }

                pendingHits.addAll(failedHits);
                failedHits.clear();
                sending = false;
            }
        }.start();
    }

    public final void track(String action, String label, String versionName, String category, boolean isDiy) {
        EventHit hit = new EventHit();
        hit.category = category;
        hit.action = action; // 事件名称
        hit.label = label;   // 触发事件模块
        hit.dimension2 = versionName;
        hit.dimension1 = isDiy ? "android-diy-apploader" : "android-apploader";
        eventCount++;
        pendingHits.add(hit);
    }

    class EventHit {
        public String category; //事件分类
        public String action; //事件名称
        public String label; //触发事件模块名
        public String dimension2;//事件触发时的自定义纬度
        public String dimension1;//事件触发时的自定义纬度

        public String toQueryString() {
            String query = "";
            query += "&ec=";
            query += category;
            query += "&ea=";
            query += action;
            query += "&el=";
            query += label;
            query += "&cd1=";
            query += dimension1;
            query += "&cd2=";
            query += dimension2;
            return query;
        }
    }

}
