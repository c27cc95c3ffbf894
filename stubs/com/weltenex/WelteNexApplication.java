package com.weltenex;

import android.app.Application;
import android.util.Log;

import com.weltenex.activities.base.MFActivity;
import com.weltenex.content.Content;
import com.weltenex.profile.ProfileManager;

/**
 * Stand-in for the platform's application base class: the static activity choices, logging, and
 * the content and profile manager made in onCreate.
 */
public class WelteNexApplication extends Application {
    private static final String TAG = "WelteNex";

    public static Class<? extends MFActivity> DIET_ACTIVITY_CLASS;
    public static Class<? extends MFActivity> LOGIN_ACTIVITY_CLASS;

    public Content content;
    public ProfileManager profileManager;

    @Override
    public void onCreate() {
        super.onCreate();
        content = new Content(this);
        profileManager = new ProfileManager();
    }

    public static void LogError(Throwable e) {
        Log.e(TAG, e.toString(), e);
    }

    public static void LogDebug(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
