package com.weltenex.activities.base;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.weltenex.WelteNexApplication;

/**
 * Stand-in for the platform's activity base: the application at hand as app, and the screen's
 * name for statistics, logged on start (the analytics service is not rebuilt).
 */
public class MFActivity extends SherlockFragmentActivity {
    public WelteNexApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        app = (WelteNexApplication) getApplication();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        WelteNexApplication.LogDebug("Statistics: %s", getNameForStatistics());
    }

    public String getNameForStatistics() {
        return getClass().getSimpleName();
    }
}
