package com.weltenex.content.dindag;

import android.content.Context;

import com.mobileidentity.tools.DateTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's wellbeing content: the registered values (type, value, time) held
 * in memory, answered for today by type, or for one type this week.
 */
public class WellbeingContent {
    public interface GetTodaysWellbeingValuesCallback {
        void todaysWellbeingValuesRetrieved(Map<Integer, Integer> values);
    }

    public interface GetWellbeingValuesThisWeekCallback {
        void wellbeingValuesThisWeekRetrieved(long[] valueTimestamps, int[] values);
    }

    private final List<long[]> mEntries = new ArrayList<long[]>();

    public void addValue(int type, int value, long timestamp) {
        mEntries.add(new long[] {type, value, timestamp});
    }

    public void getTodaysWellbeingValues(Context context, GetTodaysWellbeingValuesCallback callback) {
        long startOfDay = DateTools.nowCopenhagen().withTimeAtStartOfDay().getMillis();
        Map<Integer, Integer> values = new HashMap<Integer, Integer>();
        for (long[] entry : mEntries) {
            if (entry[2] >= startOfDay) {
                values.put((int) entry[0], (int) entry[1]);
            }
        }
        callback.todaysWellbeingValuesRetrieved(values);
    }

    public void getWellbeingValuesThisWeek(Context context, int type, GetWellbeingValuesThisWeekCallback callback) {
        long startOfWeek = DateTools.nowCopenhagen().withDayOfWeek(1).withTimeAtStartOfDay().getMillis();
        List<long[]> week = new ArrayList<long[]>();
        for (long[] entry : mEntries) {
            if (entry[0] == type && entry[2] >= startOfWeek) {
                week.add(entry);
            }
        }
        long[] timestamps = new long[week.size()];
        int[] values = new int[week.size()];
        for (int i = 0; i < week.size(); i++) {
            values[i] = (int) week.get(i)[1];
            timestamps[i] = week.get(i)[2];
        }
        callback.wellbeingValuesThisWeekRetrieved(timestamps, values);
    }
}
