/*
 * Builds and fills the motion part of the dashboard. getRootView inflates the layout once, keeps
 * its views in a ViewHolder, sets up the radial gauge and links five tiles to the activities they
 * open. refresh asks the exercise content for dashboard statistics and passes this section as the
 * callback. dashboardStatisticsRetrieved then moves the gauge and sets the goal text. That
 * callback and onGlobalLayout both use mViewHolder, so getRootView must have run before either one
 * is reached.
 */
package com.weltenex.pfa.modules.dashboard.sections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltenex.autotracker.AutoTrackerModulesActivity;
import com.weltenex.content.dindag.ExerciseContent;
import com.weltenex.modules.dindag.BurnTableActivity;
import com.weltenex.modules.dindag.motion.MotionActivity;
import com.weltenex.modules.exercise.ExerciseGuideCategoryListActivity;
import com.weltenex.modules.tests.TestDigSelvListActivity;
import com.weltenex.pfa.R;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.weltenex.ui.MFImageView;
import com.weltenex.ui.MFTextView;
import com.weltenex.ui.RadialGauge;

public class MotionDashboardSection extends DashboardSection implements ExerciseContent.GetDashboardStatisticsCallback {

    /**
     * Daily goal in blocks. It is the smallest maximum the gauge ever gets, and also the threshold
     * at which the goal-reached text is shown.
     */
    private static final int DEFAULT_MAX_BONUS_BLOCKS = 5;
    /**
     * Stays null until the first getRootView call, which creates it.
     */
    private ViewHolder mViewHolder = null;

    public MotionDashboardSection(DashboardActivity activity) {
        super(activity);
    }

    @Override
    public View getRootView() {
        // Inflates only on the first call, so later calls return the same root view with its click
        // handlers already set.
        if (mViewHolder == null) {
            // Inflated with no parent and without attaching, which leaves the dashboard free to
            // add the returned root itself.
            mViewHolder = ViewHolder.create((LinearLayout) mLayoutInflater.inflate(R.layout.dashboard_section_motion, null, false));
            // Shows one decimal because the earned block count arrives as a float.
            mViewHolder.gaugeMotionToday.setValueDecimals(1);
            mViewHolder.gaugeMotionToday.setMinValue(0);
            // Starting maximum. Every statistics callback replaces it.
            mViewHolder.gaugeMotionToday.setMaxValue(DEFAULT_MAX_BONUS_BLOCKS);
            // Each tile starts its activity through the base class helper.
            setOnClickStartActivity(mViewHolder.layoutIndtast, MotionActivity.class);
            setOnClickStartActivity(mViewHolder.layoutAutoTracker, AutoTrackerModulesActivity.class);
            setOnClickStartActivity(mViewHolder.layoutBurntable, BurnTableActivity.class);
            setOnClickStartActivity(mViewHolder.layoutExercises, ExerciseGuideCategoryListActivity.class);
            setOnClickStartActivity(mViewHolder.layoutTests, TestDigSelvListActivity.class);
        }

        return mViewHolder.rootView;
    }

    @Override
    public void refresh() {
        mActivity.app.content.din_dag.exercise.getDashboardStatistics(mActivity, this);
    }

    /**
     * The gauge maximum is the goal or today's count, whichever is larger, so the gauge never
     * overflows. For example, 3.5 blocks leaves the maximum at 5 and fills 70%, while 7.2 blocks
     * raises the maximum to 7.2 and fills it completely. The text switches to goal-reached at 5.0
     * or more.
     */
    @Override
    public void dashboardStatisticsRetrieved(float blocksEarnedToday, int blocksMaxToday, float blocksEarnedWeek, int blocksMaxWeek) {
        // Update gauge
        float max = Math.max(blocksEarnedToday, DEFAULT_MAX_BONUS_BLOCKS);
        mViewHolder.gaugeMotionToday.setMaxValue(max);
        mViewHolder.gaugeMotionToday.setValue(blocksEarnedToday, true);

        // Goal reached or not text
        mViewHolder.txtGoalText.setText(blocksEarnedToday >= DEFAULT_MAX_BONUS_BLOCKS ?
                R.string.dashboard_motion_right_text_goal_reached :
                R.string.dashboard_motion_right_text_goal_not_reached);
    }

    /**
     * Fits the header background image again after each layout pass. It needs mViewHolder, so the
     * root view must already exist.
     */
    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();

        fixHeaderImageBackgroundBounds(mViewHolder.imgHeaderBackground);
    }

    /**
     * Holds the section's views, looked up once by id so later updates need no further searches.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final MFImageView imgHeaderBackground;
        public final RadialGauge gaugeMotionToday;
        public final MFTextView txtGoalText;
        public final RelativeLayout layoutIndtast;
        public final RelativeLayout layoutAutoTracker;
        public final RelativeLayout layoutBurntable;
        public final RelativeLayout layoutExercises;
        public final RelativeLayout layoutTests;

        private ViewHolder(
                LinearLayout rootView,
                MFImageView imgHeaderBackground,
                RadialGauge gaugeMotionToday,
                MFTextView txtGoalText,
                RelativeLayout layoutIndtast,
                RelativeLayout layoutAutoTracker,
                RelativeLayout layoutBurntable,
                RelativeLayout layoutExercises,
                RelativeLayout layoutTests
        ) {
            this.rootView = rootView;
            this.imgHeaderBackground = imgHeaderBackground;
            this.gaugeMotionToday = gaugeMotionToday;
            this.txtGoalText = txtGoalText;
            this.layoutIndtast = layoutIndtast;
            this.layoutAutoTracker = layoutAutoTracker;
            this.layoutBurntable = layoutBurntable;
            this.layoutExercises = layoutExercises;
            this.layoutTests = layoutTests;
        }

        /**
         * Looks up each child by id in the inflated root. A view whose type does not match its
         * cast makes the cast throw ClassCastException, so this method and the layout must stay in
         * step.
         */
        public static ViewHolder create(LinearLayout rootView) {
            MFImageView imgHeaderBackground = (MFImageView) rootView.findViewById(R.id.imgHeaderBackground);
            RadialGauge gaugeMotionToday = (RadialGauge) rootView.findViewById(R.id.gaugeMotionToday);
            MFTextView txtGoalText = (MFTextView) rootView.findViewById(R.id.txtGoalText);
            RelativeLayout layoutIndtast = (RelativeLayout) rootView.findViewById(R.id.layoutIndtast);
            RelativeLayout layoutAutoTracker = (RelativeLayout) rootView.findViewById(R.id.layoutAutoTracker);
            RelativeLayout layoutBurntable = (RelativeLayout) rootView.findViewById(R.id.layoutBurntable);
            RelativeLayout layoutExercises = (RelativeLayout) rootView.findViewById(R.id.layoutExercises);
            RelativeLayout layoutTests = (RelativeLayout) rootView.findViewById(R.id.layoutTests);

            return new ViewHolder(
                    rootView,
                    imgHeaderBackground,
                    gaugeMotionToday,
                    txtGoalText,
                    layoutIndtast,
                    layoutAutoTracker,
                    layoutBurntable,
                    layoutExercises,
                    layoutTests
            );
        }
    }

}
