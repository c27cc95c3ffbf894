/*
 * Starts the app as a launcher would and checks what start-up sets: the application class from the
 * manifest, static configuration and module choices, the declared permission, the launcher
 * activity and the dashboard's default page order. It then draws the dashboard window into a
 * bitmap and writes it as a PNG. Native graphics mode makes the drawing produce real pixels.
 */
package com.weltenex.pfa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.weltenex.WelteNexApplication;
import com.weltenex.autotracker.WelteNexAutoTrackerApplication;
import com.weltenex.config.ApplicationConfiguration;
import com.weltenex.login.LoginShinyActivity;
import com.weltenex.modules.dindag.kost.KostActivityLegacy;
import com.weltenex.modules.maal_og_status.MinStatusActivity;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.weltenex.pfa.modules.dashboard.sections.KostDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.MotionDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.RygestopDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.SundhedDashboardSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** The app as a user starts it: the application from the manifest, then its launcher screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startConfiguresTheAppAndOpensTheDashboard() throws Exception {
        // Robolectric creates the application class the manifest names, so this proves the
        // manifest points at PFAApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof PFAApplication);
        assertEquals("com.weltenex.pfa", ApplicationConfiguration.PACKAGE_NAME);
        assertEquals("https://api.vendor.example/plugins/client/json", ApplicationConfiguration.WEBSERVICE_URL.toString());
        assertEquals("fonts/GarageGothic-Bold.ttf", ApplicationConfiguration.get("app.font_bold_ttf"));
        assertSame(KostActivityLegacy.class, WelteNexApplication.DIET_ACTIVITY_CLASS);
        assertSame(LoginShinyActivity.class, WelteNexApplication.LOGIN_ACTIVITY_CLASS);
        // The arrays are compared element by element, so the order of the front page modules
        // matters as well as which modules they are.
        assertArrayEquals(new int[] {0, 6, 2, 1}, WelteNexAutoTrackerApplication.frontpageModules);
        // Neither of these two graph types may appear among the status screen's graphs.
        assertFalse(MinStatusActivity.GRAPH_TYPES.contains(MinStatusActivity.GraphType.KvikTast));
        assertFalse(MinStatusActivity.GRAPH_TYPES.contains(MinStatusActivity.GraphType.Wellbeing));

        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = packageManager.getPackageInfo("com.weltenex.pfa", PackageManager.GET_PERMISSIONS);
        // The permission the app declares itself must come first in its declared list and also be
        // among the permissions it requests.
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
        assertTrue(Arrays.asList(info.requestedPermissions).contains(Manifest.permission.C2D_MESSAGE));
        // The launcher intent resolves to the dashboard, so that is the first screen a user sees.
        assertEquals(DashboardActivity.class.getName(),
                packageManager.getLaunchIntentForPackage("com.weltenex.pfa").getComponent().getClassName());

        DashboardActivity dashboard = TestSupport.startDashboard();
        List<?> sections = TestSupport.field(dashboard, "sections");
        // With no saved setting the order is health, diet, motion, smoking; the page indices used
        // by the other tests follow this order.
        assertEquals(Arrays.asList(SundhedDashboardSection.class, KostDashboardSection.class,
                MotionDashboardSection.class, RygestopDashboardSection.class),
                Arrays.asList(sections.get(0).getClass(), sections.get(1).getClass(), sections.get(2).getClass(), sections.get(3).getClass()));

        View screen = dashboard.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException on a zero width or height, so the setup in
        // startDashboard must already have laid out the window.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/dashboard.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
