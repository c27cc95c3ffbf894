/*
 * Stores each gauge setting in a public field exactly as passed and draws nothing; setValue keeps
 * the value but ignores its animate flag.
 */
package com.weltenex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the platform's radial gauge: keeps what it is given and draws nothing.
 */
public class RadialGauge extends View {
    public int valueDecimals;
    public float minValue;
    public float maxValue;
    public float value;
    public String[] legendLabels;
    public String description;
    public String customCenterValue;
    public String centerLabel;

    public RadialGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValueDecimals(int valueDecimals) {
        this.valueDecimals = valueDecimals;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setValue(float value, boolean animate) {
        this.value = value;
    }

    public void setLegendLabels(String... legendLabels) {
        this.legendLabels = legendLabels;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomCenterValue(String customCenterValue) {
        this.customCenterValue = customCenterValue;
    }

    public void setCenterLabel(String centerLabel) {
        this.centerLabel = centerLabel;
    }
}
