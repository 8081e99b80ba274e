/*
 * Shows the merchant's settlement details loaded from the server. Once the views are set up, it
 * posts an empty-parameter query with itself as the DataBack callback. onSuccess parses the JSON
 * into MerInfoResponse and fills each text view whose value is non-empty. cancelNetwork cancels
 * OkHttp requests tagged with this activity.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.blankj.utilcode.util.GsonUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.MerInfoResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

public class MerInfoActivity extends BaseActivity implements DataBack {

    @Bind(R.id.tv_acct_name)
    TextView tvAcctName;
    @Bind(R.id.tv_id_card_num)
    TextView tvIdCardNum;
    @Bind(R.id.tv_bank_card_num)
    TextView tvBankCardNum;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_phone_num)
    TextView tvPhoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sett_info;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("结算信息");
        // The request is sent from initViews, so the text views are already bound when the
        // response fills them.
        getMerData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void cancelNetwork(Context context) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    private void getMerData() {
        // The request carries an empty parameter map, and its result arrives through onSuccess or
        // onFailure on this activity.
        NetData.newPost(this, "https://merchant-api.example/hmpay/user/queryMer", new HashMap<>(), this);
    }

    @Override
    public void onSuccess(String data) {
        // If parsing yields null, no view is changed.
        MerInfoResponse response = GsonUtils.fromJson(data, MerInfoResponse.class);
        if (response != null) {
            // An empty field leaves the view's current text in place instead of blanking it.
            if (!TextUtils.isEmpty(response.getLegal_nm())) {
                tvAcctName.setText(response.getLegal_nm());
            }
            if (!TextUtils.isEmpty(response.getLegal_cd())) {
                tvIdCardNum.setText(response.getLegal_cd());
            }
            if (!TextUtils.isEmpty(response.getIn_acct_id())) {
                tvBankCardNum.setText(response.getIn_acct_id());
            }
            if (!TextUtils.isEmpty(response.getIn_acct_nm())) {
                // When a bank name is present, a fixed mask is shown instead of the value.
                tvBankName.setText("********");
            }
            if (!TextUtils.isEmpty(response.getIn_acct_nm_tel())) {
                tvPhoneNum.setText(response.getIn_acct_nm_tel());
            }
        }
    }

    @Override
    public void onFailure(String error, String msg) {

    }
}
