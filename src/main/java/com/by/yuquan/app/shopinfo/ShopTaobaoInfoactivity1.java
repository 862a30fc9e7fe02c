/*
 * Loads the details of one Taobao item for the shop screen by sending two independent requests
 * through GoodService and passing each result to the inherited handler as a Message. The first
 * request uses the item's origin id and reports success as what=1 or failure as what=-1 or
 * what=-2. The second request also uses the shop title and reports only success, as what=2. The
 * two requests do not wait for each other, so their messages can arrive in either order.
 */
package com.by.yuquan.app.shopinfo;

import android.os.Build;
import android.os.Message;
import android.support.annotation.RequiresApi;

import com.by.yuquan.app.service.GoodService;
import com.by.yuquan.base.liftful.OnLoadLifefulListener;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.HashMap;

public class ShopTaobaoInfoactivity1 extends ShopBaseActivity {

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void loadGoodInfo() {
        // Without item data, no dialog is shown and no request is sent.
        if (goodInfo != null) {
         if(loadingDialog != null){
                loadingDialog.show();
            }
            // Stays empty if the lookup throws; a missing key gives the text "null" instead.
            String goodId="";
            try {
                goodId= String.valueOf(goodInfo.get("origin_id"));
            }catch (Exception e){

            }

            GoodService.getInstance(this).getGoodsInfoFromId(goodId,new OnLoadLifefulListener(new OnLoadListener<HashMap>() {

                @Override
                public void success(HashMap map) {
                    // Sends the response's "data" entry as what=1.
                    Message msg = new Message();
                    msg.what = 1;

                    msg.obj = map.get("data");
                    handler.sendMessage(msg);

                }

                @Override
                public void fail(HashMap map) {
                    try {
                        // A code of 404 or 400 gives what=-1 and any other parsed code gives -2. A
                        // code that is not a number throws, for example "abc", which is caught
                        // below and also gives -1.
                        if (map != null && map.size() > 0 && ((404 == Integer.valueOf(String.valueOf(map.get("code"))) || 400 == Integer.valueOf(String.valueOf(map.get("code")))))) {
                            Message msg = new Message();
                            msg.what = -1;

                            handler.sendMessage(msg);
                        } else {
                            Message msg = new Message();
                            msg.what = -2;

                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        Message msg = new Message();
                        msg.what = -1;
                        handler.sendMessage(msg);
                    }
                }
            },this));
            String tabId="";
            try {
                // If there is no shop entry, the null map throws here and tabId stays empty.
                HashMap  shopMap=(HashMap)goodInfo.get("shop");
                tabId= String.valueOf(shopMap.get("title"));
            }catch (Exception e){

            }

            GoodService.getInstance(this).getTaobaoGoodsDetailUrlInfo(goodId, tabId, new OnLoadLifefulListener(new OnLoadListener<HashMap>() {

                @Override
                public void success(HashMap map) {
                    map=(HashMap)map.get("data");
                    Message msg = new Message();
                    msg.what = 2;

                    msg.obj = map;
                    handler.sendMessage(msg);

                }

                @Override
                public void fail(HashMap map) {

                }
            },this));
        }
    }
}
