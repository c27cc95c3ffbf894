package com.weltenex.dashboard_swipe;

import android.support.v4.app.Fragment;

import com.weltenex.activities.base.MFActivity;

/**
 * Stand-in for the platform's dashboard settings menu: saving a new page order stores it and marks
 * it changed for the dashboard to rebuild.
 */
public class SwipableDashboardSettingsFragment extends Fragment {
    public interface Callbacks {
        void dashboardItemOrderChanged();
    }

    public static boolean hasChanged = false;

    public void saveOrder(int[] order) {
        ((MFActivity) getActivity()).app.content.dashboard.setSwipableDashboardOrder(order);
        hasChanged = true;
    }
}
