// Stand-in for the JPush SDK (cn.jpush.android), which no registry serves: a pushed notification drawn
// with the app's own layout and the ids of its icon, title, text and time views.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;

    public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId,
                                         int timeId) {
        super(context);
    }
}
