/*
 * Builds and shows the SDK's modal dialogs on top of an Activity: two agreement dialogs, a rules
 * dialog, a loading dialog and a two-button error dialog. Every builder follows the same sequence:
 * resolve the top-level activity, create a Dialog with the SDK style, set cancellability, attach
 * one of the custom widget views, size the window, and show it unless the activity is finishing.
 * The first agreement dialog reads its text from the agreement.txt asset through
 * getAgreementContent, while the others take title, content and callbacks from DialogInfoConfig
 * holders. Each method returns the Dialog so the caller can dismiss it later.
 */
package com.sdk.interaction.interactionidentity.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.interaction.interactionidentity.R;
import com.sdk.interaction.interactionidentity.widgets.CommonDialogView;
import com.sdk.interaction.interactionidentity.widgets.DialogInfoConfig;
import com.sdk.interaction.interactionidentity.widgets.LoadingDialogView;
import com.sdk.interaction.interactionidentity.widgets.PermissionDialogView;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * <p>
 * 弹窗工具
 * </p>
 */
public class DialogUtils {
    /**
     * 弹出统一的规则相关的弹窗
     * @param activity
     * @param isGreen
     * @return
     */
    public static Dialog showAgreementDialog(Activity activity, boolean isGreen) {
        // An activity embedded in a parent (getParent() non-null) does not own a top-level window,
        // so the dialog is built on the parent's context while the passed activity is still used
        // for resources and ownership.
        Activity realActivity;
        //获得activity的parent
        if (activity.getParent() != null) {
            realActivity = activity.getParent();
        } else {
            realActivity = activity;
        }

        final Dialog dialog = new Dialog(realActivity, R.style.SDKDialog);
        // isGreen decides whether the back key and outside touches can cancel; when they can, the
        // listener below just dismisses.
        dialog.setCancelable(isGreen);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInter) {
                dialog.dismiss();
            }
        });

        CommonDialogView commonDialogView = new CommonDialogView(realActivity);
        // The title comes from string resources and the body from the agreement asset, which is
        // null when the asset reads as empty.
        commonDialogView.setTitleAndMsg(true, activity.getResources().getString(R.string.sdk_agreement_title), getAgreementContent(activity));
        // Caps the view at 400 dp converted to pixels for the current density, so a long agreement
        // cannot grow the dialog past that height.
        commonDialogView.setMaxHeight(DisplayUtil.dip2px(realActivity, 400));

        commonDialogView.setButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.addContentView(commonDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Ownership goes to the activity passed in, not the resolved parent, so getOwnerActivity()
        // returns the caller's activity.
        dialog.setOwnerActivity(activity);
        // Forces the window to full width and content height once the content view is attached.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Showing a window for a finishing activity can fail with a bad token error, so the dialog
        // is returned configured but never shown; callers get a non-null dialog either way.
        if (activity.isFinishing()) {
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    /*
     * 从assets中得到规则字符串
     */
    private static String getAgreementContent(Context context) {
        InputStream is = null;
        try {
            is = context.getAssets().open("agreement.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // available() is taken as the whole asset length; a length of 0 returns null rather than
        // an empty string.
        int size = 0;
        try {
            size = is.available();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (size == 0) {
            return null;
        }
        // Read the entire asset into a local byte buffer.
        byte[] buffer = new byte[size];
        try {
            is.read(buffer);
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded as UTF-8, so agreement.txt must be saved in that encoding.
        return EncodingUtils.getString(buffer, "UTF-8");
    }

    /**
     *
     * @param activity
     * @param commonDialogInfo
     * @param isGreen
     * @return
     */
    public static Dialog showAgreementDialog(Activity activity, final DialogInfoConfig.CommonDialogInfo commonDialogInfo, boolean isGreen) {
        // Unlike the resource-based variant, the title, message flag and body come from
        // commonDialogInfo, and cancelling reports to its onCancell callback instead of only
        // dismissing.
        Activity realActivity;
        //获得activity的parent
        if (activity.getParent() != null) {
            realActivity = activity.getParent();
        } else {
            realActivity = activity;
        }

        final Dialog dialog = new Dialog(realActivity, R.style.SDKDialog);
        dialog.setCancelable(isGreen);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                commonDialogInfo.onCancell();
            }
        });

        CommonDialogView commonDialogView = new CommonDialogView(realActivity);
        commonDialogView.setTitleAndMsg(commonDialogInfo.hasMsg, commonDialogInfo.title, commonDialogInfo.content);
        commonDialogView.setMaxHeight(DisplayUtil.dip2px(realActivity, 400));

        commonDialogView.setButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button only dismisses; dismissing does not fire the cancel listener, so
                // onCancell runs for back-key or outside cancels, not for this button.
                dialog.dismiss();
            }
        });
        dialog.addContentView(commonDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOwnerActivity(activity);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (activity.isFinishing()) {
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    /**
     *   通用的仿系统弹窗
     * @param activity
     * @param commonDialogInfo
     * @param isGreen
     * @return
     */
    public static Dialog showRulesDialog(Activity activity, final DialogInfoConfig.CommonDialogInfo commonDialogInfo, boolean isGreen) {
        // Same assembly as the configurable agreement dialog, except that no maximum height is set
        // and an optional extra view is appended beneath the message.
        Activity realActivity;
        //获得activity的parent
        if (activity.getParent() != null) {
            realActivity = activity.getParent();
        } else {
            realActivity = activity;
        }

        final Dialog dialog = new Dialog(realActivity, R.style.SDKDialog);
        dialog.setCancelable(isGreen);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                commonDialogInfo.onCancell();
            }
        });

        CommonDialogView commonDialogView = new CommonDialogView(realActivity);
        commonDialogView.setTitleAndMsg(commonDialogInfo.hasMsg, commonDialogInfo.title, commonDialogInfo.content);
        // extraMsgView is optional; when it is null the dialog shows only the title and content.
        if (commonDialogInfo.extraMsgView != null) {
            commonDialogView.addExtraMsgView(commonDialogInfo.extraMsgView);
        }
        commonDialogView.setButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.addContentView(commonDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOwnerActivity(activity);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (activity.isFinishing()) {
            return dialog;
        }
        dialog.show();
        return dialog;
    }

    /**
     * 展示等待框
     * @param activity
     * @param loadingDialogInfo
     * @param isGreen
     * @return
     */
    public static Dialog showLoadingDialog(Activity activity, final DialogInfoConfig.LoadingDialogInfo loadingDialogInfo, boolean isGreen) {
        // Unlike the other builders, a null or finishing activity yields null here, so callers
        // must check the result before dismissing.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Activity realActivity;
        //获得activity的parent
        if (activity.getParent() != null) {
            realActivity = activity.getParent();
        } else {
            realActivity = activity;
        }

        final Dialog dialog = new Dialog(realActivity, R.style.SDKDialog);
        // No cancel listener is set, so when isGreen allows cancelling, the loading dialog just
        // closes without notifying anyone.
        dialog.setCancelable(isGreen);

        LoadingDialogView loadingDialogView = new LoadingDialogView(realActivity);
        loadingDialogView.setLoadingText(loadingDialogInfo.loadingText);
        // The loading view fills the whole window in both directions, unlike the other dialogs,
        // which wrap their height.
        dialog.addContentView(loadingDialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOwnerActivity(activity);
        if (activity.isFinishing()) {
            return dialog;
        }

        dialog.show();
        return dialog;
    }

    /**
     * 展示有两个按钮的错误弹窗
     * @param activity
     * @param info
     * @return
     */
    public static Dialog showErrorDialog(final Activity activity, final DialogInfoConfig.TwoBtnDialogInfo info) {
        // The error dialog is never cancellable by back key or outside touch; its cancel listener
        // runs only if code calls cancel() on it.
        Activity realActivity;
        //获得activity的parent
        if (activity.getParent() != null) {
            realActivity = activity.getParent();
        } else {
            realActivity = activity;
        }

        final Dialog dialog = new Dialog(realActivity, R.style.SDKDialog);
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInter) {
                info.onCancell();
            }
        });

        PermissionDialogView dialogView = new PermissionDialogView(realActivity);
        View.OnClickListener lClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != info) {
                    // Each button runs its callback first and dismisses afterwards, so a callback
                    // that opens another screen does so while this dialog is still up.
                    info.onLeftBtnClick();
                    dialog.dismiss();
                }
            }
        };
        View.OnClickListener rClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != info) {
                    info.onRightBtnClick();
                    dialog.dismiss();
                }
            }
        };
        dialogView.setTitleAndContent(info.title, info.content);
        // Button labels come from lBtnTxtRes and rBtnTxtRes in info, left then right, matching the
        // listener order set next.
        dialogView.setBtnsText(info.lBtnTxtRes, info.rBtnTxtRes);
        dialogView.setBtnClickListener(lClickListener, rClickListener);
        dialog.addContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setOwnerActivity(activity);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (activity.isFinishing()) {
            return dialog;
        }
        dialog.show();

        return dialog;
    }

}
