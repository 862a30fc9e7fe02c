// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit), Tencent's IM UI kit, which no registry serves: the title bar's interface.
package com.tencent.qcloud.tim.uikit.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface ITitleBarLayout {
    enum POSITION {LEFT, MIDDLE, RIGHT}

    void setTitle(String title, POSITION position);

    TextView getRightTitle();

    ImageView getRightIcon();

    void setOnRightClickListener(View.OnClickListener listener);
}
