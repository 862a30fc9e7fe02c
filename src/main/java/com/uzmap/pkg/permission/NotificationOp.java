package com.uzmap.pkg.permission;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * the notification "permission" (OP_POST_NOTIFICATION), which is an app op, not a runtime permission
 */
final class NotificationOp {

    static boolean isAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
