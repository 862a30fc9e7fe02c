// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: its base fragment.
package com.tencent.qcloud.tim.uikit.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    //返回上一页
    public void backward() {
        getFragmentManager().popBackStack();
    }
}
