package com.weltenex.autotracker;

import com.weltenex.WelteNexApplication;

/**
 * Stand-in for the platform's auto-tracker application: adds the modules shown on the first
 * summary page, which the dashboard content falls back to.
 */
public class WelteNexAutoTrackerApplication extends WelteNexApplication {
    public static int[] frontpageModules;
}
