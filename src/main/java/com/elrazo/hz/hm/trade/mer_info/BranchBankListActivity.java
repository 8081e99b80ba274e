/*
 * Shows a paged list of bank branches filtered by the province code, city code and bank name
 * passed in the starting Intent, and returns the tapped branch to the caller. initViews sets up
 * the adapter and loads page one at once. Pull-to-refresh and the adapter's load-more both go
 * through getBranchBankList. It posts the filters with currentPage and pageSize, then replaces or
 * appends rows when the reply arrives. currentPage is shared between those calls and only moves
 * forward after a full page arrives. Tapping a row ends the activity with RESULT_OK and that row's
 * bean.
 */
package com.elrazo.hz.hm.trade.mer_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.PubConstant;
import com.elrazo.hz.hm.data.bean.BankListBean;
import com.elrazo.hz.hm.data.bean.BranchBankBean;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BranchBankListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener{
    @Bind(R.id.swp)
    SwipeRefreshLayout swp;
    @Bind(R.id.rv_list)
    RecyclerView mRv;
    private BranchBankListAdapter mAdapter;
    /**
     * pageSize is the number of rows asked for per request. currentPage is the 1-based page the
     * next request will ask for.
     */
    private int pageSize = 16, currentPage = 1;
    private String provCode, cityCode, bankName;

    @Override
    protected int getLayoutId() {
        return R.layout.recycle_list;
    }

    @Override
    protected void initData() {
        provCode = getIntent().getStringExtra("provCode");
        cityCode = getIntent().getStringExtra("cityCode");
        bankName = getIntent().getStringExtra("bankName");
    }

    @Override
    protected void initViews() {
        setToolbarTitle("银行列表");
        swp.setOnRefreshListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(BranchBankListActivity.this);
        mAdapter = new BranchBankListAdapter(R.layout.item_branch_bank);
        // Load-more is tied to mRv, so the adapter calls onLoadMoreRequested as the list nears its
        // end.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mAdapter.setOnItemClickListener(this);
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
        // The first page is fetched through the same path as pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void cancelNetwork(Context sContext) {
        // Cancels pending OkHttpUtils requests whose tag is this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * A refresh resets to page one and switches load-more off, so a load-more cannot start while
     * the refresh is in flight. Both callbacks switch it back on after a refresh.
     */
    private void getBranchBankList(boolean isRefresh) {
        if (isRefresh) {
            currentPage = 1;
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, String> params = new HashMap<>();
        params.put("brh_id", PubConstant.BRH_ID);
        params.put("prov_code", provCode);
        params.put("city_code", cityCode);
        params.put("bank_name", bankName);
        // Page number and size go out as strings. For example, a refresh sends pageCount "1" and
        // pageSize "16".
        params.put("pageCount", "" + currentPage);
        params.put("pageSize", "" + pageSize);
        NetData.newPost(this, "https://merchant.example/pay/mt/queryBank", params, new DataBack() {
            @Override
            public void onSuccess(String response) {
                BankListBean branchBankListBean = GsonUtils.fromJson(response, BankListBean.class);
                // The bank list field is parsed a second time with a TypeToken, so Gson builds a
                // List of BranchBankBean and not a list of generic maps.
                List<BranchBankBean> branchBankBeanList = branchBankListBean == null || branchBankListBean.getBankList() == null
                        ? null : GsonUtils.fromJson(branchBankListBean.getBankList(), new TypeToken<List<BranchBankBean>>() {
                        }.getType());
                // A missing response, list field or parsed list counts as an empty page, so a
                // refresh still ends.
                if (branchBankBeanList == null) branchBankBeanList = new ArrayList<>();
                // A refresh replaces every row, stops the spinner and lets load-more run again. A
                // load-more only appends rows.
                if (isRefresh) {
                    mAdapter.setNewData(branchBankBeanList);
                    swp.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.addData(branchBankBeanList);
                }
                // A short page marks the end of the data. For example, 16 rows move currentPage
                // from 1 to 2 and allow another load. Ten rows call loadMoreEnd and leave
                // currentPage at 1. An empty refresh also ends load-more.
                if (branchBankBeanList.size() < pageSize) {
                    mAdapter.loadMoreEnd();
                } else {
                    currentPage++;
                    mAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onFailure(String errorMessage, String errorCode) {
                // After a failed refresh, load-more is turned back on; a failed load-more can be
                // tapped to try again. currentPage is unchanged, so the next request asks for the
                // same page again.
                if (isRefresh) {
                    swp.setRefreshing(false);
                    mAdapter.setEnableLoadMore(true);
                } else {
                    mAdapter.loadMoreFail();
                }
                ToastUtils.showShort(errorMessage);
            }
        });
    }

    @Override
    public void onRefresh() {
        getBranchBankList(true);
    }

    @Override
    public void onLoadMoreRequested() {
        getBranchBankList(false);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // putExtra only accepts the bean because BranchBankBean is Serializable or Parcelable. The
        // caller reads it back under "branchBank".
        BranchBankBean branchBankBean = mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("branchBank", branchBankBean);
        setResult(Activity.RESULT_OK, intent);
        BranchBankListActivity.this.finish();
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
