/*
 * Shows the activity_commit_result layout, with no data loading and no network work. Its confirm
 * button opens HomeActivity. No back button is shown.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.home.HomeActivity;

public class CreateMerResultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    @OnClick(R.id.bt_confirm)
    void onClick() {
        // Starts HomeActivity with a plain Intent that sets no flags. This activity is not
        // finished, so it and the screens below it stay on the back stack.
        startActivity(new Intent(CreateMerResultActivity.this, HomeActivity.class));
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void cancelNetwork(Context sContext) {

    }
}
