/*
 * Checks the trade screens against orders placed for one merchant. These are the business tab's
 * totals and charts, the monthly income list, the paged trade and income lists and the income
 * detail list. order() posts one order with an amount in fen, a channel code and a pay time.
 * rows() lays a RecyclerView out on a 1080 by 20000 pixel screen so its rows are bound as children
 * before they are read. Expected net amounts follow from a 0.38% fee taken per order and rounded
 * to the cent.
 */
package com.elrazo.hz.hm.trade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.elrazo.hz.hm.BackendTest;
import com.elrazo.hz.hm.R;
import com.elrazo.hz.hm.Ui;
import com.elrazo.hz.hm.home.AboutUsActivity;
import com.elrazo.hz.hm.home.HomeActivity;
import com.elrazo.hz.hm.home.TradeFragment;
import com.elrazo.hz.hm.jpush.OrderBean;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest extends BackendTest {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static void order(String merId, long fen, String channel, LocalDateTime paid) throws Exception {
        Map<String, String> o = new HashMap<>();
        o.put("merNo", merId);
        o.put("amount", String.valueOf(fen));
        o.put("channel", channel);
        o.put("payTime", paid.format(TIME));
        post("/standin/placeOrder", o, null);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The rows a list shows, laid out on a tall screen. */
    private static List<View> rows(RecyclerView rv) {
        // EXACTLY specs force the size, since the list only binds as many rows as its height can
        // show.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        Ui.idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void businessTabShowsTotalsChannelsAndMonths() throws Exception {
        String merId = trading("13800000051");
        LocalDateTime now = LocalDateTime.now();
        // Orders of 100.00 and 50.00 this month, 30.00 last month and 20.00 two months back make
        // 200.00 in all. Fees of 0.38 + 0.19 + 0.11 + 0.08 = 0.76 leave 199.24, and 200.00 over 4
        // orders gives 50.00 each.
        order(merId, 10000, "00", now);
        order(merId, 5000, "01", now);
        order(merId, 3000, "00", now.minusMonths(1));
        order(merId, 2000, "09", now.minusMonths(2));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Ui.click((View) Ui.text(home.findViewById(R.id.tabLayout), "经营").getParent());
        await(() -> "199.24".equals(text(home, R.id.tv_total_amount)));
        assertEquals("4", text(home, R.id.tv_number));
        assertEquals("50.00", text(home, R.id.tv_single));

        PieChart pie = home.findViewById(R.id.piechart);
        // This month's pie has one slice per channel used, two here, each worth its order count of
        // 1.
        PieDataSet slices = pie.getData().getDataSetByIndex(0);
        assertEquals(2, slices.getEntryCount());
        assertEquals("微信", slices.getEntryForIndex(0).getLabel());
        assertEquals(1f, slices.getEntryForIndex(1).getValue(), 0);
        assertEquals("共计\n2笔", pie.getCenterText().toString());
        assertEquals("云闪付 0笔", text(home, R.id.tv_ysf));
        // Switching to last month refills the same data set object, now with one slice for its
        // single order.
        Ui.click(home.findViewById(R.id.rb_last_month));
        assertEquals(1, slices.getEntryCount());
        assertEquals("微信 1笔", text(home, R.id.tv_wx));
        assertEquals("支付宝 0笔", text(home, R.id.tv_zfb));

        HorizontalBarChart bars = home.findViewById(R.id.barchart);
        BarDataSet months = (BarDataSet) bars.getData().getDataSetByIndex(0);
        assertEquals(3, months.getEntryCount());
        // The first bar is this month, stacked as income and fee: 150.00 less 0.38 + 0.19 gives
        // 149.43 and 0.57.
        assertArrayEquals(new float[] {149.43f, 0.57f}, months.getEntryForIndex(0).getYVals(), 0.001f);
        // The first x label is the current month number followed by 月.
        assertEquals(now.getMonthValue(), Integer.parseInt(
                bars.getXAxis().getValueFormatter().getFormattedValue(0).replace("月", "")));
        assertEquals("交易 200.00元", text(home, R.id.tv_all_trade));
        assertEquals("手续费 0.76元", text(home, R.id.tv_fee));
        assertEquals("收入 199.24元", text(home, R.id.tv_income));

        // A new order plus an OrderBean event makes the tab reload. The count becomes 5, while the
        // pie and channel labels stay on the last-month view chosen above.
        order(merId, 1000, "09", now);
        OrderBean paid = new OrderBean();
        EventBus.getDefault().post(paid);
        await(() -> "5".equals(text(home, R.id.tv_number)));
        assertEquals("云闪付 0笔", text(home, R.id.tv_ysf));
        assertEquals("共计\n1笔", pie.getCenterText().toString());

        Ui.click(home.findViewById(R.id.img_notice));
        assertEquals("数据为截止前一天的收款数据", text(Ui.dialogRoot(), R.id.tv_dialog_content));
        // The top card opens the monthly income list and the bar chart area opens the trade list.
        Ui.click(home.findViewById(R.id.cv_top));
        assertEquals(EveryMonthTradeListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Ui.click(home.findViewById(R.id.cl_barchart));
        assertEquals(TradeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthlyIncomeExpandsDaysAndLoadsMoreMonths() throws Exception {
        String merId = trading("13800000052");
        // Fixing the day to the 15th keeps the orders one and two days back inside the current
        // month.
        LocalDateTime now = LocalDateTime.now().withDayOfMonth(15);
        order(merId, 1000, "00", now.minusDays(1));
        order(merId, 2000, "00", now.minusDays(2));
        // One 10.00 order in each of the 25 previous months, so 26 months hold orders.
        for (int back = 1; back <= 25; back++) {
            order(merId, 1000, "00", now.minusMonths(back));
        }
        EveryMonthTradeListActivity a = Robolectric.buildActivity(EveryMonthTradeListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        await(() -> rv.getAdapter().getItemCount() > 1);
        // Each 10.00 order loses 0.04 and the 20.00 order loses 0.08. That gives 280.00 less (26 ×
        // 0.04 + 0.08) = 278.88 in total, and 30.00 less 0.12 = 29.88 for the current month.
        assertEquals("278.88", text(a, R.id.tv_total_income));
        List<View> rows = rows(rv);
        assertEquals(now.format(DateTimeFormatter.ofPattern("yyyy-MM")), text(rows.get(0), R.id.tv_date));
        assertEquals("收入 ￥29.88", text(rows.get(0), R.id.tv_amount));
        // Tapping a month expands its day rows below it; the first day row shows 10.00 less 0.04 =
        // 9.96.
        Ui.click(rows.get(0));
        rows = rows(rv);
        assertEquals("￥9.96", text(rows.get(1), R.id.tv_amount));
        // More months load in to give 26 months, the 2 expanded day rows and one further row;
        // tapping the month again collapses it to 27.
        await(() -> rv.getAdapter().getItemCount() == 2 + 26 + 1);
        Ui.click(rows(rv).get(0));
        assertEquals(26 + 1, rv.getAdapter().getItemCount());

        Ui.click(a.findViewById(R.id.img_notice));
        assertEquals("累计收入", text(Ui.dialogRoot(), R.id.tv_dialog_title));
    }

    @Test
    public void monthlyIncomeWithoutOrdersShowsTheEmptyView() throws Exception {
        trading("13800000053");
        EveryMonthTradeListActivity a = Robolectric.buildActivity(EveryMonthTradeListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // With no orders the total reads 0.00 and the list holds a single row with text in it.
        await(() -> "0.00".equals(text(a, R.id.tv_total_income)));
        List<View> rows = rows(rv);
        assertEquals(1, rows.size());
        assertTrue(Ui.find(rows.get(0), TextView.class).size() > 0);
    }

    @Test
    public void tradeDetailsPageTheMonthAndFollowTheMonthPicker() throws Exception {
        String merId = trading("13800000054");
        // Twelve 1.00 orders a minute apart early on the 1st, plus one 5.00 order in March 2019,
        // outside the current month.
        LocalDateTime now = LocalDateTime.now().withDayOfMonth(1).withHour(1);
        for (int i = 0; i < 12; i++) {
            order(merId, 100, "00", now.plusMinutes(i));
        }
        order(merId, 500, "01", LocalDateTime.of(2019, 3, 5, 10, 0));
        TradeActivity a = Robolectric.buildActivity(TradeActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.list_vp);
        View tabs = a.findViewById(R.id.list_commonTabLayout);
        // Clicking the second tab moves the pager to page 1; the test then goes back to page 0.
        Ui.click((View) Ui.text(tabs, "收入").getParent());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        Ui.idle();

        View trades = pager.getChildAt(0);
        // Pager children are picked by adapter type rather than position, so the trade page is the
        // child whose list has a TradeChildAdapter.
        for (int i = 0; i < pager.getChildCount(); i++) {
            trades = ((RecyclerView) pager.getChildAt(i).findViewById(R.id.layout_rv)).getAdapter() instanceof TradeChildAdapter
                    ? pager.getChildAt(i) : trades;
        }
        View page = trades;
        RecyclerView rv = page.findViewById(R.id.layout_rv);
        assertEquals("本月", text(page, R.id.tv_select_time));
        // The first load shows 11 items, and the total is the gross 12.00, since this page does
        // not deduct fees.
        await(() -> rv.getAdapter().getItemCount() == 11);
        assertEquals("总收入 ¥ 12.00", text(page, R.id.tv_income_total_amount));
        // Inside offline(...) the next page fails and the last row asks for a retry; clicking it
        // afterwards loads all 12 trades.
        offline(() -> await(() -> "加载失败，点击重试".equals(Ui.lastRow(rv))));
        Ui.click(rv.getChildAt(rv.getChildCount() - 1));
        rows(rv);
        await(() -> ((TradeChildAdapter) rv.getAdapter()).getData().size() == 12);

        Ui.click(page.findViewById(R.id.tv_select_time));
        // Picking 2019-03 in the wheel dialog relabels the selector and reloads the list with that
        // month's single order, gross 5.00.
        Ui.turnWheels(2019, 3);
        Ui.click(Ui.dialogRoot().findViewById(R.id.tv_finish));
        assertEquals("2019-03", text(page, R.id.tv_select_time));
        await(() -> ((TradeChildAdapter) rv.getAdapter()).getData().size() == 1);
        assertEquals("总收入 ¥ 5.00", text(page, R.id.tv_income_total_amount));
    }

    @Test
    public void incomeLogStopsOnceThePagesCoverTheTotal() throws Exception {
        String merId = trading("13800000055");
        // Ten 10.00 orders, which the income page shows net: 10 × 9.96 = 99.60.
        LocalDateTime now = LocalDateTime.now().withDayOfMonth(1).withHour(1);
        for (int i = 0; i < 10; i++) {
            order(merId, 1000, "00", now.plusMinutes(i));
        }
        TradeActivity a = Robolectric.buildActivity(TradeActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.list_vp);
        pager.setCurrentItem(1);
        Ui.idle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            page = ((RecyclerView) pager.getChildAt(i).findViewById(R.id.layout_rv)).getAdapter() instanceof IncomeAdapter
                    ? pager.getChildAt(i) : page;
        }
        RecyclerView rv = page.findViewById(R.id.layout_rv);
        IncomeAdapter adapter = (IncomeAdapter) rv.getAdapter();
        await(() -> adapter.getData().size() == 10);
        assertEquals("总收入 ¥99.60", text(page, R.id.tv_income_total_amount));
        // Load-more is still open after the first page even though all 10 are shown. The retried
        // next page then ends it, with the count unchanged.
        assertTrue(adapter.isLoadMoreEnable() && !adapter.isLoadMoreEnd());
        offline(() -> await(() -> "加载失败，点击重试".equals(Ui.lastRow(rv))));
        Ui.click(rv.getChildAt(rv.getChildCount() - 1));
        rows(rv);
        await(adapter::isLoadMoreEnd);
        assertEquals(10, adapter.getData().size());
    }

    @Test
    public void tradeTabsStayTwoWhenTheirViewIsRebuilt() throws Exception {
        trading("13800000056");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Fragment f = TradeFragment.newInstance();
        // Detaching and attaching rebuilds the fragment's view, and the tab layout must then still
        // hold two tabs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        host.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        assertEquals(2, ((ViewGroup) f.getView().findViewById(R.id.list_commonTabLayout)).getChildCount());
    }

    @Test
    public void incomeListDetailListsSixMonthsOfTenDays() {
        IncomeListDetailActivity a = Robolectric.buildActivity(IncomeListDetailActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // 66 rows make six months of one month row plus ten day rows each; tapping the first month
        // row collapses its ten days, leaving 56.
        assertEquals(66, rows(rv).size());
        Ui.click(rows(rv).get(0));
        assertEquals(56, rows(rv).size());
    }
}
