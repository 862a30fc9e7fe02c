// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: the result callback of its operations.
package com.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
