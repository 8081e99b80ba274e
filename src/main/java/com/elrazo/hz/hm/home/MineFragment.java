/*
 * Drives the profile screen: merchant name, phone, verification badge and today's trade amount,
 * plus entries to settings, rate, bank, certification, about and services. On each resume it
 * queries merchant info when a merchant id exists. It also queries the account when trading is
 * enabled. The account result is pushed into the QueryAcctRealLiveData singleton, which this
 * fragment observes from onCreate and renders in onChanged. Merchant info is written straight to
 * the views from the request callback.
 */
package com.elrazo.hz.hm.home;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.acct.MyRateActivity;
import com.elrazo.hz.hm.base.activity.WebActivity;
import com.elrazo.hz.hm.base.fragment.BaseFragment;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.livedata.QueryAcctRealLiveData;
import com.elrazo.hz.hm.data.response.MerInfoResponse;
import com.elrazo.hz.hm.data.response.QueryAcctResponse;
import com.elrazo.hz.hm.trade.mer_info.FlowPreviewActivity;
import com.elrazo.hz.hm.trade.mer_info.MerInfoActivity;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.utils.ClickUtils;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements Observer<QueryAcctResponse> {
    @Bind(R.id.tv_today_amount)
    TextView tvTodayTradeAmount;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_mine_phone_num)
    TextView tvPhoneNum;
    @Bind(R.id.img_verify_label)
    ImageView imgVerifyLabel;


    public static Fragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Merchant info is fetched whenever a merchant id exists, even when trading is disabled.
        if (AccStateUtils.hasMerId())
            getUserInfo();
        // With trading disabled, the account query is skipped and the amount is not refreshed
        // here.
        if (!AccStateUtils.tradeEnable()) {
            AccStateUtils.checkState(mContext);
            return;
        }else {
            getAccountInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is the lifecycle owner, so the latest account value is delivered again each
        // time it becomes started, and updates stop after destroy.
        QueryAcctRealLiveData.getInstance().observe(this, this);
    }

    @OnClick({R.id.rl_my_bank, R.id.rl_mine_certification, R.id.img_mine_setting, R.id.rl_about_us
            , R.id.rl_mine_my_rate, R.id.rl_my_services,
    })
    void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id=view.getId();
        // Settings and services stay reachable without trading enabled. Every other entry needs
        // tradeEnable, or else checkState runs with the hosting activity.
        if (AccStateUtils.tradeEnable()||id==R.id.img_mine_setting||id==R.id.rl_my_services) {
            switch (id) {
                case R.id.rl_my_bank:
                    startActivity(new Intent(mContext, MerInfoActivity.class));
                    break;
                case R.id.rl_mine_certification:
                    startActivity(new Intent(mContext, FlowPreviewActivity.class));
                    break;
                case R.id.img_mine_setting:
                    startActivity(new Intent(mContext, SettingActivity.class));
                    break;
                case R.id.rl_about_us:
                    startActivity(new Intent(mContext, AboutUsActivity.class));
                    break;
                case R.id.rl_mine_my_rate:
                    startActivity(new Intent(mContext, MyRateActivity.class));
                    break;
                case R.id.rl_my_services:
                    WebActivity.toWeb(mContext, "https://view.merchant-ads.example/seaCodeAPPVas/customer");
                    break;
                default:
                    break;
            }
        } else {
            AccStateUtils.checkState(getActivity());
        }
    }

    @Override
    public void onChanged(@Nullable QueryAcctResponse response) {
         // Shows total_money passed through getDivFormat with divisor 100 and two decimals,
         // followed by the character 元.
         tvTodayTradeAmount.setText(
                 MessageFormat.format("{0}元", NumberFormatUtils.getDivFormat(response.getTotal_money(),100,2)));
    }


    private void getUserInfo() {
        Map<String, String> params = new HashMap<>();
        // The parameter map is empty; no value from local_user_info is added here, unlike
        // IndexFragment's queries.
        NetData.newPost(this, "https://pay.merchant-portal.example/hmpay/user/queryMer", params, new DataBack() {

            @Override
            public void onSuccess(String response) {
                MerInfoResponse mresponse = GsonUtils.fromJson(response, MerInfoResponse.class);
                // Name and phone are only overwritten when non-empty, so an empty field keeps
                // whatever text the view already had.
                if (!TextUtils.isEmpty(mresponse.getMer_nm())) {
                    tvUserName.setText(mresponse.getMer_nm());
                }

                if (!TextUtils.isEmpty(mresponse.getPhone())) {
                    tvPhoneNum.setText(mresponse.getPhone());
                }
                // "0".equals also covers a null status: any value other than "0", null included,
                // shows the unverified label.
                if ("0".equals(mresponse.getChk_sta())) {
                    imgVerifyLabel.setImageResource(R.mipmap.icon_verify_label);
                } else {
                    imgVerifyLabel.setImageResource(R.mipmap.icon_no_verify_label);
                }

            }

            @Override
            public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttpUtils calls tagged with this fragment; both NetData posts here pass the
        // fragment as their first argument.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }

    private void getAccountInfo() {
        Map<String, String> params = new HashMap<>();
        NetData.newPost(this, "https://pay.merchant-portal.example/hmpay/user/queryAcct", params, new DataBack() {
            @Override
            public void onSuccess(String response) {
                QueryAcctResponse mResponse = GsonUtils.fromJson(response, QueryAcctResponse.class);
                // setValue must be called on the main thread; it triggers onChanged here and in
                // any other observer of the singleton.
                QueryAcctRealLiveData.getInstance().setValue(mResponse);
            }

            @Override
            public void onFailure(String msg, String code) {
                ToastUtils.showShort(msg);
            }
        });
    }

}
