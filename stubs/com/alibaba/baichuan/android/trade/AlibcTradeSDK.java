// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves: the Taobao trade
// service is not available here, so initialising reports that failure.
package com.alibaba.baichuan.android.trade;

import android.content.Context;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static final int NOT_AVAILABLE = -1;
    public static final String NOT_AVAILABLE_MSG = "\u767e\u5ddd\u7535\u5546SDK\u4e0d\u53ef\u7528";

    public static void asyncInit(Context context, AlibcTradeInitCallback callback) {
        callback.onFailure(NOT_AVAILABLE, NOT_AVAILABLE_MSG);
    }
}
