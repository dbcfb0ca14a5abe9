// Stand-in for MPAndroidChart's BarChart (not served here): keeps its BarData and the grouping
// asked for, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends Chart<BarData> {
    private float[] grouping;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    /** Records the grouping {fromX, groupSpace, barSpace}; null until called. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        grouping = new float[] {fromX, groupSpace, barSpace};
        invalidate();
    }

    public float[] getGrouping() {
        return grouping;
    }
}
