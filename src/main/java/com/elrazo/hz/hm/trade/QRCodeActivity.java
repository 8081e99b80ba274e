/*
 * Shows a merchant collection QR code. Until an amount is set, a placeholder animation fills the
 * image. Tapping the image or the set-amount text opens SettingPayAmountTwoActivity with request
 * 1000. The returned amount is converted to cents and posted to one of two gateway endpoints. A
 * stored flag chooses the endpoint, and the returned URL is drawn as a QR bitmap. orderNo holds
 * the latest order sent. An EventBus OrderBean push carrying that number resets the screen and
 * shows a success dialog. The set-amount text doubles as the mode flag that setPayAmount reads.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.jpush.OrderBean;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.elrazo.hz.hm.utils.OperationUtils;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 收款二维码
 */

public class QRCodeActivity extends BaseActivity {
    @Bind(R.id.img_setting_pay_amount)
    ImageView imgQRCode;

    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;

    @Bind(R.id.tv_setting_pay_amount)
    TextView tvSettingAmount;

    /**
     * Number of the most recent order posted by either create method. onChange compares pushed
     * orders against it, and each new request overwrites it.
     */
    private String orderNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receiving_qr_code;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering here lets onChange receive OrderBean events. onDestroy unregisters the
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("收款码");

        // This placeholder animation stays until a code is generated. Clearing the amount and a
        // matching payment push both restore it.
        Glide.with(this).load(R.raw.gif_finger)
                .crossFade().into(imgQRCode);
    }

    @Override
    protected void cancelNetwork(Context context) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both launches of SettingPayAmountTwoActivity use request code 1000. The amount extra
        // must be a numeric string, or parseDouble throws.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String amount = data.getStringExtra("amount");

            //交易金额拼接成分
            String payment = NumberFormatUtils.getFormatNumberWithNoDigital(OperationUtils.mul(Double.parseDouble(amount), 100d));
            // The label shows the amount string as returned, while payment carries the value
            // multiplied by 100. For example, "12.50" is labelled ¥12.50 and sent as 1250.
            tvPayAmount.setText(MessageFormat.format("收款  ¥{0}", amount));
            tvPayAmount.setVisibility(View.VISIBLE);
            // Switching the text to the clear label makes the next tap on it clear the code
            // instead of asking for an amount.
            tvSettingAmount.setText("清除金额");

            // When the local_user_info value under key "0" equals "0", the pre-create endpoint is
            // used; any other value uses codeTrade.
            if ("0".equals(SPUtils.getInstance("local_user_info").getString("0"))) {
                createYLQRCode(payment);
            } else {
                createQRCode(payment);
            }
        }
    }

    /**
     * 生成二维码
     */
    private void createQRCode(String amount) {
        String merNo = SPUtils.getInstance("local_user_info").getString("mer_id");

        Map<String, String> params = new HashMap<>();
        // The order number is the merchant id, an underscore and the current time in milliseconds.
        // Only the code from the latest request can be matched in onChange.
        orderNo = merNo + "_" + System.currentTimeMillis();

        params.put("merNo", merNo);
        params.put("scanType", "2");
        params.put("orderNo", orderNo);
        params.put("amount", amount);

        // On failure only a toast is shown, and the image keeps whatever it showed before.
        NetData.newPost(this, "https://pay.example/gateway/pay/codeTrade", params, new DataBack() {

            @Override
            public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.d(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // Builds a 400x400 code from oneCodeUrl. Bad JSON or a missing field lands in
                    // the catch, and the placeholder stays with a message.
                    Bitmap bitmap = CodeUtils.createImage(object.getString("oneCodeUrl"), 400, 400, null);
                    // The generated bitmap is encoded as PNG bytes so Glide can load it with the
                    // same placeholder and fade as the gif.
                    Glide.with(QRCodeActivity.this).load(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG))
                            .placeholder(R.raw.gif_finger)
                            .crossFade().into(imgQRCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("二维码生成失败");
                }
            }
        });
    }

    /**
     * 生成预下单二维码
     */
    private void createYLQRCode(String amount) {
        String merNo = SPUtils.getInstance("local_user_info").getString("mer_id");

        Map<String, String> params = new HashMap<>();
        orderNo = merNo + "_" + System.currentTimeMillis();

        params.put("merNo", merNo);
        params.put("orderNo", orderNo);
        params.put("channelFlag", "09");
        params.put("amount", amount);
        // The request time is the local time in yyyyMMddHHmmss form, which is 14 digits.
        params.put("reqTime", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyyMMddHHmmss")));


        NetData.newPost(this, "https://pay.example/gateway/pay/precreateTrade", params, new DataBack() {

            @Override
            public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The code URL is read from the codeUrl field here instead of oneCodeUrl.
                    // Errors are handled the same way as in createQRCode.
                    Bitmap bitmap = CodeUtils.createImage(object.getString("codeUrl"), 400, 400, null);
                    Glide.with(QRCodeActivity.this).load(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG))
                            .placeholder(R.raw.gif_finger)
                            .crossFade().into(imgQRCode);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("二维码生成失败");
                }
            }
        });
    }

    @OnClick({R.id.img_setting_pay_amount, R.id.tv_setting_pay_amount,R.id.bt_apply})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_setting_pay_amount:
                // Tapping the image always opens the amount screen, whether a code is showing or
                // not.
                startActivityForResult(new Intent(this,SettingPayAmountTwoActivity.class),1000);
                break;

            case R.id.tv_setting_pay_amount:
                setPayAmount();
                break;

            case R.id.bt_apply:
                startActivity(new Intent(this,QRCodeApplyActivity.class));
                break;
        }
    }


    /**
     * 设置或清除金额
     */
    private void setPayAmount() {
        // Only the exact clear label triggers clearing. Any other text, including the layout's
        // initial text, opens the amount screen.
        if (tvSettingAmount.getText().equals("清除金额")) {
            tvSettingAmount.setText("设置金额");
            // Clearing restores the placeholder and hides the amount, but orderNo keeps its value.
            // A later push for that order still runs onChange.
            Glide.with(this).load(R.raw.gif_finger)
                    .crossFade().into(imgQRCode);
            tvPayAmount.setVisibility(View.GONE);
        } else {
            startActivityForResult(new Intent(this, SettingPayAmountTwoActivity.class), 1000);
        }
    }

    @Override
    protected void onDestroy() {
        // The activity unregisters before super.onDestroy, pairing the registration made in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(OrderBean orderBean) {
        // Pushes for any other order are ignored.
        if (orderNo.equals(orderBean.getOrderNum())) {
            tvSettingAmount.setText("设置金额");
            // The static placeholder is set first, and then Glide loads the gif into the same
            // view.
            imgQRCode.setImageResource(R.mipmap.icon_qr_code_place_holder);
            Glide.with(this).load(R.raw.gif_finger)
                    .crossFade().into(imgQRCode);
            tvPayAmount.setVisibility(View.GONE);

            showStatusDialog("收款成功");
        }
    }

}
