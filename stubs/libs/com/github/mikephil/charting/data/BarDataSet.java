/*
 * Stand-in for the unserved MPAndroidChart library (com.github.mikephil.charting), a renderer:
 * it keeps the data and settings it is given and draws them plainly. Only the members this
 * project calls, written from its callers.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
