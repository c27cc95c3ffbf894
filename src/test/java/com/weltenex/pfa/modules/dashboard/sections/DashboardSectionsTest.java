/*
 * Tests what each dashboard page shows and which screens its rows open, using the default order: 0
 * health, 1 diet, 2 motion, 3 smoking. Content is put into the app before startDashboard, so each
 * page is built from it. assertOpens checks each row by clicking it. The last tests cover the
 * click helper with a single parameter and the non-smoker health screen reached from the smoking
 * page.
 */
package com.weltenex.pfa.modules.dashboard.sections;

import static com.weltenex.pfa.TestSupport.app;
import static com.weltenex.pfa.TestSupport.assertOpens;
import static com.weltenex.pfa.TestSupport.startDashboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobileidentity.tools.DateTools;
import com.weltenex.modules.dindag.BurnTableActivity;
import com.weltenex.modules.dindag.KvikkostActivity;
import com.weltenex.modules.dindag.kost.KostActivityLegacy;
import com.weltenex.modules.dindag.motion.MotionActivity;
import com.weltenex.modules.exercise.ExerciseGuideCategoryListActivity;
import com.weltenex.modules.recipes.RecipeListActivity;
import com.weltenex.modules.rygestop.NonSmokerActivity;
import com.weltenex.modules.rygestop.PaaVejActivity;
import com.weltenex.modules.rygestop.RygestopContent.SmokingStatus;
import com.weltenex.modules.rygestop.StatusActivity;
import com.weltenex.modules.tests.BodyAgeActivity;
import com.weltenex.modules.tests.SundhedstestActivity;
import com.weltenex.modules.tests.TestDigSelvListActivity;
import com.weltenex.modules.videos.VideoGroupListActivity;
import com.weltenex.autotracker.AutoTrackerModulesActivity;
import com.weltenex.pfa.R;
import com.weltenex.pfa.TestSupport;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.weltenex.ui.DashboardKvikkostGraph;
import com.weltenex.ui.DashboardSmokingGraph;
import com.weltenex.ui.RadialGauge;

