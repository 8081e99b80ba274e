/*
 * Offers two card options. Only a tap on cl_ec_code leads anywhere, opening EcQRCodeActivity. The
 * screen makes no network requests.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;

/**
 * 码牌申请
 */

public class QRCodeApplyActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_code_card;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * No requests are started here, so there is nothing to cancel.
     */
    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("码牌申请");
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.cl_real_code, R.id.cl_ec_code})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_real_code:
                break;

            case R.id.cl_ec_code:
                startActivity(new Intent(this, EcQRCodeActivity.class));
                break;
        }
    }
}
