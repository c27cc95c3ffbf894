package com.weltenex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the platform's cigarette graph: keeps what it is given and draws nothing.
 */
public class DashboardSmokingGraph extends View {
    public int[] values;
    public long[] valueTimestamps;

    public DashboardSmokingGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValues(int[] values, long[] valueTimestamps) {
        this.values = values;
        this.valueTimestamps = valueTimestamps;
    }
}
