/*
 * Shows a fixed three-row preview of the certification steps, with a button that starts the
 * process. initViews fills the list from getFlows, which builds every row from local strings and
 * image resources with no network call. The confirm button calls CertifyUtils.clear() before
 * opening ProcessIdentifyActivity. GeneralMerFragment later fills that same store through
 * CertifyUtils.put.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.bean.FlowPreBean;
import com.elrazo.hz.hm.utils.CertifyUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowPreviewActivity extends BaseActivity {
    @Bind(R.id.rv_flow_preview)
    RecyclerView mRv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_preview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("资质认证");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        FlowPreviewAdapter mAdapter = new FlowPreviewAdapter(R.layout.item_flow_preview);
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
        mAdapter.setNewData(getFlows());
    }

    /**
     * Each FlowPreBean carries two step names, two details, two icons, a horizontal arrow
     * drawable, and a number. FlowPreviewAdapter compares that number with 0 and 1 to decide which
     * vertical arrow to show. The last row passes 3, so it shows neither.
     */
    private List<FlowPreBean> getFlows(){
        List<FlowPreBean> flowPreBeanList = new ArrayList<>();
        flowPreBeanList.add(new FlowPreBean(new String[]{"基础信息", "证件照"}, new String[]{"姓名/身份证信息等", "上传证件照片"}, new int[]{R.mipmap.icon_process_step_one, R.mipmap.icon_process_step_two}, R.mipmap.icon_process_turn_right, 1));
        // The second row puts step four before step three and uses the left-turning arrow, so this
        // row reads back across the screen. Its value 0 shows the front vertical arrow.
        flowPreBeanList.add(new FlowPreBean(new String[]{"商铺照片", "店铺信息"}, new String[]{"商铺门头照/收银照等", "经营范围/营业执照等"}, new int[]{R.mipmap.icon_process_step_four, R.mipmap.icon_process_step_three}, R.mipmap.icon_process_turn_left, 0));
        flowPreBeanList.add(new FlowPreBean(new String[]{"银行卡信息", "提交认证"}, new String[]{"卡号/手机号/手持照等", "完成啦！"}, new int[]{R.mipmap.icon_process_step_five, R.mipmap.icon_process_step_complete}, R.mipmap.icon_process_turn_right, 3));
        return flowPreBeanList;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void cancelNetwork(Context sContext) {

    }

    @OnClick(R.id.bt_flow_confirm)
    void onClick(View view) {
        CertifyUtils.clear();
        startActivity(new Intent(FlowPreviewActivity.this, ProcessIdentifyActivity.class));
    }
}
