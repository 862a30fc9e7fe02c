/*
 * Copies plain text to the system clipboard under the label "text".
 */
package com.by.yuquan.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * 复制文本到剪贴板
     */
    public static void copeValue(Context context, String value) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // When the clipboard service is unavailable, the copy is skipped silently.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", value));
        }
    }
}
