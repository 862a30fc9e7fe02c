/*
 * Asks the server to deduct a card-secret quota for a goods item before purchase. It reports the
 * outcome to a listener as 0 on success or 1 on failure.
 */
package com.by.yuquan.app.shopinfo;

import android.content.Context;

import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 卡密额度：跳转购买前向后台扣减该商品的额度，扣减成功才可前往购买
 */
public class KamiUtils {
    private Context context;

    public KamiUtils(Context context) {
        this.context = context;
    }

    /**
     * @param goodId 商品id
     * @param type   电商类型
     * @param lister 返回0时可继续购买，其他为扣减失败（失败原因已由服务提示）
     */
    public void changeReduceMonney(String goodId, String type, final CheckKamiLister lister) {
        // The amount argument is always "1"; the listener is called once whichever way the request
        // ends.
        GoodService.getInstance(context).changeReduceMonney(goodId, type, "1", new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Any success reply counts as 0, whatever the map holds.
                lister.checkOverLister(0);
            }

            @Override
            public void fail(HashMap map) {
                lister.checkOverLister(1);
            }
        });
    }

    public interface CheckKamiLister {
        void checkOverLister(int status);
    }
}
