/*
 * A bottom dialog that asks for an SMS verification code. It shows the phone number set through
 * setPhoneNum with its middle four digits masked. Tapping the code button starts a 60-second
 * countdown that locks the button, posts a send-code request, and notifies the listener.
 * Submitting a non-empty trimmed code dismisses the dialog and passes the code to the listener.
 * Dismissal cancels the countdown and any request tagged with this dialog.
 */
package com.elrazo.hz.hm.widget;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.maning.mndialoglibrary.base.BaseFragmentDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class SmsDialog extends BaseFragmentDialog implements View.OnClickListener {

    private TextView tvGetSmsCode;
    private String strPhoneNum;
    private EditText etSmsCode;
    /**
     * Created lazily on the first send and kept across resends while the dialog is open. onDismiss
     * nulls it, so a reopened dialog builds a fresh one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Optional; every callback site checks it for null first.
     */
    private OnSmsCodeListener listener;

    @Override
    protected View initView(LayoutInflater layoutInflater) {
        View viewContent = layoutInflater.inflate(R.layout.dialog_sms, null);
        initViews(viewContent);
        return viewContent;
    }

    private void initViews(View view) {
        TextView tvPhoneNum = view.findViewById(R.id.tv_phone_num);
        tvGetSmsCode = view.findViewById(R.id.tv_sms_code);
        etSmsCode = view.findViewById(R.id.et_sms_code);
        TextView tvCommit = view.findViewById(R.id.tv_commit);
        // Mask the middle four digits of an 11-digit phone number
        if (!TextUtils.isEmpty(strPhoneNum) && strPhoneNum.length() == 11) {
            // For example, "13812345678" gives substring(0,3) "138" and substring(7) "5678", shown
            // as "138****5678". Any other length leaves the layout's own text.
            tvPhoneNum.setText(MessageFormat.format("{0}****{1}", strPhoneNum.substring(0,3), strPhoneNum.substring(7)));
        }
        tvGetSmsCode.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void initDialog() {
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sms_code:
                sendSmsCode();
                break;
            case R.id.tv_commit:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {
        String strSmsCode = etSmsCode.getText().toString().trim();
        if (TextUtils.isEmpty(strSmsCode)) {
            ToastUtils.showShort("短信验证码不能为空");
            return ;
        }
        // The code goes to the listener, which checks it; closing also stops the countdown.
        dismiss();
        if (listener != null) {
            listener.onSmsCode(strSmsCode);
        }
    }

    private void sendSms() {
        // The phone number sent is account_num from the "local_user_info" preferences, not the
        // strPhoneNum shown in the dialog.
        String strMerNo = SPUtils.getInstance("local_user_info").getString("mer_id");
        String strAccountNum = SPUtils.getInstance("local_user_info").getString("account_num");
        Map<String, String> params = new HashMap<>();
        params.put("merNo", strMerNo);
        params.put("phoneNo", strAccountNum);
        // Passing this as the tag lets onDismiss cancel the request by tag.
        NetData.newPost(this, "https://payment.example/payment/pay/sendcode", params, new DataBack() {
            @Override
            public void onSuccess(String data) {
                ToastUtils.showShort("短信验证码已发送");
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showShort(code);
            }
        });
    }

    private void sendSmsCode() {
        if (countDownTimer == null) {
            // Runs for 60000 ms with one tick per 1000 ms. Calling start() again on the existing
            // timer restarts it from 60 seconds.
            countDownTimer = new CountDownTimer(60000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The button is made unclickable on every tick, so it cannot resend until
                    // onFinish restores it.
                    tvGetSmsCode.setClickable(false);
                    // Integer division drops the fraction, so 59987 ms left shows "59秒".
                    String strRestTime = String.valueOf((int) (millisUntilFinished / 1000));
                    tvGetSmsCode.setText(MessageFormat.format("{0}秒", strRestTime));
                    tvGetSmsCode.setBackgroundResource(R.drawable.shape_stroke2_transparent_blue_c2);
                    tvGetSmsCode.setTextColor(Color.parseColor("#7F7497FF"));
                }

                @Override
                public void onFinish() {
                    tvGetSmsCode.setClickable(true);
                    tvGetSmsCode.setText("获取验证码");
                    tvGetSmsCode.setBackgroundResource(R.drawable.shape_stroke2_blue_c2);
                    tvGetSmsCode.setTextColor(Color.parseColor("#7497FF"));
                }
            };
        }
        // The countdown starts before the request is posted, so the button locks at once even if
        // sending later fails.
        countDownTimer.start();
        sendSms();
        if (listener != null) {
            listener.onSmsStart();
        }
    }

    /**
     * Must be called before the view is built, because initViews reads this value only once when
     * masking.
     */
    public void setPhoneNum(String strPhoneNum) {
        this.strPhoneNum = strPhoneNum;
    }

    public void setOnSmsCodeListener(OnSmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling stops later ticks from touching the views of a closed dialog.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Cancels any send-code request still in flight, matched by the tag passed in sendSms.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDismiss(dialog);
    }

    @Override
    protected int initAnimations() {
        return R.style.animate_dialog;
    }

    @Override
    public float initBackgroundAlpha() {
        return 0.8f;
    }
}
