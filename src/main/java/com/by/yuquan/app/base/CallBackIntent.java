/*
 * Callback shape for passing on an activity result: request code, result code and intent.
 */
package com.by.yuquan.app.base;

import android.content.Intent;

public interface CallBackIntent {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
