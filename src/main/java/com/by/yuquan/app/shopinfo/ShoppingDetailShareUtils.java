/*
 * Sends a shared item either to a group chosen in a dialog or through sendToPyq, both via
 * FaDanService, and shows a centered toast when the service reports success. The group path has
 * two stages: fetch the group list, then show a selection dialog on the UI thread whose confirm
 * triggers the send. Every success callback moves back to the UI thread before touching the
 * screen. Every fail callback is empty, so failures give the user no message.
 */
package com.by.yuquan.app.shopinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.dialog.ShareAutoSelectGroupDialog;
import com.by.yuquan.app.login.MyLoginSelectActivity;
import com.by.yuquan.app.service.FaDanService;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.ToastUtils;
import com.by.yuquan.base.liftful.OnLoadListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ShoppingDetailShareUtils {


    /**
     * Only a success result whose data map holds a non-empty group_list opens the dialog. A
     * missing data entry or a value of the wrong type raises an exception inside the try, and that
     * exception is swallowed. Like an empty list or a fail call, it ends with nothing shown.
     */
    public static void showShareAutoSelectGroupDialog(final Activity context, final String sharedId, final String sharedType, final String type) {
        FaDanService.getInstance(context).getGroupInfo(new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                if (result != null) {
                    try {
                        HashMap data = (HashMap) result.get("data");
                        final ArrayList groupList = (ArrayList) data.get("group_list");
                        if (groupList != null && groupList.size() > 0) {
                            // Runs the dialog creation on the main thread, whatever thread
                            // delivers the service callback.
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showShareDialog(context, sharedId, sharedType, type, groupList);
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void fail(HashMap result) {

            }
        });
    }


    /**
     * Rejects an id or type that is empty or equals the literal text "null", as well as an empty
     * group list. In those cases no dialog appears.
     */
    private static void showShareDialog(final Activity context, final String sharedId, final String sharedType, final String type, ArrayList groupList) {
         if (!TextUtils.isEmpty(sharedId) && !"null".equals(sharedId) && !TextUtils.isEmpty(sharedType) && !"null".equals(sharedType) && groupList != null && groupList.size() > 0) {
             ShareAutoSelectGroupDialog shareAutoSelectGroupDialog = new ShareAutoSelectGroupDialog(context, R.style.dialog, groupList, new ShareAutoSelectGroupDialog.OnCloseListener() {
                 @Override
                 public void onClick(Dialog dialog, boolean confirm, String groupId) {
                     if (confirm) {
                         FaDanService.getInstance(context).sendToWXGroup(groupId, sharedId, sharedType, type, new OnLoadListener<HashMap>() {
                             @Override
                             public void success(HashMap result) {
                                 context.runOnUiThread(new Runnable() {
                                     @Override
                                     public void run() {
                                         ToastUtils.showCenter(context, "发送成功");
                                     }
                                 });
                             }

                             @Override
                             public void fail(HashMap result) {

                             }
                         });
                     }
                     // Dismissed on both confirm and cancel. The send runs asynchronously, and its
                     // toast may appear after the dialog is gone.
                     dialog.dismiss();
                 }
             });
             shareAutoSelectGroupDialog.show();
         }
    }


    /**
     * Requires a stored TOKEN. With none saved, where the lookup default is an empty string, it
     * opens the login selection screen and sends nothing. The user must repeat the action after
     * logging in.
     */
    public static void autoSendPyq(final Activity context, final String sharedId, final String sharedType) {
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        if (TextUtils.isEmpty(token)) {
            context.startActivity(new Intent(context, MyLoginSelectActivity.class));
            return;
        }
        FaDanService.getInstance(context).sendToPyq(sharedId, sharedType, new OnLoadListener<HashMap>() {
            @Override
            public void success(HashMap result) {
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showCenter(context, "发送成功");
                    }
                });
            }

            @Override
            public void fail(HashMap result) {

            }
        });

    }
}
