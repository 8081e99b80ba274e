/*
 * Reads the merchant's certification state from the "local_user_info" preferences and decides what
 * the user sees. Stored keys are "mer_id", "mer_check_sta" and "trade_private_key", plus "remark"
 * for a rejection. Per the dialog texts, state "0" is approved, "2" under review, "1" or empty not
 * certified, and "3" rejected. checkState asks the server only in state "2". On a final answer it
 * stores the new state and calls itself again so the matching branch runs. The static dialog
 * fields let a new dialog replace one still showing.
 */
package com.elrazo.hz.hm.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.Api;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.MerInfoResponse;
import com.elrazo.hz.hm.trade.mer_info.FlowPreviewActivity;
import com.elrazo.hz.hm.widget.NewSmsDialog;
import com.elrazo.hz.hm.widget.SmsDialog;
import com.elrazo.hz.hm.widget.normal_dialog.DialogInterface;
import com.elrazo.hz.hm.widget.normal_dialog.NormalAlertDialog;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户账户状态相关工具类
 */
public class AccStateUtils {

    /**
     * Holds the last alert from showDialog, so the next call can dismiss it if it is still
     * showing.
     */
    private static NormalAlertDialog normalAlertDialog;
    private static SmsDialog smsDialog;
    private static NewSmsDialog mNewSmsDialog;

