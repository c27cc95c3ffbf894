/*
 * Builds the health page of the dashboard on first request and reuses it afterwards. getRootView
 * inflates the layout once, keeps its child views in a ViewHolder and wires the two rows to start
 * the activities named by the health test and body age menu entries, so the rows open whatever
 * those entries name. refresh has no work, and onGlobalLayout hands the header image to the base
 * class's bounds adjustment, which needs getRootView to have run first.
 */
package com.weltenex.pfa.modules.dashboard.sections;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltenex.config.menu.MFMenuItems;
import com.weltenex.pfa.R;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.weltenex.ui.MFImageView;

/**
 * Dashboard section for the health programme. Its rows open the screens of the menu's "360
 * sundhed" group: the health test and the body age test.
 */
public class SundhedDashboardSection extends DashboardSection {

    /**
     * Stays null until the first getRootView call; once set, it also marks that the click handlers
     * are attached, so they are attached only once.
     */
    private ViewHolder mViewHolder = null;

    public SundhedDashboardSection(DashboardActivity activity) {
        super(activity);
    }

    @Override
    public View getRootView() {
        if (mViewHolder == null) {
            // The root is inflated without a parent, and the cast requires the layout's top
            // element to be a LinearLayout or it throws ClassCastException.
            mViewHolder = ViewHolder.create((LinearLayout) mLayoutInflater.inflate(R.layout.dashboard_section_sundhed, null, false));
            setOnClickStartActivity(mViewHolder.layoutSundhedstest, MFMenuItems.TESTS_SUNDHEDSTEST.activityClass);
            setOnClickStartActivity(mViewHolder.layoutBodyAge, MFMenuItems.TESTS_BODYAGE.activityClass);
        }

        return mViewHolder.rootView;
    }

    @Override
    public void refresh() {
        // Nothing on this page is loaded from content.
    }

    @Override
    public void onGlobalLayout() {
        super.onGlobalLayout();

        // Needs mViewHolder, which getRootView() creates.
        fixHeaderImageBackgroundBounds(mViewHolder.imgHeaderBackground);
    }

    /**
     * Holds the child views found once in the inflated section layout.
     */
    private static class ViewHolder {
        public final LinearLayout rootView;
        public final MFImageView imgHeaderBackground;
        public final RelativeLayout layoutSundhedstest;
        public final RelativeLayout layoutBodyAge;

        private ViewHolder(LinearLayout rootView, MFImageView imgHeaderBackground, RelativeLayout layoutSundhedstest, RelativeLayout layoutBodyAge) {
            this.rootView = rootView;
            this.imgHeaderBackground = imgHeaderBackground;
            this.layoutSundhedstest = layoutSundhedstest;
            this.layoutBodyAge = layoutBodyAge;
        }

        /**
         * Looks each child up once by id so later code reads fields instead of searching the view
         * tree again.
         */
        public static ViewHolder create(LinearLayout rootView) {
            MFImageView imgHeaderBackground = (MFImageView) rootView.findViewById(R.id.imgHeaderBackground);
            RelativeLayout layoutSundhedstest = (RelativeLayout) rootView.findViewById(R.id.layoutSundhedstest);
            RelativeLayout layoutBodyAge = (RelativeLayout) rootView.findViewById(R.id.layoutBodyAge);

            return new ViewHolder(rootView, imgHeaderBackground, layoutSundhedstest, layoutBodyAge);
        }
    }
}
