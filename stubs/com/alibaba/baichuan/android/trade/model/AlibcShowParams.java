// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves: how a page is shown. No
// page is shown here (AlibcTrade reports failure), so the settings are only taken.
package com.alibaba.baichuan.android.trade.model;

import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;

public class AlibcShowParams {

    public AlibcShowParams() {
    }

    public AlibcShowParams(OpenType openType) {
    }

    public void setOpenType(OpenType openType) {
    }

    public void setClientType(String clientType) {
    }

    public void setBackUrl(String backUrl) {
    }

    public void setNativeOpenFailedMode(AlibcFailModeType mode) {
    }
}
