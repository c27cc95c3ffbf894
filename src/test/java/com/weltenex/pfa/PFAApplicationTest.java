/*
 * Checks the menu that ApplicationConfiguration builds, the visibility rules of the smoking
 * entries and how the app reacts to two system broadcasts. Menu entries are found by position, so
 * the top-level order asserted first also fixes the indices the other checks use.
 */
package com.weltenex.pfa;

import static com.weltenex.pfa.TestSupport.app;
import static com.weltenex.pfa.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.weltenex.config.ApplicationConfiguration;
import com.weltenex.config.menu.MFMenuItem;
import com.weltenex.config.menu.MFMenuItems;
import com.weltenex.modules.rygestop.RygestopContent.SmokingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PFAApplicationTest {
    /**
     * Milliseconds in a day: 24 × 60 × 60 × 1000 = 86 400 000.
     */
    private static final long DAY = 86400000L;

    /**
     * Reduces items to their ids so lists can be compared where entries have no named constant.
     */
    private static List<Integer> ids(List<MFMenuItem> items) {
        List<Integer> ids = new ArrayList<Integer>();
        for (MFMenuItem item : items) {
            ids.add(item.id);
        }
        return ids;
    }

    @Test
    public void menuHoldsItsEntriesInOrderWithTheirChildrenAndTypedBundles() {
        List<MFMenuItem> menu = ApplicationConfiguration.MENU;
        // By position, 2 is STATUS, 4 is 100000, 5 is 100400 and 8 is 100300; these are the
        // indices read below.
        assertEquals(Arrays.asList(MFMenuItems.SUMMARY.id, 999666, MFMenuItems.STATUS.id, MFMenuItems.SOCIAL.id, 100000, 100400,
                100100, 100200, 100300, MFMenuItems.MAILBOX.id, MFMenuItems.SETTINGS.id), ids(menu));
        assertEquals(Arrays.asList(MFMenuItems.STATUS_MY_STATUS, MFMenuItems.STATUS_GOALS, MFMenuItems.STATUS_REMINDERS,
                MFMenuItems.STATUS_WEIGHT_MEASUREMENTS, MFMenuItems.COMPETITION_LEGACY_TASK), menu.get(2).subItems);
        // These are the two entries the health dashboard page opens from its rows.
        assertEquals(Arrays.asList(MFMenuItems.TESTS_SUNDHEDSTEST, MFMenuItems.TESTS_BODYAGE), menu.get(4).subItems);
        assertEquals(Arrays.asList(100301, 100302, 100303, 100304), ids(menu.get(8).subItems));

        List<MFMenuItem> jobOgKrop = menu.get(5).subItems;
        // The literals are longs because a bundle keeps the type a value was put with; an Integer
        // 2829 would not equal the stored Long.
        assertEquals(2829L, jobOgKrop.get(0).bundle.get("category_id"));
        assertEquals(-357L, jobOgKrop.get(1).bundle.get("videoCategoryId"));
        assertEquals(true, jobOgKrop.get(1).bundle.get("autoplay_video"));
        assertEquals(2828L, jobOgKrop.get(2).bundle.get("category_id"));
        // The third smoking entry carries this boolean flag, and the dashboard's health row passes
        // it on too.
        assertEquals(true, menu.get(8).subItems.get(2).bundle.get("flippity-floppity-floo"));
    }

    @Test
    public void smokingEntriesShowByStatusAndQuitDay() {
        List<MFMenuItem> rygestop = ApplicationConfiguration.MENU.get(8).subItems;
        long now = System.currentTimeMillis();
        // status, quit day, then whether enter, health and savings show
        Object[][] cases = {
                {1, now - 3 * DAY, true, false, false},
                {2, now - 3 * DAY, false, true, true},
                {2, now + 3 * DAY, true, false, false},
        };
        // Each case sets the status first and then asks all three filtered entries again, so the
        // cases do not depend on one another's order.
        for (Object[] c : cases) {
            app().content.rygestop.smokingStatus = new SmokingStatus((Integer) c[0], (Long) c[1]);
            assertEquals(c[2], rygestop.get(0).visibilityFunction.isVisible(app()));
            assertEquals(c[3], rygestop.get(2).visibilityFunction.isVisible(app()));
            assertEquals(c[4], rygestop.get(3).visibilityFunction.isVisible(app()));
        }
        // The second smoking entry has no visibility function at all.
        assertNull(rygestop.get(1).visibilityFunction);
    }

    @Test
    public void dateChangeAsksForTheMenuToBeRebuilt() {
        app().sendBroadcast(new Intent(Intent.ACTION_DATE_CHANGED));
        // Runs the receiver queued on the main looper before the sent broadcasts are read.
        idle();
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        // The list also holds the test's own broadcast, so only the last one sent is checked.
        assertEquals("action.rebuild.menu", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void appUpdateSetsTheAutoTrackerUpAgain() {
        app().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        idle();
        // The reaction shows up as a log line under this tag that names the action.
        assertTrue(ShadowLog.getLogsForTag("WelteNex").toString().contains(Intent.ACTION_MY_PACKAGE_REPLACED));
    }
}