    /**
     * 是否进行过资质认证
     */
    public static boolean hasMerId(){
        // Any non-empty stored merchant id counts here, whatever the review state.
        String merId = SPUtils.getInstance("local_user_info").getString("mer_id","");
        if (TextUtils.isEmpty(merId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 账号审核状态
     */
    public static String checkSta(){
        return SPUtils.getInstance("local_user_info").getString("mer_check_sta","");
    }

    /**
     * 账号审核状态
     * 商户号
     * 加密密钥
     * 资质认证通过
     */
    public static boolean tradeEnable(){
        // The result is true only when mer_id is non-empty, the state is exactly "0" and a
        // non-empty trade private key is stored.
        boolean result = false;
        SPUtils sp = SPUtils.getInstance("local_user_info");
        String merId = sp.getString("mer_id","");
        if (TextUtils.isEmpty(merId)) {
            result = false;
        } else {
            String sta = sp.getString("mer_check_sta"); //审核状态
            if ("0".equals(sta)) {
                String privateKey = sp.getString("trade_private_key");  //本地私钥
                if (TextUtils.isEmpty(privateKey)) {
                    result = false;
                } else {
                    result = true;
                }
            } else {
                result = false;
            }
        }
        return result;
    }


    public static void checkState(final Context context){
        final SPUtils sp = SPUtils.getInstance("local_user_info");
        // An approved state with no stored private key opens the SMS dialog rather than a notice.
        if("0".equals(sp.getString("mer_check_sta")) && TextUtils.isEmpty(sp.getString("trade_private_key"))){
            showSmsDialog(context);
        }else if("2".equals(sp.getString("mer_check_sta"))){
            Map<String, String> params = new HashMap<>();
            // The request is sent with an empty parameter map. Only state "2" reaches the server,
            // and an unchanged review ends in the type 1 dialog without writing anything.
            NetData.newPost(context, Api.queryMer, params, new DataBack(){
                @Override
                public void onSuccess(String bean) {
                    MerInfoResponse merInfo = GsonUtils.fromJson(bean, MerInfoResponse.class);
                    if ("0".equals(merInfo.getChk_sta())) {
                        // Stores "1" under key "0". It becomes "0" when any listed channel has
                        // code "YL_TM", and stays "1" when the list is null.
                        sp.put("0", "1");
                        if (merInfo.getMslist() != null) {
                            for (int i = 0; i < merInfo.getMslist().size(); i++) {
                                String chnlCode = merInfo.getMslist().get(i).getChnl_code();
                                if ("YL_TM".equals(chnlCode)) {
                                    sp.put("0", "0");
                                    break;
                                }
                            }
                        }
                        // Writing "0" before recursing sends the call into the first branch. It
                        // shows the SMS dialog if no key is stored, and otherwise nothing.
                        sp.put("mer_check_sta", "0");
                        checkState(context);
                    } else if ("2".equals(merInfo.getChk_sta())) {
                        //正在审核中
                        showDialog(context, 1);
                    } else if ("3".equals(merInfo.getChk_sta())) {
                        // State and remark are saved first so the recursive call reaches the type
                        // 3 dialog, which reads remark back. Any other chk_sta value does nothing.
                        sp.put("mer_check_sta", "3");
                        sp.put("remark",merInfo.getRemark());
                        checkState(context);
                    }
                }

                @Override
                public void onFailure(String code, String msg) {
                    // Only the code is shown to the user, and stored state is left as it was.
                    ToastUtils.showShort(code);
                }
            });
        }else if("".equals(sp.getString("mer_check_sta","")) || "1".equals(sp.getString("mer_check_sta",""))){
            showDialog(context, 2);
        }else if("3".equals(sp.getString("mer_check_sta",""))){
            showDialog(context, 3);
        }
    }

    /**
     * type 1 is a review notice that only closes. type 2 (not certified) and type 3 (rejected)
     * open FlowPreviewActivity from the right button. Any other type leaves the content text
     * unset.
     */
    private static void showDialog(final Context context, final int type) {
        NormalAlertDialog.Builder builder = new NormalAlertDialog.Builder(context);
        builder.setTitleVisible(false);
        builder.setCanceledOnTouchOutside(true);
        builder.setLeftButtonText("取消");
        builder.setRightButtonText("确定");

        builder.setLeftButtonTextColor(R.color.blue);
        builder.setRightButtonTextColor(R.color.blue);
        builder.setButtonTextSize(14);

        builder.setTitleVisible(false);
        builder.setContentTextSize(16);
        builder.setContentTextColor(R.color.black);

        builder.setCanceledOnTouchOutside(true);
        if (type == 1) {
            builder.setContentText("您的资质正在审核中");
        } else if (type == 2) {
            builder.setContentText("您还未资质认证," + "\n请先去认证");
        } else if (type == 3) {
            String remark = SPUtils.getInstance("local_user_info").getString("remark");
            builder.setRightButtonText("重新认证");
            // MessageFormat puts the stored remark on its own line after the failure text.
            builder.setContentText(MessageFormat.format("资质认证审核失败\n{0}", remark));
        }

        // 设置按钮的点击事件，关闭弹框需手动调用dismiss方法。
        builder.setOnClickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
            @Override
            public void clickLeftButton(NormalAlertDialog dialog, View view) {
                //点击取消
                dialog.dismiss();
            }

            @Override
            public void clickRightButton(NormalAlertDialog dialog, View view) {
                // Every right click closes the dialog first, whatever the type.
                dialog.dismiss();
                    if (type == 2 || type == 3) {
                        context.startActivity(new Intent(context, FlowPreviewActivity.class));
                    }

            }
        });

        // 构建弹框。
        if (normalAlertDialog != null && normalAlertDialog.isShowing()) {
            // A dialog still on screen is closed before the new one is built, so dialogs do not
            // stack.
            normalAlertDialog.dismiss();
            normalAlertDialog = null;
        }
        normalAlertDialog = new NormalAlertDialog(builder);
        normalAlertDialog.show();
    }

    private static void showSmsDialog(final Context context) {
        // The same replace-then-show rule as showDialog keeps one SMS dialog at a time.
        if (mNewSmsDialog != null && mNewSmsDialog.isShowing()) {
            mNewSmsDialog.dismiss();
            mNewSmsDialog = null;
        }
        mNewSmsDialog = new NewSmsDialog(context, R.style.NormalDialogStyle);
        mNewSmsDialog.show();
    }

}
