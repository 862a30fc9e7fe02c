// Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry serves: the rebate (taoke)
// parameters of a page. No page opens here (AlibcTrade reports failure), so they are only taken.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setAdzoneid(String adzoneId) {
    }

    public void setExtraParams(Map<String, String> extraParams) {
    }
}
