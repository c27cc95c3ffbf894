/*
 * Builds and updates the smoking-cessation part of the dashboard. getRootView inflates the layout
 * once and links four tiles to activities. refresh makes sure the views exist and then asks for
 * the smoking status. smokingStatusRetrieved uses the status code and quit day to decide whether
 * the user has quit. If so, it shows a gauge of smoke-free time against the current health-benefit
 * goal; if not, it shows a weekly graph with a subtitle that describes the plan. Each branch
 * starts a further request, and its callback writes into the same ViewHolder and reads the quit
 * day stored in the fields.
 */
package com.weltenex.pfa.modules.dashboard.sections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltenex.content.dindag.WellbeingContent;
import com.weltenex.modules.rygestop.NonSmokerActivity;
import com.weltenex.modules.rygestop.PaaVejActivity;
import com.weltenex.modules.rygestop.RygestopContent;
import com.weltenex.modules.rygestop.StatusActivity;
import com.weltenex.pfa.R;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.weltenex.ui.DashboardSmokingGraph;
import com.weltenex.ui.MFImageView;
import com.weltenex.ui.MFTextView;
import com.weltenex.ui.RadialGauge;
import com.mobileidentity.tools.DateTools;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class RygestopDashboardSection extends DashboardSection implements RygestopContent.RetrieveSmokingStatusCallback {

    /**
     * Stays null until getRootView creates it. The status callbacks assume it is set.
     */
    private ViewHolder mViewHolder = null;

    /**
     * Quit day taken as midnight Copenhagen time, or null when the status has no day. The
     * health-benefit callback reads it later.
     */
    private DateTime mRygestopDate = null;
    /**
     * Latest non-null status received. A null status never overwrites it.
     */
    private RygestopContent.SmokingStatus mRygestopStatus = null;

    public RygestopDashboardSection(DashboardActivity activity) {
        super(activity);
    }

    @Override
    public View getRootView() {
        // Inflates only on the first call, so repeated refreshes reuse the same views and
        // handlers.
        if (mViewHolder == null) {
            mViewHolder = ViewHolder.create((LinearLayout) mLayoutInflater.inflate(R.layout.dashboard_section_rygestop, null, false));
            setOnClickStartActivity(mViewHolder.layoutIndtast, PaaVejActivity.class);
            setOnClickStartActivity(mViewHolder.layoutSettings, StatusActivity.class);
            // The health and savings tiles both open NonSmokerActivity. Only the health tile
            // passes an extra string and a flag through the helper overload.
            setOnClickStartActivity(mViewHolder.layoutHealth, NonSmokerActivity.class, "flippity-floppity-floo", true);
            setOnClickStartActivity(mViewHolder.layoutSavings, NonSmokerActivity.class);
        }

        return mViewHolder.rootView;
    }

    @Override
    public void refresh() {
        // Creates the views before the request, so the callback can write into mViewHolder even if
        // no caller has asked for the root view yet.
        getRootView();
        mActivity.app.content.rygestop.getSmokingStatus(mActivity, this);
    }

    /**
     * A null status returns at once and leaves the previous display as it was.
     */
    @Override
    public void smokingStatusRetrieved(RygestopContent.SmokingStatus status) {
        if (status == null) return;
        // Turns the stored day into a DateTime at midnight Copenhagen time on that day.
        mRygestopDate = status.timestampDay == null ? null : DateTools.midnightMillisCopenhagen(status.timestampDay).toDateTime();
        mRygestopStatus = status;

        // A missing quit day never counts as future, so it behaves like a day that has already
        // passed.
        final boolean dateInFuture = mRygestopDate != null && mRygestopDate.isAfterNow();
        // Quit means status 2 with a quit day that is not in the future. For example, status 2
        // with tomorrow's day is not quit, so it falls through to the graph branch with the
        // quit-future subtitle.
        final boolean userHasQuit = mRygestopStatus.status == 2 && !dateInFuture;

        // The gauge and text panels appear together, and the graph appears only when they are
        // hidden.
        mViewHolder.layoutGauge.setVisibility(userHasQuit ? View.VISIBLE : View.GONE);
        mViewHolder.layoutText.setVisibility(userHasQuit ? View.VISIBLE : View.GONE);
        mViewHolder.layoutGraph.setVisibility(userHasQuit ? View.GONE : View.VISIBLE);

        // Captured once here, so the smoke-free seconds are measured up to this moment even though
        // the benefit callback arrives later.
        final DateTime now = DateTools.nowCopenhagen();

        // if user has quit then show gauge status
        mViewHolder.cigsLegend.setVisibility(View.VISIBLE);
        if (userHasQuit) {
            mViewHolder.gaugeRygestop.setLegendLabels("0%", "50%", "100%");
            // The description is cleared until the benefit callback sets it, so an old value does
            // not linger while the request runs.
            mViewHolder.gaugeRygestop.setDescription(null);
            mActivity.app.content.rygestop.getCurrentHealthBenefit(mActivity, new RygestopContent.GetCurrentHealthBenefitCallback() {
                @Override
                public void currentHealthBenefit(long goalTimeSeconds, int currentTimeValue, String currentTimeUnit, int benefitTimeValue, String benefitTimeUnit, String title, String text) {
                    // For example, a quit day 3 days before now gives 259200 seconds, and no quit
                    // day gives 0.
                    final long notSmokingSeconds = mRygestopDate == null ? 0 : Seconds.secondsBetween(mRygestopDate, now).getSeconds();
                    // The gauge fraction is smoke-free seconds over the goal. For example, 259200
                    // elapsed against a goal of 604800 fills about 43%. The centre shows the value
                    // and unit from the content, not the raw seconds.
                    mViewHolder.gaugeRygestop.setMaxValue(goalTimeSeconds);
                    mViewHolder.gaugeRygestop.setValue(notSmokingSeconds, true);
                    mViewHolder.gaugeRygestop.setCustomCenterValue(Integer.toString(currentTimeValue));
                    mViewHolder.gaugeRygestop.setCenterLabel(currentTimeUnit);
                    mViewHolder.gaugeRygestop.setDescription("r\u00f8gfri");
                    mViewHolder.txtRightTitle.setText(title);
                    mViewHolder.txtRightSubtitle.setText(text);
                }
            });
            // Health and savings tiles are shown only when the user has quit, and hidden again in
            // the other branch.
            mViewHolder.layoutHealth.setVisibility(View.VISIBLE);
            mViewHolder.layoutSavings.setVisibility(View.VISIBLE);
            mViewHolder.cigsLegend.setVisibility(View.GONE);
        } else {
            // The graph stays as it was until this callback supplies the week's values with their
            // timestamps.
            mActivity.app.content.din_dag.wellbeing.getWellbeingValuesThisWeek(mActivity, 11, new WellbeingContent.GetWellbeingValuesThisWeekCallback() {
                @Override
                public void wellbeingValuesThisWeekRetrieved(long[] valueTimestamps, int[] values) {
                    mViewHolder.smokingGraph.setValues(values, valueTimestamps);
                }
            });

            // Stays empty for any status that no case below matches, so the label is cleared in
            // that case.
            String graphSubTitle = "";

            // Status 0 gives the undecided text. Status 1 gives the future text with the day as
            // dd.MM.yy, or the past text when the day has passed or is missing. Status 2 reaches
            // this point only with a future day.
            if (mRygestopStatus.status == 0) {
                // Not decided yet
                graphSubTitle = mActivity.getString(R.string.dashboard_rygestop_graph_subtitle_undecided);
            } else if (mRygestopStatus.status == 1 && dateInFuture) {
                // User will quit in the future
                graphSubTitle = mActivity.getString(R.string.dashboard_rygestop_graph_subtitle_cut_down_future_format, mRygestopDate.toString("dd.MM.yy"));
            } else if (mRygestopStatus.status == 1 && !dateInFuture) {
                // User has passed the day he should quit
                graphSubTitle = mActivity.getString(R.string.dashboard_rygestop_graph_subtitle_cut_down_past);
            } else if (mRygestopStatus.status == 2 && dateInFuture) {
                graphSubTitle = mActivity.getString(R.string.dashboard_rygestop_graph_subtitle_quit_future);
            }

            // Hides tiles that belong only to the quit state, in case an earlier callback had
            // shown them.
            mViewHolder.layoutHealth.setVisibility(View.GONE);
            mViewHolder.layoutSavings.setVisibility(View.GONE);
            mViewHolder.txtLabelGraph.setText(graphSubTitle);
        }

        // Show indtastning if user is thinking about decreasing smoking
        boolean indtastRequired = mRygestopStatus.status == 0 ||
                (mRygestopStatus.status == 1);
        // The entry tile shows for status 0 or 1, or for any future quit day. For example, status
        // 2 with a future day still shows it, and status 2 after the quit day hides it.
        mViewHolder.layoutIndtast.setVisibility(indtastRequired || dateInFuture ? View.VISIBLE : View.GONE);
        // Asks for a redraw of the whole section after the visibility changes.
        getRootView().invalidate();
    }

    /**
     * Fits the header background image again after layout. It needs the root view to have been
     * created first.
     */
    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();

        fixHeaderImageBackgroundBounds(mViewHolder.imgHeaderBackground);
    }

    /**
     * Holds every view this section changes, found once at inflation.
     */
    private static class ViewHolder {

        public final LinearLayout rootView;
        public final MFImageView imgHeaderBackground;
        public final RelativeLayout layoutGraph;
        public final MFTextView txtLabelGraph;
        public final DashboardSmokingGraph smokingGraph;
        public final RelativeLayout layoutGauge;
        public final RadialGauge gaugeRygestop;
        public final RelativeLayout layoutText;
        public final MFTextView txtRightTitle;
        public final MFTextView txtRightSubtitle;
        public final RelativeLayout layoutIndtast;
        public final RelativeLayout layoutSettings;
        public final RelativeLayout layoutHealth;
        public final RelativeLayout layoutSavings;
        public final LinearLayout cigsLegend;

        private ViewHolder(
                LinearLayout rootView,
                MFImageView imgHeaderBackground,
                RelativeLayout layoutGraph,
                MFTextView txtLabelGraph,
                DashboardSmokingGraph smokingGraph,
                RelativeLayout layoutGauge,
                RadialGauge gaugeRygestop,
                RelativeLayout layoutText,
                MFTextView txtRightTitle,
                MFTextView txtRightSubtitle,
                RelativeLayout layoutIndtast,
                RelativeLayout layoutSettings,
                RelativeLayout layoutHealth,
                RelativeLayout layoutSavings,
                LinearLayout cigsLegend
        ) {
            this.rootView = rootView;
            this.imgHeaderBackground = imgHeaderBackground;
            this.layoutGraph = layoutGraph;
            this.txtLabelGraph = txtLabelGraph;
            this.smokingGraph = smokingGraph;
            this.layoutGauge = layoutGauge;
            this.gaugeRygestop = gaugeRygestop;
            this.layoutText = layoutText;
            this.txtRightTitle = txtRightTitle;
            this.txtRightSubtitle = txtRightSubtitle;
            this.layoutIndtast = layoutIndtast;
            this.layoutSettings = layoutSettings;
            this.layoutHealth = layoutHealth;
            this.layoutSavings = layoutSavings;
            this.cigsLegend = cigsLegend;
        }

        /**
         * Looks up each child by id. The casts must match the types in the layout, or they throw
         * ClassCastException.
         */
        public static ViewHolder create(LinearLayout rootView) {
            MFImageView imgHeaderBackground = (MFImageView) rootView.findViewById(R.id.imgHeaderBackground);
            RelativeLayout layoutGraph = (RelativeLayout) rootView.findViewById(R.id.layoutGraph);
            MFTextView txtLabelGraph = (MFTextView) rootView.findViewById(R.id.txtLabelGraph);
            DashboardSmokingGraph smokingGraph = (DashboardSmokingGraph) rootView.findViewById(R.id.smokingGraph);
            RelativeLayout layoutGauge = (RelativeLayout) rootView.findViewById(R.id.layoutGauge);
            RadialGauge gaugeRygestop = (RadialGauge) rootView.findViewById(R.id.gaugeRygestop);
            RelativeLayout layoutText = (RelativeLayout) rootView.findViewById(R.id.layoutText);
            MFTextView txtRightTitle = (MFTextView) rootView.findViewById(R.id.txtRightTitle);
            MFTextView txtRightSubtitle = (MFTextView) rootView.findViewById(R.id.txtRightSubtitle);
            RelativeLayout layoutIndtast = (RelativeLayout) rootView.findViewById(R.id.layoutIndtast);
            RelativeLayout layoutSettings = (RelativeLayout) rootView.findViewById(R.id.layoutSettings);
            RelativeLayout layoutHealth = (RelativeLayout) rootView.findViewById(R.id.layoutHealth);
            RelativeLayout layoutSavings = (RelativeLayout) rootView.findViewById(R.id.layoutSavings);
            LinearLayout cigsLegend = (LinearLayout) rootView.findViewById(R.id.cigs_legend);

            return new ViewHolder(
                    rootView,
                    imgHeaderBackground,
                    layoutGraph,
                    txtLabelGraph,
                    smokingGraph,
                    layoutGauge,
                    gaugeRygestop,
                    layoutText,
                    txtRightTitle,
                    txtRightSubtitle,
                    layoutIndtast,
                    layoutSettings,
                    layoutHealth,
                    layoutSavings,
                    cigsLegend
            );
        }

    }

}
