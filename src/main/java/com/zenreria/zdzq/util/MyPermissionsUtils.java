/*
 * Requests runtime permissions through XXPermissions and calls a HavePermissionListener only when
 * every requested permission is granted. The Activity entry point first checks whether the
 * permissions are already held. If they are not, it shows a non-cancelable explanation dialog
 * whose confirm button starts the request. The Fragment entry point requests at once. On a partial
 * grant or a denial, both paths go to turnSystemPermission, which asks the user whether to open
 * the app's permission settings page, and no callback reports the refusal.
 */
package com.zenreria.zdzq.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.List;

public class MyPermissionsUtils {


    /**
     * tip is the message of the explanation dialog. If the user picks the cancel action, the
     * dialog just closes and the listener is never called.
     */
    public static void requestPermissionsTurn(Activity context,String tip,HavePermissionListener listener, String... permissions) {
        if (XXPermissions.isGranted(context, permissions)) {
            if (listener != null) {
                listener.havePermission();
            }
        } else {
            new QMUIDialog.MessageDialogBuilder(context)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTitle("权限")
                    .setMessage(tip).addAction("取消", (dialog, index) -> {
                dialog.dismiss();
            }).addAction("确定", (dialog, index) -> {
                dialog.dismiss();
                XXPermissions.with(context)
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            // This flag belongs to one request. It lets the settings prompt appear
                            // at most once, even when onGranted reports a partial grant and
                            // onDenied then fires for the rest of the same request.
                            boolean isShowDialog = false;

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is false when only some permissions were granted, for
                                // example two requested and one allowed. That case is handled like
                                // a denial, so the listener is not called.
                                if (all) {
                                    if (listener != null) {
                                        listener.havePermission();
                                    }
                                } else {
                                    if (!isShowDialog) {
                                        isShowDialog = true;
                                        turnSystemPermission(context, permissions);

                                    }


                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                if (!isShowDialog) {
                                    isShowDialog = true;
                                    turnSystemPermission(context, permissions);
                                }
                            }
                        });
            }).show();
        }
    }

    /**
     * Unlike the Activity version, this one has no already-granted check and no explanation
     * dialog, so XXPermissions is asked directly.
     */
    public static void requestPermissionsTurn(Fragment context, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    boolean isShowDialog = false;

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            if (listener != null) {
                                listener.havePermission();
                            }
                        } else {
                            if (!isShowDialog) {
                                isShowDialog = true;
                                turnSystemPermission(context, permissions);

                            }


                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (!isShowDialog) {
                            isShowDialog = true;
                            turnSystemPermission(context, permissions);
                        }
                    }
                });
    }


    /**
     * Choosing the confirm action hands the refused permissions to
     * XXPermissions.startPermissionActivity, which opens the settings screen. The outcome of that
     * screen is not observed here, so the caller has to check the permissions again later.
     */
    private static void turnSystemPermission(Activity context, List<String> permission) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？").addAction("否", (dialog, index) -> {
            dialog.dismiss();
        }).addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(context, permission);
        }).show();
    }

    private static void turnSystemPermission(Fragment context, List<String> permission) {
        // The dialog builder needs a Context, which is taken from the fragment, while the settings
        // page is still started through the Fragment itself.
        new QMUIDialog.MessageDialogBuilder(context.getContext())
                .setMessage("未授予相关权限，功能无法正常使用，是否去授权？").addAction("否", (dialog, index) -> {
            dialog.dismiss();
        }).addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(context, permission);
        }).show();
    }


    public interface HavePermissionListener {
        void havePermission();
    }

}
