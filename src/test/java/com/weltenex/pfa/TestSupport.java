/*
 * Helpers the tests share. app() casts the Robolectric application, and startDashboard runs
 * DashboardActivity through setup and then drains the main looper. field and section read private
 * fields by reflection, and assertOpens clicks a view and checks which activity it started.
 */
package com.weltenex.pfa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.weltenex.WelteNexApplication;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** Starts the dashboard as the app does, and reads what a test checks. */
public final class TestSupport {
    public static WelteNexApplication app() {
        return (WelteNexApplication) RuntimeEnvironment.getApplication();
    }

    public static DashboardActivity startDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Runs the work that setup posted to the main looper, so the pages are built before a test
        // reads them.
        idle();
        return dashboard;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T section(DashboardActivity dashboard, int index) throws ReflectiveOperationException {
        return (T) TestSupport.<List<?>>field(dashboard, "sections").get(index);
    }

    /** Clicks the view, checks the screen it started and returns that intent. */
    public static Intent assertOpens(Class<?> screen, View view) {
        view.performClick();
        // Takes the intent off the started queue, so successive calls check successive clicks; if
        // no activity was started it is null and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches the runtime class only, not its superclasses, so a field
        // declared in a parent gives NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
