/*
 * Builds one chart column by inflating a layout that holds the bar view and a label view.
 * setChartData copies the model's color, value and max into the bar, redraws it and sets the
 * label. The model is kept by reference, so refresh re-applies its current field values.
 */
package com.teldatec.easylib.widget.chart;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.aguai.com.easylib.R;

public class TeldaTecChartCols extends FrameLayout {

    private DrawRoateView drawRoateView;
    private TextView bottomTv;
    private ChartModel chartData;
    public TeldaTecChartCols(@NonNull Context context) {
        super(context);
        init();
    }

    public TeldaTecChartCols(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TeldaTecChartCols(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Inflated without a parent, so the layout is attached by the addView call below.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.item_chart_item, null, false);
        drawRoateView = contentView.findViewById(R.id.drawRoateView);
        bottomTv = contentView.findViewById(R.id.bottomTextView);
        addView(contentView);
    }

    public void setChartData(ChartModel item){
        chartData = item;
        // Color.parseColor throws IllegalArgumentException if the color string cannot be parsed.
        drawRoateView.setColor(Color.parseColor(item.color));
        drawRoateView.setRoate(item.roate);
        drawRoateView.setMax(item.maxNum);
        drawRoateView.invalidate();
        // Appending "" turns a null label into the text "null".
        bottomTv.setText(item.lable + "");
    }

    public void refresh() {
        // refresh does nothing until setChartData has been called once.
        if(chartData != null){
            setChartData(chartData);
        }
    }
}
