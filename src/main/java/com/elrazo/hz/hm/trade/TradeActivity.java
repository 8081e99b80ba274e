/*
 * Trade detail screen: it supplies the activity_trade layout, sets the toolbar title and asks for
 * a back button, with the other hooks left empty.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.os.Bundle;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;

public class TradeActivity extends BaseActivity {
    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("明细");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }
}
