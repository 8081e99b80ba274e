/*
 * Drives the library's Android views and helpers under Robolectric: a web page screen opened with
 * a URL extra, state views that keep one selection inside a container, a chart built from models,
 * a builder-made popup menu, and app info lookups. Each test uses a freshly set-up plain Activity
 * as its context. Several tests read or plant state through Robolectric shadows, such as the last
 * loaded URL, the latest popup window, package metadata and the running process list.
 */
package com.teldatec.easylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;
import cn.aguai.com.easylib.R;
import com.elrazo.hz.hm.Ui;
import com.teldatec.easylib.ui.WebViewActivity;
import com.teldatec.easylib.utils.AppInfo;
import com.teldatec.easylib.widget.chart.ChartModel;
import com.teldatec.easylib.widget.chart.TeldaTecChartContainer;
import com.teldatec.easylib.widget.popmenu.PopContainer;
import com.teldatec.easylib.widget.stateview.StateImageView;
import com.teldatec.easylib.widget.stateview.StateTextView;
import com.teldatec.easylib.widget.stateview.StateViewContainerLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own created, started and
     * resumed Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void webViewScreenLoadsItsUrlUnderItsTitle() {
        // The url extra is the page the screen loads, while the title it shows stays fixed.
        Intent intent = new Intent(activity, WebViewActivity.class).putExtra("url", "https://view.example/ad");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("活动详情", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals("https://view.example/ad", shadowOf((WebView) web.findViewById(R.id.mywebview)).getLastLoadedUrl());
    }

    /**
     * Builds the attributes a state view reads: whether it starts selected, and its text size in
     * pixels when selected and when not.
     */
    private AttributeSet stateAttributes(boolean selected) {
        return Robolectric.buildAttributeSet().addAttribute(R.attr.Selected, String.valueOf(selected))
                .addAttribute(R.attr.SelectedTextSize, "20px").addAttribute(R.attr.UnSelectedTextSize, "12px").build();
    }

    /**
     * At xxhdpi the density is 3, so the px sizes come back as given, while the 6 dp fallback
     * below becomes 18 px.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void stateViewsSelectOneAtATimeWithTheirTextSizes() {
        StateViewContainerLayout container = new StateViewContainerLayout(activity);
        StateTextView first = new StateTextView(activity, stateAttributes(true));
        StateTextView second = new StateTextView(activity, stateAttributes(false));
        StateImageView third = new StateImageView(activity, stateAttributes(false));
        assertTrue(first.isSelected());
        assertEquals(20f, first.getTextSize(), 0.01f);
        assertEquals(12f, second.getTextSize(), 0.01f);
        // Without size attributes the text size falls back to 6 dp, and the 0.51 tolerance allows
        // for rounding to a whole pixel.
        float fallback = 6 * activity.getResources().getDisplayMetrics().density;
        assertEquals(fallback, new StateTextView(activity, Robolectric.buildAttributeSet().build()).getTextSize(), 0.51f);
        StateTextView inCode = new StateTextView(activity);
        // A view built in code keeps the fallback size when it is deselected.
        inCode.setSelected(false);
        assertEquals(fallback, inCode.getTextSize(), 0.51f);
        container.addView(first);
        container.addView(second);
        container.addView(third);
        List<Integer> changes = new ArrayList<>();
        container.setOnSelChangeListener(changes::add);
        // The first report, index 0 for the view built selected, arrives only once the container
        // is measured.
        container.measure(0, 0);
        assertEquals(Collections.singletonList(0), changes);

        // A click selects that child, clears the others, reports its index and gives it the
        // selected text size.
        second.performClick();
        assertEquals(Arrays.asList(0, 1), changes);
        assertFalse(first.isSelected());
        assertTrue(second.isSelected());
        assertEquals(20f, second.getTextSize(), 0.01f);
        // Clicking the selected child again keeps it selected and reports nothing, as the list
        // checked below shows.
        second.performClick();
        assertTrue(second.isSelected());
        // Selecting by index works for the image child too, and it is reported like a click.
        container.select(2);
        assertEquals(2, container.getCurrentSelIndex());
        assertTrue(third.isSelected());
        assertFalse(second.isSelected());
        assertEquals(Arrays.asList(0, 1, 2), changes);
    }

    @Test
    public void chartContainerShowsAColumnPerModel() {
        TeldaTecChartContainer chart = new TeldaTecChartContainer(activity);
        chart.addChartModels(Arrays.asList(new ChartModel(35f, "#66ACFF", "一月"), new ChartModel(80f, "#F66C57", "二月")));
        assertEquals(2, chart.getChildCount());
        assertEquals("二月", ((TextView) chart.getChildAt(1).findViewById(R.id.bottomTextView)).getText().toString());
        // Each column is a fifth of the display width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 5, chart.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void popUpMenuRunsTheTappedItemAndDismissesWhereAsked() {
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);
        List<String> ran = new ArrayList<>();
        // Each item takes a label, whether a tap should dismiss the popup, and its own action.
        PopContainer menu = new PopContainer.PopupWindowBuilder(activity, anchor)
                .addItem("复制", true, v -> ran.add("复制"))
                .addItem("分享", false, v -> ran.add("分享"))
                .create();
        List<Integer> positions = new ArrayList<>();
        // The menu-wide listener gets the tapped item's position, and that item's own action runs
        // as well.
        menu.setAllItemOnClickListener((v, position) -> positions.add(position));
        menu.show();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Ui.text(popup.getContentView(), "分享");
        ((View) Ui.text(popup.getContentView(), "分享").getParent()).performClick();
        // The second item was built not to dismiss, so the popup still shows after its row is
        // tapped.
        assertTrue(popup.isShowing());
        ((View) Ui.text(popup.getContentView(), "复制").getParent()).performClick();
        // The first item dismisses, so tapping its row closes the popup.
        assertFalse(popup.isShowing());
        assertEquals(Arrays.asList("分享", "复制"), ran);
        assertEquals(Arrays.asList(1, 0), positions);
    }

    @Test
    public void appInfoDescribesTheRunningApp() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("1.2.0", AppInfo.getCurrentVersionName(app));
        assertEquals(9, AppInfo.getCurrentVersionCode(app));
        assertEquals("com.elrazo.hz.hm", AppInfo.getPackageName(app));
        assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), AppInfo.getAppName(app));
        Bundle meta = new Bundle();
        meta.putString("CHANNEL", "store");
        // The metadata is planted in the package info held by the shadow package manager, where
        // both lookups below read it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("store", AppInfo.getAppMetaData(app, "CHANNEL"));
        assertEquals("store", AppInfo.getChannelFromApk(app));
        assertFalse(AppInfo.isDebug(app));
        ActivityManager.RunningAppProcessInfo front = new ActivityManager.RunningAppProcessInfo();
        front.processName = app.getPackageName();
        front.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The foreground check passes once this package's process is listed at foreground
        // importance.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(front));
        assertTrue(AppInfo.isForeGround(app));
        // The name is looked up by pid, and the test's own JVM process has java in its name.
        assertTrue(AppInfo.getProcessName((int) ProcessHandle.current().pid()).contains("java"));
    }
}
