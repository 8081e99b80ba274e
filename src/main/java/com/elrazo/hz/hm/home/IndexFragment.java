/*
 * Drives the home screen: today's collected amount and trade count, a one-item ad banner, and
 * buttons that open the QR code, scan and apply screens. onCreate observes the shared
 * QueryAcctOrigLiveData singleton. On each onResume with trading enabled, the fragment posts a
 * query for today's trades. Its success handler pushes a QueryAcctResponse into that LiveData,
 * which calls back onChanged to fill the two text views. Both the buttons and onResume check
 * AccStateUtils.tradeEnable first and call checkState instead when trading is off. Camera access
 * for scanning goes through EasyPermissions, and the fragment forwards permission results to it.
 */
package com.elrazo.hz.hm.home;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.WebActivity;
import com.elrazo.hz.hm.base.fragment.BaseFragment;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.bean.KeysBean;
import com.elrazo.hz.hm.data.bean.SmsKeyBean;
import com.elrazo.hz.hm.data.livedata.QueryAcctOrigLiveData;
import com.elrazo.hz.hm.data.response.QueryAcctResponse;
import com.elrazo.hz.hm.data.response.TradeLogListResponse;
import com.elrazo.hz.hm.trade.EcQRCodeActivity;
import com.elrazo.hz.hm.trade.QRCodeActivity;
import com.elrazo.hz.hm.trade.SettingPayAmountActivity;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.utils.CheckPermissionUtils;
import com.elrazo.hz.hm.utils.ClickUtils;
import com.elrazo.hz.hm.utils.DateUtils;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.elrazo.hz.hm.widget.recycler_banner.BannerLayout;
import com.elrazo.hz.hm.widget.recycler_banner.adapter.LocalDataAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class IndexFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks
        , Observer<QueryAcctResponse> {
    @Bind(R.id.img_index_msg)
    ImageView imgMsg;
    @Bind(R.id.recycler)
    BannerLayout recyclerBanner;
    @Bind(R.id.tv_index_collect_amount)
    TextView tvCollectAmount;
    @Bind(R.id.tv_index_collect_number)
    TextView tvCollectNumber;
    public static final int REQUEST_CAMERA_PERM = 101;
    public static final int REQUEST_IMAGE = 112;

    @Override
    public int getLayout() {
        return R.layout.fragement_index;
    }

    @Override
    public void initViews(View view) {
        initPermission();
        initBanner();
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> granted.booleanValue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is the lifecycle owner, so onChanged fires only while the fragment is at
        // least started, and the observer is dropped on destroy. The latest value is delivered
        // again each time the fragment becomes active.
        QueryAcctOrigLiveData.getInstance().observe(this,this);
    }

    public static Fragment newInstance() {
        return new IndexFragment();
    }

    @OnClick({R.id.img_index_msg, R.id.img_index_scan, R.id.img_index_qr_code
            , R.id.ll_index_apply_qr_code, R.id.ll_index_receive_money
            , R.id.fl_today_collect})
    void onClick(View view) {
        // The fast-click check comes first, so rapid taps are dropped before the account state is
        // even checked.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Every button, including the message icon, is blocked while trading is disabled;
        // checkState runs instead and no screen opens.
        if (!AccStateUtils.tradeEnable()) {
            AccStateUtils.checkState(mContext);
            return;
        }
        switch (view.getId()) {
            case R.id.img_index_msg:

                break;
            case R.id.img_index_scan:
                cameraTask();
                break;
            case R.id.img_index_qr_code:
                toQRCode();
                break;
            case R.id.ll_index_receive_money:
                toQRCode();
                break;
            case R.id.ll_index_apply_qr_code:
                ActivityUtils.startActivity(EcQRCodeActivity.class);
                break;
            case R.id.fl_today_collect:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Today's figures refresh on every return to the screen, but only when trading is enabled;
        // otherwise the account state is checked on each resume.
        if (AccStateUtils.tradeEnable()) {
            updateAcct();
        } else {
            AccStateUtils.checkState(mContext);
        }
    }

    private void toQRCode() {
        Intent intent = new Intent(getActivity(), QRCodeActivity.class);
        startActivity(intent);
    }


    private void initPermission() {
        // CheckPermissionUtils returns the permissions still missing, and an empty array means
        // nothing is requested. The request goes through the activity with code 100. Its result
        // therefore reaches the activity's callback, not this fragment's
        // onRequestPermissionsResult or EasyPermissions.
        String[] permissionsChecks = CheckPermissionUtils.checkPermission(getActivity());
        if (permissionsChecks.length != 0) {
            ActivityCompat.requestPermissions(
                    (Activity) mContext
                    ,
                    permissionsChecks
                    ,
                    100
            );
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when at least one permission was denied with
        // do-not-ask-again. After a plain denial, the scan button simply asks again on the next
        // tap.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * EasyPermissions calls this method again once request 101 is granted. One tap thus asks for
     * the camera and, once allowed, opens SettingPayAmountActivity.
     */
    @AfterPermissionGranted(REQUEST_CAMERA_PERM)
    public void cameraTask() {

        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            Intent intent=new Intent(getActivity(),SettingPayAmountActivity.class);
            startActivity(intent);
        } else {
            EasyPermissions.requestPermissions(this, "扫码需要请求相机权限",
                    REQUEST_CAMERA_PERM, Manifest.permission.CAMERA);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets EasyPermissions call onPermissionsGranted,
        // onPermissionsDenied and the annotated cameraTask.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void initBanner() {
        String account=SPUtils.getInstance("local_user_info").getString("account_num");
        List<Integer> list = new ArrayList<>();
        // Images and URLs are matched by position: item 0 of list opens item 0 of urls. Both lists
        // must keep the same length, or a click throws IndexOutOfBoundsException.
        list.add(R.mipmap.item6);

        List<String> urls=new ArrayList<>();
        urls.add(MessageFormat.format("https://post.merchant-ads.example/SSP/Ads.htm?s={0}&u={1}",
                "02",account));
        LocalDataAdapter adapter = new LocalDataAdapter(getActivity(), list);
        adapter.setOnBannerItemClickListener((position -> {
            WebActivity.toWeb(getActivity(),urls.get(position));
        }));
        recyclerBanner.setAdapter(adapter);

    }

    @Override
    public void onChanged(@Nullable QueryAcctResponse response) {
        // total_money is formatted by getDivFormat with divisor 100 and two decimal places.
        tvCollectAmount.setText( NumberFormatUtils.getDivFormat(response.getTotal_money(),100,2));
        // If the count is a number, MessageFormat applies locale grouping, so 1234 appears as
        // 1,234 in an English locale.
        tvCollectNumber.setText(MessageFormat.format("{0}",response.getDeal_count()));
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttpUtils calls tagged with this fragment; each NetData.newPost here passes
        // the fragment as its first argument.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    private void sendSms() {
        SPUtils sp = SPUtils.getInstance("local_user_info");
        String merId = sp.getString("mer_id");//基本参数：商户编号
        String phoneNo = sp.getString("account_num");//基本参数：手机号
        Map<String, String> params = new HashMap<>();
        params.put("merNo", merId);
        params.put("phoneNo", phoneNo);
        NetData.newPost(this, "https://pay.merchant-portal.example/hmpay/pay/sendcode", params, new DataBack() {
            @Override
            public void onSuccess(String response) {
                SmsKeyBean bean = GsonUtils.fromJson(response, SmsKeyBean.class);
                // A code of "0" means the SMS was sent; any other code shows the server's message.
                if ("0".equals(bean.getCode())) {
                    ToastUtils.showShort("短信验证码已发送");
                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void getKeys(String smsKey) {
        SPUtils sp = SPUtils.getInstance("local_user_info");
        String merId = sp.getString("mer_id");//基本参数：商户编号
        String phoneNo = sp.getString("account_num");//基本参数：手机号

        Map<String, String> params = new HashMap<>();
        params.put("merNo", merId);
        params.put("phoneNo", phoneNo);
        params.put("code", smsKey);
        NetData.newPost(this, "https://pay.merchant-portal.example/hmpay/pay/verifycode", params, new DataBack() {
            @Override
            public void onSuccess(String response) {
                KeysBean bean = GsonUtils.fromJson(response, KeysBean.class);
                // Both keys are written to the same local_user_info preferences that hold mer_id
                // and account_num, and then a status dialog is shown.
                sp.put("trade_private_key", bean.getPrivateKey());
                sp.put("trade_public_key", bean.getService_publicKey());
                showStatusDialog("审核成功");

            }

            @Override
            public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }
        });
    }

    private void updateAcct() {
        SPUtils sp = SPUtils.getInstance("local_user_info");
        String merId = sp.getString("mer_id");//基本参数：商户编号
        Map<String, String> params = new HashMap<>();
        params.put("merNo", merId);
        // A page size and index of 1 keep the list to one record; only the response's aggregate
        // recordNum and totalMoney are used.
        params.put("pageSize", "1");
        params.put("pageIndex", "1");
        params.put("startTime", DateUtils.getTodayStartTime());
        params.put("orderType", "0");
        params.put("endTime", DateUtils.getTodayEndTime());
        NetData.newPost(this, "https://pay.merchant-portal.example/hmpay/pay/pagedQueryTrade", params, new DataBack() {
            @Override
            public void onSuccess(String response) {
                TradeLogListResponse mResponse = GsonUtils.fromJson(response, TradeLogListResponse.class);
                // setValue, unlike postValue, must run on the main thread; it notifies onChanged
                // and any other observer of this singleton. recordNum and totalMoney arrive as
                // strings and are parsed with Double.parseDouble.
                QueryAcctOrigLiveData.getInstance().setValue(new QueryAcctResponse(Double.parseDouble(mResponse.getRecordNum())
                        ,Double.parseDouble(mResponse.getTotalMoney()),""));
            }
            @Override
            public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }
        });
    }
}
