/*
 * Shares one detail-loading flow among several platform product pages: loadGoodInfo reads
 * origin_id from the inherited goodInfo map, shows the loading dialog and calls the subclass's
 * loadDetail. The outcome comes back as a message to the inherited handler: what=1 with the data
 * on success, or an empty message on failure.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

/**
 * 唯品会、考拉、苏宁的商品详情：只有拉取详情的接口不同
 */
@RequiresApi(api = Build.VERSION_CODES.M)
abstract class ShopPlatformInfoActivity extends ShopBaseActivity {

    /**
     * Subclasses fetch the detail for goodId and must report through listener, whose success and
     * fail this class turns into handler messages.
     */
    abstract void loadDetail(String goodId, OnLoadListener<HashMap> listener);

    @Override
    public void loadGoodInfo() {
        if (goodInfo == null) {
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        loadDetail(String.valueOf(goodInfo.get("origin_id")), new OnLoadLifefulListener<HashMap>(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap map) {
                // Only the data entry of the response is passed on as obj.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = map.get("data");
                handler.sendMessage(msg);
            }

            @Override
            public void fail(HashMap map) {
                // A null map is treated like a 400 or 404 and yields message -1; any other code
                // yields -2.
                String code = map == null ? "" : String.valueOf(map.get("code"));
                //404、400为请求超时，其他为商品失效
                handler.sendEmptyMessage("404".equals(code) || "400".equals(code) || map == null ? -1 : -2);
            }
        }, this));
    }
}
