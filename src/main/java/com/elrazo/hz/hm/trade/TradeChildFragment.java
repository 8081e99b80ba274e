/*
 * Shows one month of the merchant's trades as a paged list under a total income line. initViews
 * builds the adapter and sets the range to the current month. onResume reloads from page one when
 * AccStateUtils.tradeEnable() allows it. Reaching the list end asks for the next page through
 * onLoadMoreRequested. Choosing a month in the picker resets the range and reloads from page one.
 * curPage, startDate and endDate are shared by these paths. curPage is reset on a fresh load and
 * advanced only after a successful response, so a failed page is requested again.
 */
package com.elrazo.hz.hm.trade;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.fragment.BaseFragment;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.response.TradeLogListResponse;
import com.elrazo.hz.hm.utils.AccStateUtils;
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

public class TradeChildFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnTimeChooseListener {
    @Bind(R.id.layout_rv)
    RecyclerView mRv;
    @Bind(R.id.tv_select_time)
    TextView tvSelectTime;
    @Bind(R.id.tv_income_total_amount)
    TextView tvTotalAmount;

    private TradeChildAdapter mAdapter;

    private CustomTimePicker timePicker;

    private int curPage = 1;
    /**
     * The request sends the literal "10" as pageSize. This constant is only used to tell when the
     * last page has arrived.
     */
    private final int pageSize = 10;
    /**
     * Date bounds come back as strings from DateUtils. The range runs from the first day of the
     * chosen month to today or to that month's last day.
     */
    private String startDate;
    private String endDate;

    @Override
    public int getLayout() {
        return R.layout.fragment_income_list;
    }

    @Override
    public void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mAdapter = new TradeChildAdapter(R.layout.item_trade);
        // Load-more is tied to mRv, and the adapter calls onLoadMoreRequested when the end of the
        // list comes into view.
        mAdapter.setOnLoadMoreListener(this, mRv);
        mRv.setHasFixedSize(true);
        mRv.setLayoutManager(layoutManager);
        mRv.setAdapter(mAdapter);

        // resetDate writes tvSelectTime, so it has to run after the views are bound. It sets the
        // range before any request uses it.
        resetDate(new Date());
    }

    @Override
    public void onResume() {
        // Every resume reloads page one, so coming back to the screen replaces any pages already
        // loaded.
        if (AccStateUtils.tradeEnable()) {
            getListData(startDate, endDate, true);
        }
        super.onResume();
    }

    private void getListData(String startTime, String endTime, boolean fresh) {
        // A load-more uses curPage as the last successful response left it.
        if (fresh) curPage = 1;
        // The merchant number is read from the "local_user_info" preferences under "mer_id".
        String merNo = SPUtils.getInstance("local_user_info").getString("mer_id");
        Map<String, String> params = new HashMap<>();
        params.put("merNo", merNo);
        params.put("pageSize", "10");
        params.put("pageIndex", curPage + "");
        params.put("startTime", startTime);
        params.put("orderType", "0");
        params.put("endTime", endTime);
        // The fragment is passed with the request, and onDestroyView cancels OkHttp calls tagged
        // with this fragment.
        NetData.newPost(TradeChildFragment.this, "https://gateway.example/pay/pay/pagedQueryTrade", params, new DataBack() {
            @Override
            public void onSuccess(String result) {
                TradeLogListResponse response = GsonUtils.fromJson(result, TradeLogListResponse.class);
                // totalMoney is divided by 100 to two decimals, e.g. "350000" gives 350000 / 100 =
                // 3500 in the header.
                tvTotalAmount.setText(MessageFormat.format("总收入 ¥ {0}", NumberFormatUtils.getDivFormat(Double.parseDouble(response.getTotalMoney()), 100d, 2)));
                if (fresh) mAdapter.setNewData(response.getOrderList());
                else mAdapter.addData(response.getOrderList());
                // A page shorter than pageSize ends load-more. A full page of 10 rows allows one
                // more request, even when it was the last page.
                if (response.getOrderList().size() < pageSize) mAdapter.loadMoreEnd();
                else mAdapter.loadMoreComplete();
                // Advancing only here means the next load-more asks for the page after the one
                // just shown.
                curPage++;
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed load-more can be tapped to try the same page again.
                if (!fresh) mAdapter.loadMoreFail();
                ToastUtils.showShort(code);
            }
        });
    }

    public static Fragment newInstance() {
        return new TradeChildFragment();
    }

    @Override
    public void onLoadMoreRequested() {
        getListData(startDate, endDate, false);
    }

    @OnClick(R.id.tv_select_time)
    void onClick(View view) {
        showTimePicker();
    }

    private void showTimePicker() {
        // The picker is built once and then reused. Its end date is the moment of building, which
        // keeps later dates out of reach.
        if (timePicker == null) {
            CustomTimePickerBuilder timePickerBuilder = new CustomTimePickerBuilder(getActivity());
            timePickerBuilder.setEndDate(Calendar.getInstance());
            timePickerBuilder.setOnTimeChooseListener(this);
            timePicker = new CustomTimePicker(timePickerBuilder);
        }
        timePicker.show();
    }

    @Override
    public void onTimeSelect(Date date) {
        resetDate(date);
        // A new month always reloads from page one, dropping rows from the previous range.
        getListData(startDate, endDate, true);
    }

    private void resetDate(Date date) {
        startDate = DateUtils.getFirstDayOfMonth(date);
        // For the current month, the range ends today and the label reads "this month". Other
        // months end on their last day and are labelled yyyy-MM.
        if (DateUtils.isCurrentMonth(date)) {
            endDate = DateUtils.getCurrentDate();
            tvSelectTime.setText("本月");
        } else {
            endDate = DateUtils.getLastDayOfMonth(date);
            tvSelectTime.setText(TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM")));
        }
    }

    @Override
    public void onDestroyView() {
        // Pending requests tagged with this fragment are cancelled before the bound views are
        // released.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroyView();
    }
}
