package com.weltenex.config.menu;

import android.os.Bundle;

import com.weltenex.WelteNexApplication;
import com.weltenex.activities.base.MFActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's slide menu entry: an activity with its bundle, or a named group of
 * child entries, shown while its visibility function allows.
 */
public class MFMenuItem {
    public interface VisibilityFunction {
        boolean isVisible(WelteNexApplication application);
    }

    public final int id;
    public final int titleRes;
    public final Class<? extends MFActivity> activityClass;
    public final Bundle bundle;
    public final List<MFMenuItem> subItems = new ArrayList<MFMenuItem>();
    public VisibilityFunction visibilityFunction;

    private MFMenuItem(int id, int titleRes, Class<? extends MFActivity> activityClass, Bundle bundle) {
        this.id = id;
        this.titleRes = titleRes;
        this.activityClass = activityClass;
        this.bundle = bundle;
    }

    public static MFMenuItem FromActivity(int id, int titleRes, Class<? extends MFActivity> activityClass) {
        return FromActivity(id, titleRes, activityClass, null);
    }

    public static MFMenuItem FromActivity(int id, int titleRes, Class<? extends MFActivity> activityClass, Bundle bundle) {
        return new MFMenuItem(id, titleRes, activityClass, bundle);
    }

    public static MFMenuItem NameEntry(int id, int titleRes) {
        return new MFMenuItem(id, titleRes, null, null);
    }

    public MFMenuItem withVisibilityFunction(VisibilityFunction visibilityFunction) {
        this.visibilityFunction = visibilityFunction;
        return this;
    }
}
