// Stand-in for the Tencent IM SDK (com.tencent.imsdk), which no registry serves: signing in to the IM server is not
// available, so login reports failure and nobody is logged in.
package com.tencent.imsdk;

public class TIMManager {
    private static final TIMManager instance = new TIMManager();

    public static TIMManager getInstance() {
        return instance;
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        // Fails at once on every call, whatever the arguments; the real SDK contacts the server
        // and can succeed.
        callback.onError(6013, "IM service not available");
    }

    //当前登录的账号，未登录为空
    public String getLoginUser() {
        return "";
    }
}
