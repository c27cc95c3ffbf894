/*
 * Builds the diet section of the dashboard. Its layout is inflated once and cached in a view
 * holder, and four tiles are wired to open their activities. On refresh, today's wellbeing values
 * are requested with this section as the callback, and the result is fed into the graph. After the
 * first layout, the base class measures the section and reports its height. The header image is
 * then resized to keep its aspect ratio.
 */
package com.weltenex.pfa.modules.dashboard.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltenex.WelteNexApplication;
import com.weltenex.content.dindag.WellbeingContent;
import com.weltenex.modules.dindag.KvikkostActivity;
import com.weltenex.modules.recipes.RecipeListActivity;
import com.weltenex.modules.videos.VideoGroupListActivity;
import com.weltenex.pfa.R;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.weltenex.ui.DashboardKvikkostGraph;

import java.util.Map;

public class KostDashboardSection extends DashboardSection implements WellbeingContent.GetTodaysWellbeingValuesCallback {
	private ViewHolder mViewHolder = null;
	
	public KostDashboardSection(DashboardActivity activity) {
		super(activity);
	}

	@Override
	public View getRootView() {
		// The holder is built only on the first call. Later calls return the same root view, which
		// the base class also caches.
		if (mViewHolder == null){
			mViewHolder = ViewHolder.create((LinearLayout) mLayoutInflater.inflate(R.layout.dashboard_section_kost, null, false));
			
			// The graph gets the current login profile's day details once, when the view is built.
			mViewHolder.kvikkostGraph.setMyDayDetails(mApp.profileManager.getCurrentLoginProfile().getMyDayDetails());			
			setOnClickStartActivity(mViewHolder.layoutKvikkost, KvikkostActivity.class);
			setOnClickStartActivity(mViewHolder.layoutIndtast, WelteNexApplication.DIET_ACTIVITY_CLASS);
			setOnClickStartActivity(mViewHolder.layoutRecipes, RecipeListActivity.class);
			// The key and value pair produces a two-element parameter list, so the base class
			// builds an extras bundle for this tile only. The other tiles start their activities
			// with no extras.
			setOnClickStartActivity(mViewHolder.layoutMadbio, VideoGroupListActivity.class, "videoTypeId", 1L);
		}		
		return mViewHolder.rootView;
	}
	
	@Override
	public void refresh() {
		// Values arrive later through todaysWellbeingValuesRetrieved, not as a return value. The
		// view holder exists by then, because the dashboard calls getView when the section is
		// added.
		mApp.content.din_dag.wellbeing.getTodaysWellbeingValues(mActivity, this);		
	}
	
	@Override
	public void todaysWellbeingValuesRetrieved(Map<Integer, Integer> values) {
		mViewHolder.kvikkostGraph.setValues(values);		
	}
	
	@Override
	public void onGlobalLayout() {
		// The base handler runs first: it unregisters itself, measures the section and notifies
		// the height listener. Only after that is the header image height adjusted.
		super.onGlobalLayout();
		fixHeaderImageBackgroundBounds(mViewHolder.imgHeaderBackground);
	}
	
	private static class ViewHolder {
		public final LinearLayout rootView;
		public final ImageView imgHeaderBackground;
		public final DashboardKvikkostGraph kvikkostGraph;
		public final RelativeLayout layoutKvikkost;
		public final RelativeLayout layoutIndtast;
		public final RelativeLayout layoutRecipes;
		public final RelativeLayout layoutMadbio;
		
		private ViewHolder(LinearLayout rootView,
				ImageView imgHeaderBackground,
				DashboardKvikkostGraph kvikkostGraph,
				RelativeLayout layoutKvikkost, RelativeLayout layoutIndtast,
				RelativeLayout layoutRecipes, RelativeLayout layoutMadbio) {
			this.rootView = rootView;
			this.imgHeaderBackground = imgHeaderBackground;
			this.kvikkostGraph = kvikkostGraph;
			this.layoutKvikkost = layoutKvikkost;
			this.layoutIndtast = layoutIndtast;
			this.layoutRecipes = layoutRecipes;
			this.layoutMadbio = layoutMadbio;
		}
	
		/**
		 * Every child view is looked up by id once here, so later updates do not repeat the
		 * searches.
		 */
		public static ViewHolder create(LinearLayout rootView){
			final ImageView imgHeaderBackground = (ImageView) rootView.findViewById(R.id.imgHeaderBackground);
			final DashboardKvikkostGraph kvikkostGraph = (DashboardKvikkostGraph) rootView.findViewById(R.id.kvikkostGraph);
			final RelativeLayout layoutKvikkost = (RelativeLayout) rootView.findViewById(R.id.layoutKvikkost);
			final RelativeLayout layoutIndtast = (RelativeLayout) rootView.findViewById(R.id.layoutIndtast);
			final RelativeLayout layoutRecipes = (RelativeLayout) rootView.findViewById(R.id.layoutRecipes);
			final RelativeLayout layoutMadbio = (RelativeLayout) rootView.findViewById(R.id.layoutMadbio);
			
			return new ViewHolder(rootView, imgHeaderBackground, kvikkostGraph, layoutKvikkost, layoutIndtast, layoutRecipes, layoutMadbio);
		}
	}
}
