/*
 * Logs the current user into Tencent IM with an identifier built from BIZID and uid, and reports
 * chat as open only when TIMManager has a login user. Both login results are only logged. The
 * chat-list method returns null and the chat-start method only logs.
 */
package com.by.yuquan.app.base.utils.module;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.by.yuquan.base.Url;
import com.by.yuquan.base.UserInfoUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/*IM 模块的接入点：登录后用 BIZID_uid 账号登录腾讯 IM；登录成功才开启聊天（粉丝页的会话列表和聊天入口）*/
public class IMSdkUtils {
    final static String TAG = "imsdk";

    public static void initBYIm(Context context) {
        // For example, BIZID 12 and uid 345 give the identifier 12_345; the user's token is passed
        // as the login signature.
        String identifier = Url.getInstance().BIZID + "_" + UserInfoUtils.getInstance(context).getUid();
        TIMManager.getInstance().login(identifier, UserInfoUtils.getInstance(context).getToken(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.e(TAG, "IM 登录失败：" + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "IM 登录成功");
            }
        });
    }

    public static boolean isOpenTalk(Context context) {
        // A null or empty login user counts as not logged in, so chat stays closed until a login
        // has succeeded.
        return !TextUtils.isEmpty(TIMManager.getInstance().getLoginUser());
    }

    //会话列表和聊天页属于 TUIKit 的聊天模块，不在本工程里：没有会话列表，聊天打不开
    public static Fragment getRecentFargment(Context context) {
        return null;
    }

    public static void startChatActivity(Context context, String id, String nickname, String avatar) {
        Log.e(TAG, "=========未添加聊天模块，不能和 " + id + " 聊天===============");
    }
}
