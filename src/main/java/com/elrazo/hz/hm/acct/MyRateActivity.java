/*
 * Shows the merchant's payment rates. initViews builds a RecyclerView with an empty MyRateAdapter
 * plus a footer, then posts the rate query. Because the activity is its own DataBack, the reply
 * lands in onSuccess or onFailure here. onSuccess moves one entry to the end and hands the list to
 * the adapter.
 */
package com.elrazo.hz.hm.acct;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.MerInfoResponse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * class describe：我的费率
 */

public class MyRateActivity extends BaseActivity implements DataBack {
    @Bind(R.id.rv_my_rate)
    RecyclerView mRv;

    private MyRateAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_rate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setToolbarTitle("我的费率");

        // Inflated against the list's parent only for layout parameters; the false flag keeps it
        // out of that parent, so the adapter can host it as a footer.
        View footerView = getLayoutInflater().inflate(R.layout.footer_my_rate, (ViewGroup) mRv.getParent(), false);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        // The adapter starts with an empty list and receives its rows later through setNewData in
        // onSuccess.
        mAdapter = new MyRateAdapter(new ArrayList<>());
        mAdapter.addFooterView(footerView);
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(llm);
        mRv.setAdapter(mAdapter);
        getData();
    }

    @Override
    protected void cancelNetwork(Context object) {
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 查询费率
     */
    private void getData() {
        showDialog("加载中...");
        NetData.newPost(this, "https://api.example/pay/user/queryMer", new HashMap<>(), this);
    }

    @Override
    public void onSuccess(String object) {
        hideDialog();
        MerInfoResponse response = GsonUtils.fromJson(object, MerInfoResponse.class);
        // 将云闪付放到最后一个
        for (int i = 0; i < response.getMslist().size(); i++) {
            if ("YLEWM_TM".equals(response.getMslist().get(i).getService_code())) {
                // Adds, then removes at the same index: for [ZFB, YLEWM_TM, WX], i is 1 and the
                // list grows to [ZFB, YLEWM_TM, WX, YLEWM_TM]; removing index 1 leaves [ZFB, WX,
                // YLEWM_TM]. The break ends the loop so only the first match moves.
                response.getMslist().add(response.getMslist().get(i));
                response.getMslist().remove(i);
                break;
            }
        }
        mAdapter.setNewData(response.getMslist());
    }

    @Override
    public void onFailure(String msg, String errCode) {
        hideDialog();
        ToastUtils.showShort(msg);
    }
}
