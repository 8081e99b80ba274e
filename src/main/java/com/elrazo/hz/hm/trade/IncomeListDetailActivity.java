/*
 * Shows a two-level income list in which month rows hold day rows, filled from beans built in this
 * class rather than from a request. initViews sets up the RecyclerView, fills the adapter with
 * generateData's rows, then expands them all. The other lifecycle hooks are empty.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.bean.IncomeDayBean;
import com.elrazo.hz.hm.data.bean.IncomeMonthBean;

import java.util.ArrayList;

public class IncomeListDetailActivity extends BaseActivity {

    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.tv_yesterday_income)
    TextView tvYesIncome;
    @Bind(R.id.rv_list)
    RecyclerView mRv;

    private IncomeListExpandAdapter mAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Tells RecyclerView that changes to the adapter do not change the size of the view
        // itself.
        mRv.setHasFixedSize(true);


        // Starts empty so that rows come in only through addData.
        mAdapter = new IncomeListExpandAdapter(new ArrayList<MultiItemEntity>());

        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.addData(generateData());

        // Runs once generateData's rows are in, so every month opens on its days.
        mAdapter.expandAll();
    }

    /**
     * Builds six month entries with ten day sub-items each. After expandAll the adapter shows 6 +
     * 60 = 66 rows.
     */
    private ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            IncomeMonthBean monthBean = new IncomeMonthBean();
            for (int j = 0; j < 10; j++) {
                monthBean.addSubItem(new IncomeDayBean());
            }
            res.add(monthBean);
        }
        return res;
    }

    @Override
    protected void init(Bundle saveInstance) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_income;
    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }
}
