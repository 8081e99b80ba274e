/*
 * Lays out chart columns side by side. Each added model gets a new column whose width is the
 * screen width divided by maxCount, at full height. The column is also kept in a list so that
 * refresh can re-apply each column's model after its fields change.
 */
package com.teldatec.easylib.widget.chart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.teldatec.easylib.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class TeldaTecChartContainer extends LinearLayout {

    private List<TeldaTecChartCols> teldaTecChartColsArrayList = new ArrayList<>();
    /**
     * Read only when a column is added, so setMaxCount affects only columns added after it is
     * called.
     */
    private int maxCount = 5;

    public TeldaTecChartContainer(Context context) {
        super(context);
        init();
    }

    public TeldaTecChartContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeldaTecChartContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){

    }

    public void addChartModel(ChartModel chartModel) {
        TeldaTecChartCols cols = new TeldaTecChartCols(getContext());
        cols.setChartData(chartModel);
        // On a 1080 px screen with maxCount 5, each column is 216 px wide. More than maxCount
        // columns run past the screen width, and a maxCount of 0 throws ArithmeticException.
        addView(cols, new LayoutParams(ScreenUtils.getScreenWidth(getContext()) / maxCount, ViewGroup.LayoutParams.MATCH_PARENT));
        teldaTecChartColsArrayList.add(cols);
    }

    /**
     * Adds the models in list order, one column each.
     */
    public void addChartModels(List<ChartModel> models) {
        for(ChartModel chartModel : models) {
            addChartModel(chartModel);
        }
    }

    public void refresh() {
        for(int i = 0; i < teldaTecChartColsArrayList.size(); i ++) {
            TeldaTecChartCols teldaTecChartCols = teldaTecChartColsArrayList.get(i);
            teldaTecChartCols.refresh();
        }
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }
}
