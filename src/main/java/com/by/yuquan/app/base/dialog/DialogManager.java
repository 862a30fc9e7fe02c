/*
 * Holds only a callback interface whose three methods a dialog calls for its actions.
 */
package com.by.yuquan.app.base.dialog;

/**
 * 弹框里的操作回调：渠道认证、分享、复制
 */
public class DialogManager {

    public interface DialogShowIntenInterface {
        void onTaoBaoQuan();

        void onShare();

        void onCopy();
    }
}
