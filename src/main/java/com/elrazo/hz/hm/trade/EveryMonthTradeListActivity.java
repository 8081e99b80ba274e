/*
 * Shows the merchant's cumulative income: the total and yesterday's income above a paged list of
 * months that expand into days. getData posts the stored merchant id and the current page. setData
 * fills the two labels, then replaces or extends the list and tells the adapter whether more pages
 * remain. transformData turns each month into an expandable parent whose children are its days.
 * curPage is shared between the first load and the load-more listener.
 */
package com.elrazo.hz.hm.trade;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.activity.BaseActivity;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.DayIncome;
import com.elrazo.hz.hm.data.response.EveryMonthTradeListResponse;
import com.elrazo.hz.hm.data.response.MonthIncome;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.elrazo.hz.hm.widget.normal_dialog.NormalAlertDialog;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EveryMonthTradeListActivity extends BaseActivity {
    private NormalAlertDialog normalAlertDialog;
    @Bind(R.id.tv_total_income)
    TextView tvTotalIncome;
    @Bind(R.id.tv_yesterday_income)
    TextView tvYesIncome;

    @Bind(R.id.rv_list)
    RecyclerView mRv;

    private IncomeListExpandAdapter mAdapter;
    private View mEmptyView;

    /**
     * This is a 1-based page index. Only the load-more listener changes it, raising it before each
     * further request.
     */
    private int curPage = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_total_income;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    @Override
    protected void initViews() {
        initEmpty();

        setToolbarTitle("累计收入");
        mRv.setHasFixedSize(true);
        mAdapter = new IncomeListExpandAdapter(new ArrayList<>());
        mAdapter.setEnableLoadMore(true);
        // Scrolling to the end asks for the next page and appends it instead of replacing the
        // list.
        mAdapter.setOnLoadMoreListener(() -> {
            curPage++;
            getData(false);
        }, mRv);
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(this));

        mAdapter.addData(new ArrayList<MonthIncome>());

        // The first load sends page 1 and replaces the list contents.
        getData(true);

    }

    private void initEmpty() {
        mEmptyView = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRv.getParent(), false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void cancelNetwork(Context context) {

    }

    private void getData(final boolean isRefresh) {
        Map<String, String> map = new HashMap<>();
        map.put("merNo", SPUtils.getInstance("local_user_info").getString("mer_id"));
        map.put("curIndex", MessageFormat.format("{0}", curPage));
        // Each request asks for 24 items at the given page, sent as strings.
        map.put("curSize", "24");

        // Both callbacks hide this loading dialog, so it closes on success and on failure alike.
        showDialog("加载中...");

        NetData.newPost(this, "https://api.example/hmpay/payInquire/allOrder", map, new DataBack() {
            @Override
            public void onSuccess(String json) {
                hideDialog();
                EveryMonthTradeListResponse<MonthIncome<DayIncome>> response = GsonUtils.fromJson(json, new TypeToken<EveryMonthTradeListResponse<MonthIncome<DayIncome>>>() {
                }.getType());

                setData(response, isRefresh);
            }

            @Override
            public void onFailure(String code, String msg) {
                hideDialog();
                ToastUtils.showShort(code);
                // A failed request shows the empty layout in place of the list.
                mAdapter.setEmptyView(mEmptyView);
            }
        });
    }

    private void setData(EveryMonthTradeListResponse<MonthIncome<DayIncome>> response, boolean isRefresh) {
        // Both labels show the server values through getDivFormat with a divisor of 100 and 2
        // places.
        tvTotalIncome.setText(MessageFormat.format("{0}", NumberFormatUtils.getDivFormat(response.getTotalIncome(), 100d, 2)));
        tvYesIncome.setText(MessageFormat.format("{0}", NumberFormatUtils.getDivFormat(response.getYesterdayIncome(), 100d, 2)));

        // A page without months shows the empty view, but the list is still replaced or extended
        // below.
        if (response.getDateList() == null || response.getDateList().size() == 0) {
            mAdapter.setEmptyView(mEmptyView);
        }

        if (isRefresh) {
            mAdapter.setNewData(transformData(response));
        } else {
            mAdapter.addData(transformData(response));
        }

        // Load-more stays active only while the server reports a further page; loadMoreEnd stops
        // more requests.
        if (response.isHasNextPage()) {
            mAdapter.loadMoreComplete();
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * A null month list yields 0 months and an empty result. Each month gets its own day entries
     * added as sub-items, so the expandable adapter can open it. The month objects come fresh from
     * each parse, so their sub-items start empty.
     */
    private ArrayList<MultiItemEntity> transformData(EveryMonthTradeListResponse<MonthIncome<DayIncome>> response) {
        int monthIndex = 0;

        monthIndex = response.getDateList() == null ? 0 : response.getDateList().size();

        ArrayList<MultiItemEntity> newList = new ArrayList<>();

        for (int i = 0; i < monthIndex; i++) {
            MonthIncome mi = response.getDateList().get(i);

            for (int k = 0; k < mi.getDayDateList().size(); k++) {
                // The month is typed raw, so each day entry is cast back to DayIncome.
                mi.addSubItem((DayIncome) mi.getDayDateList().get(k));
            }

            newList.add(mi);
        }

        return newList;
    }

    private void showNotice() {
        // The dialog is built on first use and the same instance is shown on later taps.
        if (normalAlertDialog == null) {
            normalAlertDialog = new NormalAlertDialog.Builder(this)
                    .setSingleMode(true)
                    .setTitleVisible(true)
                    .setTitleText("累计收入")
                    .setContentText("入驻海码商户以后得出的数据\n通过收款获得的盈利")
                    .setSingleButtonText("确定")
                    .setSingleButtonTextColor(R.color.blue)
                    .setSingleClickListener((dialog, index) -> {
                        dialog.dismiss();
                    })
                    .build();
        }
        normalAlertDialog.show();
    }

    @OnClick({R.id.img_notice})
    void onClick() {
        showNotice();
    }
}
