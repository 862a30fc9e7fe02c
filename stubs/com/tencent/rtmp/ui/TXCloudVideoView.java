// Stand-in for the Tencent live player SDK's video view (com.tencent.rtmp, LiteAVSDK), which no registry serves:
// a plain, empty FrameLayout where the live picture would be drawn.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
