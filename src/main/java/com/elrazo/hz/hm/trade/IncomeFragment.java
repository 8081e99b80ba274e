/*
 * Shows one calendar month of account log entries as a paged list, with the month's total income,
 * loaded from the server. onActivityCreated and onTimeSelect both call resetDate to set startDate,
 * endDate and the label, then call getListData with a refresh. onLoadMoreRequested reuses the
 * stored range without a refresh. curPage, startDate and endDate are shared by these callbacks,
 * and curPage grows only after a successful page that reports more rows. Requests are cancelled by
 * tag when the view is destroyed.
 */
package com.elrazo.hz.hm.trade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.fragment.BaseFragment;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.AcctLogListResponse;
import com.elrazo.hz.hm.utils.DateUtils;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.elrazo.hz.hm.widget.time_picker.CustomTimePicker;
import com.elrazo.hz.hm.widget.time_picker.CustomTimePickerBuilder;
import com.elrazo.hz.hm.widget.time_picker.OnTimeChooseListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description: 收入明细
 */

public class IncomeFragment extends BaseFragment implements OnTimeChooseListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.layout_rv)
    RecyclerView mRv;
    @Bind(R.id.tv_select_time)
    TextView tvSelectTime;
    @Bind(R.id.tv_income_total_amount)
    TextView tvTotalAmount;

    /**
     * Created in initViews; the network callback fills it through setNewData or addData.
     */
    private IncomeAdapter mAdapter;
    //当前页码
    private int curPage = 1;
    //当前日期
    private String startDate, endDate;
    //时间选择器
    private CustomTimePicker timePicker;

    public static Fragment newInstance() {
        return new IncomeFragment();
    }

    @Override
    public void initViews(View v) {
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());

        mAdapter = new IncomeAdapter(R.layout.item_income);
        mAdapter.setOnLoadMoreListener(this, mRv);

        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(mAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // resetDate writes to tvSelectTime, so the views must already be bound here. The first
        // load covers the current month up to today.
        resetDate(new Date());
        getListData(startDate, endDate, true);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_income_list;
    }

    @OnClick(R.id.tv_select_time)
    void onClick() {
        showTimePicker();
    }

    @Override
    public void onTimeSelect(Date date) {
        resetDate(date);
        getListData(startDate, endDate, true);
    }

    @Override
    public void onLoadMoreRequested() {
        getListData(startDate, endDate, false);
    }

    /**
     * For a date in an earlier month, startDate is that month's first day, endDate is its last
     * day, and the label shows the month as yyyy-MM. For a date in the current month, endDate
     * stops at today.
     */
    private void resetDate(Date date) {
        startDate = DateUtils.getFirstDayOfMonth(date);
        if (DateUtils.isCurrentMonth(date)) {
            endDate = DateUtils.getCurrentDate();
            tvSelectTime.setText("本月");
        } else {
            endDate = DateUtils.getLastDayOfMonth(date);
            tvSelectTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM")));
        }
    }

    /**
     * 网络请求数据
     */
    private void getListData(String startDate, String endDate, final boolean isRefresh) {
        // A refresh restarts at page 1, and its result replaces the list instead of being
        // appended.
        if (isRefresh) {
            curPage = 1;
        }
        Map<String, String> param = new HashMap<>();
        param.put("page_num", curPage + "");
        param.put("start_date", startDate);
        param.put("end_date", endDate);
        NetData.newPost(
                this,
                "https://api.example/pay/user/queryAcctLogPage",
                param,
                new DataBack() {
                    @Override
                    public void onSuccess(String body) {
                        AcctLogListResponse response = GsonUtils.fromJson(body, AcctLogListResponse.class);
                        // totalMoney is parsed as a double before formatting, so a null or
                        // non-numeric value makes Double.parseDouble throw inside this callback.
                        tvTotalAmount.setText(MessageFormat.format("总收入 ¥{0}", NumberFormatUtils.getDivFormat(Double.parseDouble(response.getTotalMoney()), 100, 2)));
                        if (isRefresh) {
                            mAdapter.setNewData(response.getList());
                        } else {
                            mAdapter.addData(response.getList());
                        }

                        // Example: total 25, page_num 2, page_size 10 gives 25 < 20, which is
                        // false, so loading stays open and curPage becomes 3. On page 3, 25 < 30
                        // ends loading.
                        if (Integer.parseInt(response.getTotal())
                                < Integer.parseInt(response.getPage_num()) * Integer.parseInt(response.getPage_size())) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            curPage++;
                        }
                    }

                    @Override
                    public void onFailure(String code, String response) {
                        // Only the error code is shown. The response text is ignored. A failed
                        // load-more can be tapped to try the same page again.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtils.showShort(code);
                    }
                }
        );
    }

    /**
     * 展示日期选择框
     */
    private void showTimePicker() {
        // One picker is built lazily and reused. Its end limit is the moment it was first created,
        // and choices come back through onTimeSelect.
        if (timePicker == null) {
            CustomTimePickerBuilder builder = new CustomTimePickerBuilder(getActivity());
            builder.setEndDate(Calendar.getInstance());
            builder.setOnTimeChooseListener(this);
            timePicker = new CustomTimePicker(builder);
        }
        timePicker.show();
    }

    @Override
    public void onDestroyView() {
        // Cancels OkHttpUtils requests tagged with this fragment before the views are torn down.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
