/*
 * Plain data for one chart bar: its value, the maximum it is scaled against, a color string and
 * the label shown under the bar.
 */
package com.teldatec.easylib.widget.chart;

public class ChartModel {

    /**
     * 占比值
     */
    public double roate = 20;
    /**
     * 最大值，默认=100
     */
    public double maxNum = 100;
    /**
     * 颜色，如：#000000
     */
    public String color = "#000000";
    /**
     * 该条底部文字
     */
    public String lable = "";

    public ChartModel() {

    }

    /**
     * maxNum is not taken here, so it keeps its default of 100.
     */
    public ChartModel(float roate, String color, String lable) {
        this.roate = roate;
        this.color = color;
        this.lable = lable;
    }
}
