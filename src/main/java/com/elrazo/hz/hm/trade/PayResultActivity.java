/*
 * Shows a payment result chosen from the payStatue intent extra and leads back to HomeActivity.
 * initViews sets the icon, the text and which of the two buttons is visible, then configures
 * circularButton2 and schedules its progress to start. The confirm button opens HomeActivity, and
 * onClickSecondBtn can open it too.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.home.HomeActivity;
import com.nihaskalam.progressbuttonlibrary.CircularProgressButton;
import com.nihaskalam.progressbuttonlibrary.OnAnimationUpdateTimeListener;

public class PayResultActivity extends BaseActivity {

    @Bind(R.id.img_result_statue)
    ImageView imgStatue;
    @Bind(R.id.tv_result_statue)
    TextView tvStatue;
    @Bind(R.id.tv_result_ds)
    TextView tvDs;
    @Bind(R.id.circularButton2)
    CircularProgressButton circularButton2;
    @Bind(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Passed to setSweepDuration for circularButton2.
     */
    public final static int sweepDuration = 5000;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        String result = getIntent().getStringExtra("payStatue");
        // "0" shows the failure icon and text, and "1" shows the success pair. "3" shows a
        // processing state with an extra hint and the circular button in place of the confirm
        // button. Any other value, including null, leaves the views as the layout defines them.
        if ("0".equals(result)) {
            imgStatue.setImageResource(R.mipmap.icon_commit_failed);
            tvStatue.setText("收款失败");
            circularButton2.setVisibility(View.GONE);
            btConfirm.setVisibility(View.VISIBLE);
        } else if ("1".equals(result)) {
            imgStatue.setImageResource(R.mipmap.icon_commit_success);
            tvStatue.setText("收款成功");
            circularButton2.setVisibility(View.GONE);
            btConfirm.setVisibility(View.VISIBLE);
        } else if ("3".equals(result)) {
            imgStatue.setImageResource(R.mipmap.icon_commit_progress);
            tvStatue.setText("交易处理中");
            tvDs.setText("请稍后通过交易菜单查询");
            circularButton2.setVisibility(View.VISIBLE);
            btConfirm.setVisibility(View.GONE);
        }
        // The circular button is configured in every case, even when it stays hidden.
        circularButton2.setIndeterminateProgressMode(false);
        circularButton2.setStrokeColor(ContextCompat.getColor(this, R.color.colorStroke));
        circularButton2.setSweepDuration(sweepDuration);
        circularButton2.setOnAnimationUpdateTimeListener(new OnAnimationUpdateTimeListener() {
            @Override
            public void onAnimationTimeUpdate(int timeIndex) {
            }
        });
        // Starts the progress 1500 ms after setup, on this thread's looper, whether or not the
        // button is visible.
        new Handler().postDelayed(() -> {
            circularButton2.showProgress();
        }, 1500);
    }

    @Override
    protected void init(Bundle saveInstance) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @OnClick(R.id.bt_confirm)
    void onClick(View v) {
        startActivity(new Intent(this, HomeActivity.class));
    }

    public void onClickSecondBtn(View view) {
        // Only an idle button is started here. Every other state opens HomeActivity.
        if (circularButton2.isIdle()) {
            circularButton2.showProgress();
        } else if (circularButton2.isErrorOrCompleteOrCancelled()) {
            startActivity(new Intent(this, HomeActivity.class));
        } else if (circularButton2.isProgress()) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }
}
