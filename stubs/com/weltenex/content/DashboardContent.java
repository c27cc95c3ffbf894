package com.weltenex.content;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltenex.autotracker.WelteNexAutoTrackerApplication;

/**
 * Stand-in for the platform's dashboard content: the page order the user saved, else the
 * application's frontpageModules.
 */
public class DashboardContent {
    private static final String ORDER_KEY = "dashboard.swipable_order";
    private final SharedPreferences mPreferences;

    DashboardContent(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public int[] getSwipableDashboardOrder() {
        String saved = mPreferences.getString(ORDER_KEY, null);
        if (saved == null) {
            return WelteNexAutoTrackerApplication.frontpageModules;
        }
        String[] parts = TextUtils.split(saved, ",");
        int[] order = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            order[i] = Integer.parseInt(parts[i]);
        }
        return order;
    }

    public void setSwipableDashboardOrder(int[] order) {
        StringBuilder saved = new StringBuilder();
        for (int value : order) {
            saved.append(saved.length() == 0 ? "" : ",").append(value);
        }
        mPreferences.edit().putString(ORDER_KEY, saved.toString()).apply();
    }
}
