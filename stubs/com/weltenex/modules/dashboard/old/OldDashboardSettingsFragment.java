package com.weltenex.modules.dashboard.old;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the platform's older dashboard settings menu: only its callbacks are used.
 */
public class OldDashboardSettingsFragment extends Fragment {
    public interface Callbacks {
        void dashboardItemOrderChanged();
    }
}
