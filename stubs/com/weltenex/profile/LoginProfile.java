package com.weltenex.profile;

/**
 * Stand-in for the platform's signed-in profile: its my-day details, the daily targets that the
 * server would fill (none here).
 */
public class LoginProfile {
    public static class MyDayDetails {
    }

    private final MyDayDetails mMyDayDetails = new MyDayDetails();

    public MyDayDetails getMyDayDetails() {
        return mMyDayDetails;
    }
}
