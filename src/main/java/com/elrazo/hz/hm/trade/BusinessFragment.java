/*
 * Shows a merchant's payment summary on screen. On resume, and on every OrderBean event, it
 * re-fetches data, but only while trading is enabled. getData posts the merchant number, parses
 * the reply and then fills the header, the pie chart and the bar chart, in that order. The pie
 * chart shows order counts per payment channel for the month picked in the radio group: list index
 * 0 for the current month, index 1 otherwise. The bar chart stacks income and fee for each month.
 * Amounts arrive as whole cents and are divided by 100 for display.
 */
package com.elrazo.hz.hm.trade;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.reflect.TypeToken;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.base.fragment.BaseFragment;
import com.elrazo.hz.hm.data.DataBack;
import com.elrazo.hz.hm.data.NetData;
import com.elrazo.hz.hm.data.bean.MonthData;
import com.elrazo.hz.hm.data.bean.PaymentChanneBean;
import com.elrazo.hz.hm.data.response.PayChartResponse;
import com.elrazo.hz.hm.jpush.OrderBean;
import com.elrazo.hz.hm.utils.AccStateUtils;
import com.elrazo.hz.hm.utils.NumberFormatUtils;
import com.elrazo.hz.hm.widget.CustomBarValueFormatter;
import com.elrazo.hz.hm.widget.normal_dialog.NormalAlertDialog;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class BusinessFragment extends BaseFragment {

    /**
     * These fields stay package-visible because the ViewBinder assigns them in bind and clears
     * them in unbind.
     */
    @Bind(R.id.tv_total_amount)
    TextView tvAmount;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_single)
    TextView tvSingle;
    @Bind(R.id.piechart)
    PieChart mPieChart;
    @Bind(R.id.barchart)
    HorizontalBarChart mBarChart;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.tv_zfb)
    TextView tvZFB;
    @Bind(R.id.tv_ysf)
    TextView tvYSF;
    @Bind(R.id.tv_wx)
    TextView tvWX;
    @Bind(R.id.tv_all_trade)
    TextView tvAllTrade;
    @Bind(R.id.tv_fee)
    TextView tvFee;
    @Bind(R.id.tv_income)
    TextView tvIncome;
    /**
     * Built on the first tap of the notice icon and reused after that.
     */
    private NormalAlertDialog normalAlertDialog;

    /**
     * Sorts the month list in place by reversing it, so the caller's MonthData is changed. The
     * axis formatter below reads that same reversed list, which keeps each month label in line
     * with its bar.
     */
    private void setBarChartData(MonthData monthData) {
        LogUtils.json(monthData);
        Collections.reverse(monthData.getList());
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setTouchEnabled(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawValueAboveBar(false);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setDrawValueAboveBar(true);
        final XAxis xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 puts axis labels only on whole x values. Those match the bar indices
        // that the formatter casts back to list positions.
        xAxis.setGranularity(1);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return monthData.getList().get((int) value).getDate() + "月";
            }
        });
        xAxis.setDrawLabels(true);

        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        // Starting the left axis at zero keeps bar lengths proportional even though the axis
        // itself is hidden.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(false);
        rightAxis.setEnabled(false);
        mBarChart.setFitBars(true);
        mBarChart.animateY(2500);
        mBarChart.getLegend().setEnabled(false);


        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (int i = 0; i < monthData.getList().size(); i++) {
            // Each bar i stacks [income, fee] in yuan, rounded half-up to two places. For example,
            // income 12345 becomes 12345/100f = 123.45 and fee 37 becomes 0.37. The float cast
            // happens before the division, so fractions are kept.
            yVals1.add(new BarEntry(i, new float[]{new BigDecimal((float) monthData.getList().get(i).getIncome() / 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue(), new BigDecimal((float) monthData.getList().get(i).getFee() / 100).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()}));
        }
        BarDataSet set1;
        set1 = new BarDataSet(yVals1, "DataSet 1");
        // The two colours apply to the stack segments in order: the first to income, the second to
        // fee.
        set1.setColors(new int[]{Color.parseColor("#FF66ACFF"), Color.parseColor("#FFB9D9FF")});
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        BarData data = new BarData(dataSets);
        data.setBarWidth(0.4f);
        data.setValueTextSize(10f);
        data.setValueFormatter(new CustomBarValueFormatter(false, "", 2));
        mBarChart.setData(data);
        mBarChart.invalidate();
        // The three-month totals also arrive in cents and are shown divided by 100 with two
        // decimals.
        tvAllTrade.setText(MessageFormat.format("交易 {0}元", NumberFormatUtils.getDivFormat(monthData.getThreeMonthTotalTransactionMoney(), 100d, 2)));
        tvFee.setText(MessageFormat.format("手续费 {0}元", NumberFormatUtils.getDivFormat(monthData.getThreeMonthTotalFee(), 100d, 2)));
        tvIncome.setText(MessageFormat.format("收入 {0}元", NumberFormatUtils.getDivFormat(monthData.getThreeMonthTotalIncomMoney(), 100d, 2)));
    }

    /**
     * Reads list.get(0) and list.get(1), so the list needs at least two entries. Index 0 is the
     * current month and index 1 is the other option.
     */
    private void setPieChartData(List<PaymentChanneBean> list) {
        // The checked option picks the month shown, as in the listener below.
        int shown = rg.getCheckedRadioButtonId() == R.id.rb_current_month ? 0 : 1;
        tvZFB.setText(MessageFormat.format("支付宝 {0}笔", list.get(shown).getAlipayOrderNum()));
        tvWX.setText(MessageFormat.format("微信 {0}笔", list.get(shown).getWeChatOrderNum()));
        tvYSF.setText(MessageFormat.format("云闪付 {0}笔", list.get(shown).getYunShanFuOrderNum()));
        // The centre text totals all three channels. Counts of 3, 5 and 2 give "共计\n10笔". The
        // helper greys the three-character prefix and enlarges the number.
        mPieChart.setCenterText(generateCenterSpannableText(MessageFormat.format("共计\n{0}笔", list.get(shown).getAlipayOrderNum() + list.get(shown).getWeChatOrderNum() + list.get(shown).getYunShanFuOrderNum())));
        mPieChart.setTouchEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setNoDataText("暂无数据");
        // With percent values on, the PercentFormatter set on the data shows each slice as its
        // share of the month's total.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        mPieChart.setEntryLabelColor(Color.WHITE);
        mPieChart.setEntryLabelTextSize(12f);
        mPieChart.setExtraOffsets(5, 10, 10, 5);

        // This listener is replaced on every call and captures this response's list. When the
        // choice changes, it rebuilds the entries and swaps them into the existing data set, so
        // the styling set up below is kept.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            List<PieEntry> yVals1 = new ArrayList<>();
            ArrayList<Integer> colorArray = new ArrayList<>();
            if (checkedId == R.id.rb_current_month) {
                mPieChart.setCenterText(generateCenterSpannableText(MessageFormat.format("共计\n{0}笔", list.get(0).getAlipayOrderNum() + list.get(0).getWeChatOrderNum() + list.get(0).getYunShanFuOrderNum())));
                // A channel with zero orders gets no slice. Its colour is added only alongside its
                // entry, so entry i always pairs with colour i, in the order WeChat, Alipay,
                // YunShanFu.
                if (list.get(0).getWeChatOrderNum() != 0) {
                    yVals1.add(new PieEntry(list.get(0).getWeChatOrderNum(), "微信"));
                    colorArray.add(Color.parseColor("#7FBA57"));
                }
                if (list.get(0).getAlipayOrderNum() != 0) {
                    yVals1.add(new PieEntry(list.get(0).getAlipayOrderNum(), "支付宝"));
                    colorArray.add(Color.parseColor("#66ACFF"));
                }
                if (list.get(0).getYunShanFuOrderNum() != 0) {
                    yVals1.add(new PieEntry(list.get(0).getYunShanFuOrderNum(), "云闪付"));
                    colorArray.add(Color.parseColor("#F66C57"));
                }
                // The chart has data only after the first fill at the end of this method. Before
                // that, a change of choice updates the texts and centre label but not the slices.
                if (mPieChart.getData() != null && mPieChart.getData().getDataSetCount() > 0) {
                    PieDataSet set1 = (PieDataSet) mPieChart.getData().getDataSetByIndex(0);
                    set1.setValues(yVals1);
                    set1.setColors(colorArray);
                    mPieChart.getData().notifyDataChanged();
                    mPieChart.notifyDataSetChanged();
                }
                tvZFB.setText(MessageFormat.format("支付宝 {0}笔", list.get(0).getAlipayOrderNum()));
                tvWX.setText(MessageFormat.format("微信 {0}笔", list.get(0).getWeChatOrderNum()));
                tvYSF.setText(MessageFormat.format("云闪付 {0}笔", list.get(0).getYunShanFuOrderNum()));
            } else {
                mPieChart.setCenterText(generateCenterSpannableText(MessageFormat.format("共计\n{0}笔", list.get(1).getAlipayOrderNum() + list.get(1).getWeChatOrderNum() + list.get(1).getYunShanFuOrderNum())));
                if (list.get(1).getWeChatOrderNum() != 0) {
                    yVals1.add(new PieEntry(list.get(1).getWeChatOrderNum(), "微信"));
                    colorArray.add(Color.parseColor("#7FBA57"));
                }
                if (list.get(1).getAlipayOrderNum() != 0) {
                    yVals1.add(new PieEntry(list.get(1).getAlipayOrderNum(), "支付宝"));
                    colorArray.add(Color.parseColor("#66ACFF"));
                }
                if (list.get(1).getYunShanFuOrderNum() != 0) {
                    yVals1.add(new PieEntry(list.get(1).getYunShanFuOrderNum(), "云闪付"));
                    colorArray.add(Color.parseColor("#F66C57"));
                }
                if (mPieChart.getData() != null && mPieChart.getData().getDataSetCount() > 0) {
                    PieDataSet set1 = (PieDataSet) mPieChart.getData().getDataSetByIndex(0);
                    set1.setValues(yVals1);
                    set1.setColors(colorArray);
                    mPieChart.getData().notifyDataChanged();
                    mPieChart.notifyDataSetChanged();
                }
                tvZFB.setText(MessageFormat.format("支付宝 {0}笔", list.get(1).getAlipayOrderNum()));
                tvWX.setText(MessageFormat.format("微信 {0}笔", list.get(1).getWeChatOrderNum()));
                tvYSF.setText(MessageFormat.format("云闪付 {0}笔", list.get(1).getYunShanFuOrderNum()));
            }
            mPieChart.invalidate();
        });
        // The first fill uses the checked option's month too.
        List<PieEntry> yVals1 = new ArrayList<>();
        ArrayList<Integer> colorArray = new ArrayList<>();
        if (list.get(shown).getWeChatOrderNum() != 0) {
            yVals1.add(new PieEntry(list.get(shown).getWeChatOrderNum(), "微信"));
            colorArray.add(Color.parseColor("#7FBA57"));
        }
        if (list.get(shown).getAlipayOrderNum() != 0) {
            yVals1.add(new PieEntry(list.get(shown).getAlipayOrderNum(), "支付宝"));
            colorArray.add(Color.parseColor("#66ACFF"));
        }
        if (list.get(shown).getYunShanFuOrderNum() != 0) {
            yVals1.add(new PieEntry(list.get(shown).getYunShanFuOrderNum(), "云闪付"));
            colorArray.add(Color.parseColor("#F66C57"));
        }
        // Values sit outside their slices, and each pointer line takes its slice's colour. The
        // empty label keeps the legend entries to the per-slice names.
        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setColors(colorArray);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setSliceSpace(1f);
        dataSet.setUsingSliceColorAsValueLineColor(true);
        dataSet.setValueLinePart2Length(0.5f);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter(mPieChart));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);
        mPieChart.setData(data);
        mPieChart.invalidate();
    }

    /**
     * The merchant number comes from the "mer_id" entry of the "local_user_info" preferences.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("merNo", SPUtils.getInstance("local_user_info").getString("mer_id"));
        NetData.newPost(this,
                "https://pay.example/pay/payInquire/showPayMenu", params,
                new DataBack() {

                    @Override
                    public void onSuccess(String data) {
                        LogUtils.d(data);
                        // The TypeToken keeps both generic parameters, so Gson builds MonthData
                        // and PaymentChanneBean objects rather than plain maps.
                        PayChartResponse<MonthData, PaymentChanneBean> callResponse = GsonUtils.fromJson(data, new TypeToken<PayChartResponse<MonthData, PaymentChanneBean>>() {
                        }.getType());
                        // These calls run in sequence, so an exception in the header or pie step
                        // also skips the bar chart.
                        setHeader(callResponse);
                        setPieChartData(callResponse.getPaymentChannelList());
                        setBarChartData(callResponse.getMonthData());
                    }

                    @Override
                    public void onFailure(String msg, String code) {
                        // On failure only the server message is shown. The charts keep whatever
                        // they showed before.
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void setHeader(PayChartResponse<MonthData, PaymentChanneBean> netData) {
        // Income and average are cents shown with two decimals. The order count is shown as
        // received.
        tvAmount.setText(MessageFormat.format("{0}", NumberFormatUtils.getDivFormat(netData.getTotalIncome(), 100d, 2)));
        tvNumber.setText(MessageFormat.format("{0}", netData.getTotalOrderNum()));
        tvSingle.setText(MessageFormat.format("{0}", NumberFormatUtils.getDivFormat(netData.getAverageMoney(), 100d, 2)));
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_business;
    }

    @Override
    public void initViews(View v) {
        // Registration here is paired with unregistering in onDestroyView. EventBus rejects a
        // second registration of the same subscriber, so the two must stay matched.
        EventBus.getDefault().register(this);
        mBarChart.setNoDataText("暂无数据");
        mBarChart.setNoDataTextColor(Color.BLACK);
        mPieChart.setNoDataText("暂无数据");
        mPieChart.setNoDataTextColor(Color.BLACK);
    }

    @Override
    public void onResume() {
        // The fetch happens on every resume so the figures stay current. Without trading enabled,
        // the charts keep their no-data text or their last data.
        if (AccStateUtils.tradeEnable()) {
            getData();
        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public static Fragment newInstance() {
        return new BusinessFragment();
    }

    @OnClick({R.id.cv_top, R.id.cl_barchart, R.id.img_notice})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_top:
                startActivity(new Intent(mContext, EveryMonthTradeListActivity.class));
                break;
            case R.id.cl_barchart:
                startActivity(new Intent(mContext, TradeActivity.class));
                break;
            case R.id.img_notice:
                showNotice();
                break;
            default:
                break;
        }
    }

    private void showNotice() {
        if (normalAlertDialog == null) {
            normalAlertDialog = new NormalAlertDialog.Builder(mContext)
                    .setSingleMode(true)
                    .setTitleVisible(true)
                    .setTitleText("收款分析")
                    .setContentText("数据为截止前一天的收款数据")
                    .setSingleButtonText("确定")
                    .setSingleButtonTextColor(R.color.blue)
                    .setSingleClickListener((dialog, v) -> dialog.dismiss())
                    .build();
        }
        normalAlertDialog.show();
    }

    /**
     * Styles the first three characters in grey at normal size and the rest in black at 1.2 times.
     * The string must be at least three characters long, or setSpan throws. Every caller passes a
     * "共计\n" prefix.
     */
    private SpannableString generateCenterSpannableText(String center) {
        SpannableString s = new SpannableString(center);
        s.setSpan(new RelativeSizeSpan(1f), 0, 3, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 3, 0);
        s.setSpan(new RelativeSizeSpan(1.2f), 3, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 3, s.length(), 0);
        return s;
    }

    /**
     * Delivered on the main thread because getData's callbacks end up updating views. The event's
     * contents are ignored, and each event just triggers a fresh fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChanged(@Nullable OrderBean orderBean) {
        if (AccStateUtils.tradeEnable()) {
            getData();
        }
    }

}
