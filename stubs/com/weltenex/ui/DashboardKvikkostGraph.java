package com.weltenex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltenex.profile.LoginProfile;

import java.util.Map;

/**
 * Stand-in for the platform's kvikkost graph: keeps what it is given and draws nothing.
 */
public class DashboardKvikkostGraph extends View {
    public LoginProfile.MyDayDetails myDayDetails;
    public Map<Integer, Integer> values;

    public DashboardKvikkostGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyDayDetails(LoginProfile.MyDayDetails myDayDetails) {
        this.myDayDetails = myDayDetails;
    }

    public void setValues(Map<Integer, Integer> values) {
        this.values = values;
    }
}
