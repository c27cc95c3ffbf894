package com.weltenex.content.dindag;

import android.content.Context;

import com.mobileidentity.tools.DateTools;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's exercise content: the motion blocks earned (blocks, time) held in
 * memory, summed for today and this week against a goal of five blocks a day.
 */
public class ExerciseContent {
    public interface GetDashboardStatisticsCallback {
        void dashboardStatisticsRetrieved(float blocksEarnedToday, int blocksMaxToday, float blocksEarnedWeek, int blocksMaxWeek);
    }

    private static final int DAILY_GOAL_BLOCKS = 5;
    private final List<double[]> mEntries = new ArrayList<double[]>();

    public void addBlocks(float blocks, long timestamp) {
        mEntries.add(new double[] {blocks, timestamp});
    }

    public void getDashboardStatistics(Context context, GetDashboardStatisticsCallback callback) {
        DateTime now = DateTools.nowCopenhagen();
        long startOfDay = now.withTimeAtStartOfDay().getMillis();
        long startOfWeek = now.withDayOfWeek(1).withTimeAtStartOfDay().getMillis();
        float today = 0;
        float week = 0;
        for (double[] entry : mEntries) {
            if (entry[1] >= startOfWeek) {
                week += entry[0];
            }
            if (entry[1] >= startOfDay) {
                today += entry[0];
            }
        }
        callback.dashboardStatisticsRetrieved(today, DAILY_GOAL_BLOCKS, week, DAILY_GOAL_BLOCKS * 7);
    }
}
