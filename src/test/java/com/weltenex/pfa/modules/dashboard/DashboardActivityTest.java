/*
 * Tests DashboardActivity's pager of programme pages: how many pages it builds and which, that
 * resume refreshes them, their height and the scroll limit. It also covers the help overlay, the
 * back-button hint and the rebuild after the settings menu closes. Private fields are read by name
 * through TestSupport.field, so renaming them in the activity breaks these tests.
 */
package com.weltenex.pfa.modules.dashboard;

import static com.weltenex.pfa.TestSupport.app;
import static com.weltenex.pfa.TestSupport.field;
import static com.weltenex.pfa.TestSupport.idle;
import static com.weltenex.pfa.TestSupport.startDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.slidingmenu.lib.SlidingMenu;
import com.viewpagerindicator.CirclePageIndicator;
import com.weltenex.dashboard_swipe.SwipableDashboardSettingsFragment;
import com.weltenex.pfa.R;
import com.weltenex.pfa.TestSupport;
import com.weltenex.pfa.modules.dashboard.sections.DashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.MotionDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.RygestopDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.SundhedDashboardSection;
import com.weltenex.ui.RadialGauge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    @Test
    public void dashboardShowsOnePagePerProgrammeAndRefreshesThemOnResume() throws Exception {
        // The controller is kept so the test can pause and resume the same activity later.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        idle();
        ViewPager pager = field(dashboard, "mViewPager");
        CirclePageIndicator indicator = field(dashboard, "mViewPagerIndicator");
        assertEquals(4, pager.getAdapter().getCount());
        // The page indicator must share the pager's parent.
        assertSame(pager.getParent(), indicator.getParent());
        // On a first start the help overlay is already shown.
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentByTag("help-overlay"));
        assertEquals("Dashboard", dashboard.getNameForStatistics());

        // The two blocks are added after start, so they reach the motion gauge only through the
        // refresh that resume triggers.
        app().content.din_dag.exercise.addBlocks(2, System.currentTimeMillis());
        controller.pause().resume();
        idle();
        View motion = TestSupport.<DashboardSection>section(dashboard, 2).getView();
        assertEquals(2f, ((RadialGauge) motion.findViewById(R.id.gaugeMotionToday)).value, 0f);
    }

    @Test
    public void pagesFollowTheSavedOrderSkippingUnknownValuesAndRepeatingRepeatedOnes() throws Exception {
        // The value 9 matches no page and is dropped, while the repeated 2 gives a second motion
        // page of its own, so four values yield three pages.
        app().content.dashboard.setSwipableDashboardOrder(new int[] {2, 9, 0, 2});
        List<?> sections = field(startDashboard(), "sections");
        assertEquals(3, sections.size());
        assertTrue(sections.get(0) instanceof MotionDashboardSection);
        assertTrue(sections.get(1) instanceof SundhedDashboardSection);
        assertTrue(sections.get(2) instanceof MotionDashboardSection);
        assertNotSame(sections.get(0), sections.get(2));
    }

    @Test
    public void pagerIsAsTallAsTheTallestPageAndScrollingStopsAtTheEndOfTheCurrentPage() throws Exception {
        DashboardActivity dashboard = startDashboard();
        ViewPager pager = field(dashboard, "mViewPager");
        ScrollView scrollView = field(dashboard, "mOuterScrollView");
        // Visiting pages 2 and 3 lets the pager lay them out before their heights are compared.
        pager.setCurrentItem(2, false);
        idle();
        pager.setCurrentItem(3, false);
        idle();
        int tallest = 0;
        for (Object section : TestSupport.<List<?>>field(dashboard, "sections")) {
            tallest = Math.max(tallest, ((DashboardSection) section).getHeight());
        }
        assertEquals(TestSupport.<DashboardSection>section(dashboard, 3).getHeight(), tallest);
        // The pager takes the height of the tallest page, here the smoking page, so its last row
        // fits inside the pager.
        assertEquals(tallest, pager.getLayoutParams().height);
        View lastRow = TestSupport.<DashboardSection>section(dashboard, 3).getView().findViewById(R.id.layoutSavings);
        assertEquals(View.VISIBLE, lastRow.getVisibility());
        assertTrue(lastRow.getBottom() <= pager.getHeight());

        pager.setCurrentItem(2, false);
        scrollView.scrollTo(0, 10000);
        int motionHeight = TestSupport.<DashboardSection>section(dashboard, 2).getHeight();
        assertTrue(motionHeight > scrollView.getHeight() && motionHeight < tallest);
        // Scrolling stops at the end of the current page, not at the end of the taller pager: a
        // motion page 1200 high in a scroll view 800 high stops at 400.
        assertEquals(motionHeight - scrollView.getHeight(), scrollView.getScrollY());

        pager.setCurrentItem(0, false);
        scrollView.scrollTo(0, 10000);
        // The health page is no taller than the scroll view, so it cannot scroll at all.
        assertEquals(0, scrollView.getScrollY());
    }

    @Test
    public void helpOverlayShowsItselfOnTheFirstVisitOnlyAndOnRequest() throws Exception {
        // The first start uses up the first visit, so the second start shows no overlay.
        startDashboard();
        DashboardActivity dashboard = startDashboard();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("help-overlay"));

        // A click on the outer layout's third child opens the overlay.
        TestSupport.<RelativeLayout>field(dashboard, "mOuterLayout").getChildAt(2).performClick();
        idle();
        DialogFragment overlay = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("help-overlay");
        overlay.dismiss();
        idle();
        assertNull(dashboard.getSupportFragmentManager().findFragmentByTag("help-overlay"));

        // The menu's help item shows the overlay again after it was dismissed.
        shadowOf(dashboard).clickMenuItem(R.id.help);
        idle();
        assertNotNull(dashboard.getSupportFragmentManager().findFragmentByTag("help-overlay"));
    }

    @Test
    public void backPressedOnceShowsAHintTwiceLeavesAndLeavingTheScreenResetsIt() {
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity dashboard = controller.get();
        dashboard.onBackPressed();
        // The first press only shows this hint and keeps the activity open.
        assertEquals("Tryk tilbage igen for at gå ud af Min sundhed", ShadowToast.getTextOfLatestToast());
        assertFalse(dashboard.isFinishing());
        // Leaving and coming back clears the first press, so the next press again only shows the
        // hint.
        controller.pause().resume();
        dashboard.onBackPressed();
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        // Two presses in a row end the activity.
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void closingTheSettingsMenuRebuildsThePagesOnlyAfterAChange() throws Exception {
        DashboardActivity dashboard = startDashboard();
        // The same list object is read again after the menu closes, so the later checks pass only
        // if a rebuild refills this list in place.
        List<?> sections = field(dashboard, "sections");
        List<?> before = new ArrayList<Object>(sections);
        SlidingMenu menu = dashboard.getSlidingMenu();
        menu.showMenu();
        menu.showContent();
        // With no change saved, closing the menu keeps the pages as they were.
        assertEquals(before, sections);

        ((SwipableDashboardSettingsFragment) dashboard.getSupportFragmentManager().findFragmentById(menu.getId())).saveOrder(new int[] {1});
        // The order {1} saved above marks a change, so this close rebuilds the pager with a single
        // smoking page.
        menu.showMenu();
        menu.showContent();
        assertEquals(1, sections.size());
        assertTrue(sections.get(0) instanceof RygestopDashboardSection);
        assertEquals(1, TestSupport.<ViewPager>field(dashboard, "mViewPager").getAdapter().getCount());
        // The rebuild clears the shared change flag.
        assertFalse(SwipableDashboardSettingsFragment.hasChanged);
    }
}
