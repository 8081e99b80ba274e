/*
 * Collects a customer's payment code for an amount passed in the intent. A camera capture fragment
 * scans the code, or a picked gallery image is decoded. Either path calls receipt, which posts the
 * code, a fresh order number and the amount in cents to the gateway. receipt then opens
 * PayResultActivity with a payStatue value chosen from the outcome. An EventBus OrderBean push
 * matching the current orderNo also opens the success result. lightEnable tracks the torch state,
 * and the torch is switched off after every camera scan and on destroy.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.home.IndexFragment;
import com.elrazo.hz.hm.jpush.OrderBean;
import com.elrazo.hz.hm.utils.ImageUtil;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.elrazo.hz.hm.utils.OperationUtils;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫码收款页面
 */

public class ScanActivity extends BaseActivity {
    @Bind(R.id.img_flash)
    ImageView imgFlash;
    /**
     * 默认值false
     */
    private boolean lightEnable = false;
    /**
     * This is the decimal amount string from the launching intent, read in initData. receipt
     * parses it, so it must be numeric.
     */
    private String amount;
    /**
     * Holds the number of the last order posted by receipt. onChanged matches pushed orders
     * against it.
     */
    private String orderNo = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registering lets onChanged receive OrderBean pushes; onDestroy unregisters.
        EventBus.getDefault().register(this);

        CaptureFragment captureFragment = new CaptureFragment();
        // The capture fragment is given the custom my_camera layout through its arguments.
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);
        // analyzeCallback is an instance field initialised at construction, so it is already set
        // when init runs.
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initData() {
        amount = getIntent().getStringExtra("amount");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("扫一扫");
    }

    @Override
    protected void cancelNetwork(Context context) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @OnClick({R.id.img_flash, R.id.img_album})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_flash:
                // The flag is flipped before the torch call. While the torch is on, the icon shows
                // icon_flash_close.
                lightEnable = !lightEnable;
                CodeUtils.isLightEnable(lightEnable);
                imgFlash.setImageResource(lightEnable ? R.mipmap.icon_flash_close : R.mipmap.icon_flash_open);
                break;

            case R.id.img_album:
                choosePic();
                break;
        }
    }

    /**
     * 选择图片
     */
    private void choosePic() {
        Intent innerIntent = new Intent();
        // Picks an image from the gallery; the result comes back under REQUEST_IMAGE.
        innerIntent.setAction("android.intent.action.PICK");
        innerIntent.setType("image/*");
        // The gallery result comes back through onActivityResult under the same REQUEST_IMAGE
        // constant.
        startActivityForResult(innerIntent, IndexFragment.REQUEST_IMAGE);
    }

    @Override
    protected void onDestroy() {
        // The torch is switched off only if this screen turned it on.
        if (lightEnable) {
            CodeUtils.isLightEnable(false);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // The same tag is cancelled again here, after super.onDestroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_IMAGE with returned data is handled; a pick without data is skipped.
        if (requestCode == IndexFragment.REQUEST_IMAGE && data != null) {
            Uri uri = data.getData();
            try {
                // The picked image is decoded from its file path. A path or decode failure ends in
                // the catch or in onAnalyzeFailed, both with the same toast.
                CodeUtils.analyzeBitmap(ImageUtil.getImageAbsolutePath(this, uri), new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        receipt(result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        Toast.makeText(ScanActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ScanActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles results from the camera scanner. On success the code goes to receipt. On success or
     * failure, a lit torch is switched off and the icon reset. Because lightEnable is set false
     * first, the ternary always picks icon_flash_open.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            receipt(result);
            if (lightEnable) {
                lightEnable = false;
                CodeUtils.isLightEnable(false);
                imgFlash.setImageResource(lightEnable ? R.mipmap.icon_flash_close : R.mipmap.icon_flash_open);
            }
        }

        @Override
        public void onAnalyzeFailed() {
            if (lightEnable) {
                lightEnable = false;
                CodeUtils.isLightEnable(false);
                imgFlash.setImageResource(lightEnable ? R.mipmap.icon_flash_close : R.mipmap.icon_flash_open);
            }
        }
    };

    /**
     * 扫码收款
     *
     * @param code 付款码
     */
    private void receipt(String code) {
        // Posts a scanned payment code as a charge. The order number is built as in QRCodeActivity
        // and stored in orderNo for onChanged.
        Map<String, String> params = new HashMap<>();
        String merNo = SPUtils.getInstance("local_user_info").getString("mer_id");
        orderNo = merNo + "_" + System.currentTimeMillis();

        params.put("merNo", merNo);
        params.put("authCode", code);
        params.put("orderNo", orderNo);
        // The amount is converted to cents, for example "12.50" becomes 1250. A null or
        // non-numeric amount throws here before any request is sent.
        params.put("amount", NumberFormatUtils.getFormatNumberWithNoDigital(OperationUtils.mul(Double.parseDouble(amount), 100d)));
        // The request time uses the yyyyMMddHHmmss form.
        params.put("reqTime", TimeUtils.date2String(new Date(), new SimpleDateFormat("yyyyMMddHHmmss")));

        NetData.newPost(this, "https://pay.example/gateway/pay/unScanTrade", params, new DataBack() {

            @Override
            public void onFailure(String msg, String code) {
                // Failure codes pick the result page. "0042" opens it with payStatue "3".
                // "00000000" opens nothing. Any other code opens it with "0".
                if ("0042".equals(code)) {
                    Intent intent = new Intent(ScanActivity.this, PayResultActivity.class);
                    intent.putExtra("payStatue", "3");
                    startActivity(intent);
                } else if (!"00000000".equals(code)) {
                    Intent intent = new Intent(ScanActivity.this, PayResultActivity.class);
                    intent.putExtra("payStatue", "0");
                    startActivity(intent);
                }
            }

            @Override
            public void onSuccess(String result) {
                // A success response opens the result page with payStatue "1".
                Intent intent = new Intent(ScanActivity.this, PayResultActivity.class);
                intent.putExtra("payStatue", "1");
                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChanged(@Nullable OrderBean order) {
        // A push whose order number matches the last receipt order also opens the result page with
        // payStatue "1".
        if (orderNo.equals(order.getOrderNum())) {
            Intent intent = new Intent(this, PayResultActivity.class);
            intent.putExtra("payStatue", "1");
            startActivity(intent);
        }
    }
}