import org.joda.time.Seconds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DashboardSectionsTest {
    private static final long DAY = 86400000L;
    /**
     * Taken when JUnit creates the instance, which it does for each test method, so each test
     * measures from its own start.
     */
    private final long now = System.currentTimeMillis();

    private static View page(DashboardActivity dashboard, int index) throws ReflectiveOperationException {
        return TestSupport.<DashboardSection>section(dashboard, index).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void healthPageOpensTheHealthTestsUnderAHeaderThatKeepsItsImageRatio() throws Exception {
        View page = page(startDashboard(), 0);
        assertOpens(SundhedstestActivity.class, page.findViewById(R.id.layoutSundhedstest));
        assertOpens(BodyAgeActivity.class, page.findViewById(R.id.layoutBodyAge));
        ImageView header = page.findViewById(R.id.imgHeaderBackground);
        assertTrue(header.getWidth() > 0);
        // The header height keeps a 44 to 64 ratio to the width, within one pixel: a width of 640
        // gives a height of 440.
        assertEquals(header.getWidth() * 44 / 64f, header.getLayoutParams().height, 1f);
    }

    @Test
    public void dietPageShowsTodaysWellbeingAndOpensTheDietScreens() throws Exception {
        app().content.din_dag.wellbeing.addValue(3, 2, now);
        View page = page(startDashboard(), 1);
        DashboardKvikkostGraph graph = page.findViewById(R.id.kvikkostGraph);
        // Today's wellbeing entry reaches the graph as a map from its first argument to its
        // second.
        assertEquals(Collections.singletonMap(3, 2), graph.values);
        // The graph holds the profile's own day details object, not a copy.
        assertSame(app().profileManager.getCurrentLoginProfile().getMyDayDetails(), graph.myDayDetails);
        assertOpens(KvikkostActivity.class, page.findViewById(R.id.layoutKvikkost));
        assertOpens(KostActivityLegacy.class, page.findViewById(R.id.layoutIndtast));
        assertOpens(RecipeListActivity.class, page.findViewById(R.id.layoutRecipes));
        // The video row passes the video type as the long 1.
        assertEquals(1L, assertOpens(VideoGroupListActivity.class, page.findViewById(R.id.layoutMadbio)).getExtras().get("videoTypeId"));
    }

    @Test
    public void motionPageShowsTodaysBlocksTowardTheGoalAndOpensTheMotionScreens() throws Exception {
        app().content.din_dag.exercise.addBlocks(3.5f, now);
        View page = page(startDashboard(), 2);
        RadialGauge gauge = page.findViewById(R.id.gaugeMotionToday);
        assertEquals(3.5f, gauge.value, 0f);
        // 3.5 blocks under a goal of 5 leave the gauge scale at the goal.
        assertEquals(5f, gauge.maxValue, 0f);
        assertEquals("Du har ikke nået dagens mål endnu", text(page, R.id.txtGoalText));
        assertOpens(MotionActivity.class, page.findViewById(R.id.layoutIndtast));
        assertOpens(AutoTrackerModulesActivity.class, page.findViewById(R.id.layoutAutoTracker));
        assertOpens(BurnTableActivity.class, page.findViewById(R.id.layoutBurntable));
        assertOpens(ExerciseGuideCategoryListActivity.class, page.findViewById(R.id.layoutExercises));
        assertOpens(TestDigSelvListActivity.class, page.findViewById(R.id.layoutTests));
    }

    @Test
    public void motionGaugeGrowsWithBlocksPastTheGoal() throws Exception {
        app().content.din_dag.exercise.addBlocks(7.5f, now);
        View page = page(startDashboard(), 2);
        RadialGauge gauge = page.findViewById(R.id.gaugeMotionToday);
        // Above the goal the scale grows to the value, so 7.5 blocks fill the gauge.
        assertEquals(7.5f, gauge.maxValue, 0f);
        assertEquals(7.5f, gauge.value, 0f);
        assertEquals("Flot! Du har nået dagens mål", text(page, R.id.txtGoalText));
    }

    @Test
    public void smokingPageShowsTheHealthBenefitAfterTheQuitDayAndOpensTheSmokingScreens() throws Exception {
        // Status 2 with a quit day three days ago is the smoke-free case: the gauge and text show,
        // while the graph, legend and enter row are hidden.
        app().content.rygestop.smokingStatus = new SmokingStatus(2, now - 3 * DAY);
        DashboardActivity dashboard = startDashboard();
        View page = page(dashboard, 3);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutGauge).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.layoutText).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layoutGraph).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.cigs_legend).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.layoutIndtast).getVisibility());
        RadialGauge gauge = page.findViewById(R.id.gaugeRygestop);
        // Counts the seconds from Copenhagen midnight on the quit day until now; the 5 second
        // tolerance covers the time the test takes to run.
        long smokeFree = Seconds.secondsBetween(DateTools.midnightMillisCopenhagen(now - 3 * DAY), DateTools.nowCopenhagen()).getSeconds();
        assertEquals(smokeFree, gauge.value, 5f);
        // The gauge's scale is ninety days in seconds, 7 776 000.
        assertEquals(90 * 86400f, gauge.maxValue, 0f);
        // The centre shows whole days, 3, with "dage" under it.
        assertEquals("3", gauge.customCenterValue);
        assertEquals("dage", gauge.centerLabel);
        assertEquals("røgfri", gauge.description);
        assertEquals("Bedre kondition", text(page, R.id.txtRightTitle));
        assertEquals("Blodomløbet er bedre, og lungerne arbejder op til en tiendedel bedre.", text(page, R.id.txtRightSubtitle));
        assertOpens(PaaVejActivity.class, page.findViewById(R.id.layoutIndtast));
        assertOpens(StatusActivity.class, page.findViewById(R.id.layoutSettings));
        // Only the health row passes the boolean flag; the savings row opens the same screen with
        // no extras.
        assertEquals(true, assertOpens(NonSmokerActivity.class, page.findViewById(R.id.layoutHealth)).getExtras().get("flippity-floppity-floo"));
        assertNull(assertOpens(NonSmokerActivity.class, page.findViewById(R.id.layoutSavings)).getExtras());

        // A missing quit day resets the existing gauge to zero on refresh, so refresh updates the
        // views built earlier rather than building new ones.
        app().content.rygestop.smokingStatus = new SmokingStatus(2, null);
        TestSupport.<DashboardSection>section(dashboard, 3).refresh();
        assertEquals(0f, gauge.value, 0f);
    }

    @Test
    public void smokingGraphSubtitleFollowsTheStatusAndQuitDayAndANullStatusChangesNothing() throws Exception {
        app().content.din_dag.wellbeing.addValue(11, 12, now);
        DashboardActivity dashboard = startDashboard();
        RygestopDashboardSection section = TestSupport.section(dashboard, 3);
        View page = section.getView();
        // All four cases show the graph and the enter row and hide the gauge and health row, and
        // only the subtitle differs; status 1 with a future quit day prints that day's Copenhagen
        // midnight as dd.MM.yy.
        Object[][] cases = {
                {0, null, "Du har endnu ikke besluttet dig"},
                {1, now + 3 * DAY, "Du skærer ned og stopper den " + DateTools.midnightMillisCopenhagen(now + 3 * DAY).toString("dd.MM.yy")},
                {1, now - 3 * DAY, "Din stopdag er passeret"},
                {2, now + 3 * DAY, "Du har valgt en stopdag"},
        };
        for (Object[] c : cases) {
            app().content.rygestop.smokingStatus = new SmokingStatus((Integer) c[0], (Long) c[1]);
            section.refresh();
            assertEquals(c[2], text(page, R.id.txtLabelGraph));
            assertEquals(View.VISIBLE, page.findViewById(R.id.layoutGraph).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.layoutGauge).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.layoutHealth).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.layoutIndtast).getVisibility());
        }
        // The second argument of the wellbeing entry added at the start becomes the smoking
        // graph's first value.
        assertEquals(12, ((DashboardSmokingGraph) page.findViewById(R.id.smokingGraph)).values[0]);

        // A null status leaves the subtitle from the last case unchanged and does not fail.
        app().content.rygestop.smokingStatus = null;
        section.refresh();
        assertEquals("Du har valgt en stopdag", text(page, R.id.txtLabelGraph));
    }

    @Test
    public void aSingleClickParameterSendsNoBundle() {
        DashboardActivity dashboard = startDashboard();
        View view = new View(dashboard);
        // With one trailing argument and no value after it, the started intent carries no extras
        // at all.
        new SundhedDashboardSection(dashboard).setOnClickStartActivity(view, PaaVejActivity.class, "flippity-floppity-floo");
        assertNull(assertOpens(PaaVejActivity.class, view).getExtras());
    }

    @Test
    public void nonSmokerHealthScreenShowsTheCurrentBenefitAndTheTimeSmokeFree() throws Exception {
        app().content.rygestop.smokingStatus = new SmokingStatus(2, now - 3 * DAY);
        // The health row's intent is handed to the screen it opened, as the app itself would hand
        // it.
        Intent health = assertOpens(NonSmokerActivity.class, page(startDashboard(), 3).findViewById(R.id.layoutHealth));
        View screen = Robolectric.buildActivity(NonSmokerActivity.class, health).setup().get().findViewById(android.R.id.content);
        // The fragment joins value and unit, so three smoke-free days read "3 dage".
        assertEquals("3 dage", text(screen, R.id.txtTime));
        assertEquals("Bedre kondition", text(screen, R.id.txtTitle));
        assertEquals("Blodomløbet er bedre, og lungerne arbejder op til en tiendedel bedre.", text(screen, R.id.txtText));
    }
}
