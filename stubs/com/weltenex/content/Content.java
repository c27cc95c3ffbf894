package com.weltenex.content;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltenex.content.dindag.ExerciseContent;
import com.weltenex.content.dindag.WellbeingContent;
import com.weltenex.modules.rygestop.RygestopContent;

/**
 * Stand-in for the platform's content: the server's data held in memory, and the user's state on
 * the device in SharedPreferences.
 */
public class Content {
    public static class DinDag {
        public final WellbeingContent wellbeing = new WellbeingContent();
        public final ExerciseContent exercise = new ExerciseContent();
    }

    public final RygestopContent rygestop = new RygestopContent();
    public final DinDag din_dag = new DinDag();
    public final DashboardContent dashboard;
    private final SharedPreferences mPreferences;

    public Content(Context context) {
        mPreferences = context.getSharedPreferences("content", Context.MODE_PRIVATE);
        dashboard = new DashboardContent(mPreferences);
    }

    public boolean hasUserVisitedActivity(Class<?> activityClass) {
        return mPreferences.getBoolean("visited." + activityClass.getName(), false);
    }

    public void setActivityVisited(Class<?> activityClass) {
        mPreferences.edit().putBoolean("visited." + activityClass.getName(), true).apply();
    }
}
