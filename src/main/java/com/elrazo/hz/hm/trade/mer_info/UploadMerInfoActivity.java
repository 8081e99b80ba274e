/*
 * Merchant-info screen that hosts two fragments in fl_content and lets the user switch between
 * them with a one-column picker. initViews adds the general and special fragments, shows index 0
 * and records "accttype" as "0" in CertifyUtils. Picking an entry updates the label, rewrites
 * "accttype" and shows the fragment at the same index.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.LogUtil;
import com.elrazo.hz.hm.utils.CertifyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 录入商户信息
 */

public class UploadMerInfoActivity extends BaseActivity {

    @Bind(R.id.tv_mer_type)
    TextView tvMerType;

    private OptionsPickerView pvOptions;
    /**
     * Order must match the picker list: index 0 is the general fragment for 小微商户, index 1 the
     * special fragment for 特约商户.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_merchant_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("资质认证");
        fragments = new ArrayList<>();
        fragments.add(GeneralMerFragment.newInstance());
        fragments.add(SpecialMerFragment.newInstance());
        // This default matches the fragment shown first and the picker's default selection of 0.
        CertifyUtils.put("accttype", "0");
        FragmentUtils.add(getSupportFragmentManager(), fragments, R.id.fl_content, 0);
    }

    @Override
    protected void initData() {
        // Logs the certification parameters gathered so far as JSON.
        LogUtil.d(GsonUtils.toJson(CertifyUtils.getParams()));
    }

    @OnClick({R.id.rl_choose_mer_type})
    void onClick(View v) {
        showMerTypePicker();
    }

    /**
     * 商户类型
     */
    private void showMerTypePicker() {
        // The picker is built on the first tap and reused afterward, so its list and listener are
        // set up only once.
        if (pvOptions == null) {
            List<String> list = new ArrayList<>();
            list.add("小微商户");
            list.add("特约商户");
            pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // Example: choosing index 1 sets the label to 特约商户, accttype to "1", and shows
                // fragments.get(1) while hiding the other fragment.
                tvMerType.setText(options1 == 0 ? "小微商户" : "特约商户");
                CertifyUtils.put("accttype", options1 == 0 ? "0" : "1");
                FragmentUtils.showHide(options1, fragments);
            })
                    .setContentTextSize(20)// 设置滚轮文字大小
                    .setDividerColor(Color.LTGRAY)// 设置分割线的颜色
                    .setSelectOptions(0)// 默认选中项
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(Color.WHITE)
                    .setTitleColor(Color.LTGRAY)
                    .setCancelColor(Color.parseColor("#999999"))
                    .setSubmitColor(Color.parseColor("#007AFF"))
                    .setTextColorCenter(Color.LTGRAY)
                    .isRestoreItem(true)// 切换时是否还原，设置默认选中第一项。
                    .isCenterLabel(false) // 是否只显示中间的label文字，false则每项item全部都带有label。
                    .setOptionsSelectChangeListener((options1, options2, options3) -> {

                    })
                    .build();
            // The list order fixes the index passed to the selection callback, so it must stay
            // aligned with fragments.
            pvOptions.setPicker(list);
        }

        pvOptions.show();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }
}
