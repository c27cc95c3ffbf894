/*
 * Shows a swipeable dashboard. Each page is one section, and the order of the sections comes from
 * a stored setting. onCreate builds the sections first, then wraps them in a pager with a circle
 * indicator. The pager sits inside a vertical scroll view, and a help button is added to the same
 * layout. Each section reports its measured height, and the pager is resized to the tallest one.
 * Scroll callbacks then keep the scroll position within the current page's height. When the
 * settings menu closes after the order was edited, the sections and the whole view tree are
 * rebuilt.
 */
package com.weltenex.pfa.modules.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.weltenex.activities.base.HelpOverlayDialogFragment;
import com.weltenex.activities.base.MFMainActivity;
import com.weltenex.dashboard_swipe.SwipableDashboardSettingsFragment;
import com.weltenex.modules.dashboard.old.OldDashboardSettingsFragment;
import com.weltenex.pfa.R;
import com.weltenex.pfa.modules.dashboard.sections.DashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.KostDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.MotionDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.RygestopDashboardSection;
import com.weltenex.pfa.modules.dashboard.sections.SundhedDashboardSection;
import com.weltenex.ui.AllowSwipeScrollView;
import com.mobileidentity.ui.UITools;
import com.slidingmenu.lib.SlidingMenu;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DashboardActivity extends MFMainActivity
	implements ViewTreeObserver.OnGlobalLayoutListener, DashboardSection.OnDashboardSectionHeightChangeListener, AllowSwipeScrollView.Callbacks,
    SwipableDashboardSettingsFragment.Callbacks,
    OldDashboardSettingsFragment.Callbacks
{	
	public static final boolean UPPERCASE_TITLES = true;
	
	/**
	 * Touch is split between this pager and the outer scroll view: horizontal swipes go to the
	 * pager and vertical drags go to the scroll view.
	 */
	private DashboardSectionViewPager mViewPager;									//View pager
	private SectionPagerAdapter mViewPagerAdapter;									//Adapter used in the view pager to contain all section views
	private AllowSwipeScrollView mOuterScrollView;									//Scroll view which contains the indicator and view pager
	private RelativeLayout mOuterLayout;											//Containing relative layout of the entire structure, holds the indicator, view pager and help button	
	private CirclePageIndicator mViewPagerIndicator;								//Indicator for the sections
	private static final int PAGE_INDICATOR_CIRCLE_RADIUS_DP = 3;					//Indicator circle radius in dp
	
	/**
	 * Updated from onScrollChanged and compared against the current section's height to clamp
	 * scrolling.
	 */
	private int mScrollTop = 0;														//Current scroll position vertically
	/**
	 * Set in onGlobalLayout, so it stays 0 until the first layout pass.
	 */
	private int mScrollViewHeight = 0;												//Scroll view height	
	
	//Dashboard sections
	private List<DashboardSection> sections = new ArrayList<DashboardSection>();	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
        // Must run before setupDashboardWithSections, because the adapter and the offscreen page
        // limit both read the sections list.
        initSections();
		setupDashboardWithSections();
		
		setRightMenuFragment(SwipableDashboardSettingsFragment.class, null, new SlidingMenu.OnClosedListener() {
			@Override
			public void onClosed() {
				// The settings fragment signals an edit through a static flag, which is reset here
				// so that the next close only rebuilds if something changed again.
				if (SwipableDashboardSettingsFragment.hasChanged){
					dashboardItemOrderChanged();
					SwipableDashboardSettingsFragment.hasChanged = false;
				}
			}
		});
	}

	/**
	 * Setup the dashboard with all sections currently in the sections list
	 */
	private void setupDashboardWithSections() {
		mOuterScrollView = new AllowSwipeScrollView(this);		
		mOuterLayout = new RelativeLayout(this);
		mViewPager = new DashboardSectionViewPager(this);
		mViewPagerAdapter = new SectionPagerAdapter(sections);
		mViewPagerIndicator = new CirclePageIndicator(this);		
		mViewPager.setAdapter(mViewPagerAdapter);
		// Keeping every page alive means each section's view stays attached and can keep reporting
		// its height.
		mViewPager.setOffscreenPageLimit(sections.size());
		mViewPagerIndicator.setViewPager(mViewPager);		
		mViewPagerIndicator.setCentered(false);
		mViewPagerIndicator.setFillColor(Color.WHITE);
		mViewPagerIndicator.setPageColor(0xFF979797);
		mViewPagerIndicator.setRadius(UITools.DpToPixelsScreenSize(this, PAGE_INDICATOR_CIRCLE_RADIUS_DP));
		mViewPagerIndicator.setStrokeWidth(0);
		
		// The listener places the indicator and records the scroll view height once the real
		// layout sizes are known.
		mOuterLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
		mOuterLayout.addView(mViewPager, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));		
		mOuterLayout.addView(mViewPagerIndicator, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mOuterScrollView.addView(mOuterLayout);
		mOuterScrollView.setCallbacks(this);	
		
		// Add help button.
		final View helpView = LayoutInflater.from(this).inflate(R.layout.help_button, mOuterLayout, false);
		helpView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHelpOverlay();
			}
		});
		mOuterLayout.addView(helpView);
		
		setContentView(mOuterScrollView);
		
		// The activity is marked as visited before the overlay is queued, so the automatic help
		// appears only on the first visit.
		if (!app.content.hasUserVisitedActivity(getClass())) {			
			app.content.setActivityVisited(getClass());
			
			//Show the help overlay on the first visit, posted to run after the current pass
			new Handler().post(new Runnable() {		
				@Override
				public void run() {
					showHelpOverlay();
				}
			});
		}
		
		
	}
	
	/**
	 * Check if the scroll indicator position is too far down
	 */
	private void checkIfScrolledTooFar(boolean animateScrollBack){		
		// Uses the height of the current page only, so a short page cannot be scrolled into the
		// empty space left by a taller one.
		DashboardSection section = sections.get(mViewPager.getCurrentItem());
		int height = section.getHeight();
		// For example, a section height of 1200 and a scroll view height of 800 give a limit of
		// 400, so a scroll to 500 is pulled back to 400. A section shorter than the view gives a
		// limit of 0.
		int maxAllowedTop = Math.max(0, height - mScrollViewHeight);
		if (mScrollTop > maxAllowedTop){
			if (animateScrollBack)
				mOuterScrollView.smoothScrollTo(0, maxAllowedTop);
			else			
				mOuterScrollView.scrollTo(0, maxAllowedTop);
		}
	}
		
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt){		
		mScrollTop = t;
		// The clamp jumps without animation, because it runs on every scroll step.
		checkIfScrolledTooFar(false);
	}

	@Override
	public void onGlobalLayout() {
		//Place the view pager indicator at a fixed fraction of the layout width, centered horizontally
		RelativeLayout.LayoutParams vpiLp = (RelativeLayout.LayoutParams) mViewPagerIndicator.getLayoutParams();
		// For example, a layout width of 480 gives a top margin of 300.
		vpiLp.topMargin = (int) (mOuterLayout.getWidth() * 0.625); //0.625 = 10/16		
		vpiLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		mScrollViewHeight = mOuterScrollView.getHeight();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Refreshing is queued on the scroll view, so it runs after onResume returns rather than
		// inside it.
		mOuterScrollView.post(new Runnable() {
			@Override
			public void run() {
				for (DashboardSection section : sections) {
					section.refresh();
				}
				
				mOuterScrollView.invalidate();
			}
		});
	}
	
	private void initSections() {
        this.sections.clear();
        // Each value in the stored order maps to one section type. Values with no matching branch
        // add nothing, so the page count can be smaller than the array length.
        int[] order = app.content.dashboard.getSwipableDashboardOrder();
        for(int value : order) {
            if(value == 0) {
                this.addSection(new SundhedDashboardSection(this));
            }
            if(value == 6) {
                this.addSection(new KostDashboardSection(this));
            }
            if(value == 2) {
                this.addSection(new MotionDashboardSection(this));
            }
            if(value == 1) {
                this.addSection(new RygestopDashboardSection(this));
            }


        }
	}

    private void addSection(DashboardSection section) {
        // The listener is set before the view is created, so the first height measurement reaches
        // this activity.
        section.setHeightListener(this);
        // Creating the view here registers the section's layout listener, which later triggers the
        // height callback.
        section.getView();
        sections.add(section);
    }

	@Override
	public void dashboardSectionHeightChanged(DashboardSection section, int oldHeight, int newHeight) {
		//The height of a dashboard section has changed, adjust the view pager height to the largest height
		int maxHeight = 0;
		// The pager takes the tallest height across all pages, not the height of the changed
		// section. For example, heights of 900, 1300 and 1100 give 1300.
		for (DashboardSection ds : sections) {
			int h = ds.getHeight();
			if (h > maxHeight)
				maxHeight = h;
		}
		mViewPager.getLayoutParams().height = maxHeight;
		mViewPager.requestLayout();
	}
	
	private static class SectionPagerAdapter extends PagerAdapter {
		private final List<DashboardSection> mSections;		
		/**
		 * Maps each page position to the view added for it, so the position key returned by
		 * instantiateItem can be matched back to its view.
		 */
		@SuppressLint("UseSparseArrays") private Map<Integer, View> views = new HashMap<Integer, View>();
		
		public SectionPagerAdapter(List<DashboardSection> sections) {
			mSections = sections;
		}
		
		@Override
		public int getCount() {
			return mSections.size();
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View v = views.get(position);			
			views.remove(position);
			container.removeView(v);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position){
			// getView caches its view, so a page that is destroyed and recreated adds the same
			// view object again.
			View v = mSections.get(position).getView();
			container.addView(v, 0);
			views.put(position, v);
			// The position itself serves as the page key object. isViewFromObject uses it to look
			// up the stored view.
			return position;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Boxed Integer keys compare by value in the HashMap, so the returned position finds
			// its view.
			return view.equals(views.get(object));
		}
	};
	
	private class DashboardSectionViewPager extends ViewPager {
		private final static int MINIMUM_DISTANCE_DP = 20;
		
		private float mDistanceX;
		private float mDistanceY;
		private float mLastX;
		private float mLastY;
		private final float mMinimumDistanceSquared;
		
		public DashboardSectionViewPager(Context context) {
			super(context);
			// The threshold is kept squared so it can be compared against the squared sum of
			// distances.
			float minDist = UITools.DpToPixelsScreenSize(context, MINIMUM_DISTANCE_DP); 
			mMinimumDistanceSquared = minDist * minDist;
		}
		
		@Override
		public boolean onTouchEvent(MotionEvent ev) {			
			//Workaround to prevent from horizontal movement within a view pager causing it to begin vertical scrolling in the scroll view
			//i.e. once the gesture is ~45 degrees or more off of being horizontal, we'll no longer treat it as a horizontal scroll but just as a generic gesture.			
			int action = ev.getActionMasked();
			
			switch (action){
			case MotionEvent.ACTION_DOWN:
				// A new gesture starts its distance totals from zero.
				mDistanceY = mDistanceX = 0;
				mLastX = ev.getX();
				mLastY = ev.getY();				
				break;
				
			case MotionEvent.ACTION_MOVE:				
				float newX = ev.getX();
				float newY = ev.getY();
				// Absolute deltas are added up, so back-and-forth movement counts toward the total
				// even if the finger ends near its start.
				mDistanceX += Math.abs(newX - mLastX);
				mDistanceY += Math.abs(newY - mLastY);
				mLastX = newX;
				mLastY = newY;
				
				//Check if the total distance is larger than the minimum distance, if so take the vertical or horizontal as ground truth
				if (Math.pow(mDistanceX + mDistanceY,2) > mMinimumDistanceSquared){
					if (mDistanceX > mDistanceY){
						requestDisallowInterceptTouchEvent(true);
					}
				}
				break;
			}
			
			return super.onTouchEvent(ev);
		}
	
		@Override
		public int getOffscreenPageLimit(){
			// Reports no page limit to anything that queries it. The limit actually applied is the
			// one set in setupDashboardWithSections.
			return Integer.MAX_VALUE;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final boolean result;

		if (item.getItemId() == R.id.help) {
			showHelpOverlay();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	public void showHelpOverlay(){
		// The fixed tag names the overlay dialog in the fragment manager.
		new DashboardHelpOverlayDialogFragment().show(getSupportFragmentManager(), "help-overlay");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.help, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public String getNameForStatistics() {
		return "Dashboard";
	}

	private static class DashboardHelpOverlayDialogFragment extends HelpOverlayDialogFragment {
		@Override
		protected View onCreateOverlayContentView(LayoutInflater inflater, ViewGroup container) {
			return inflater.inflate(R.layout.help_overlay_dashboard, container);
		}
	}

    @Override
    public void dashboardItemOrderChanged() {
        this.initSections();
        // The whole view tree is rebuilt, so the new pager and adapter pick up the freshly built
        // sections list.
        this.setupDashboardWithSections();
        for (DashboardSection section : sections) {
            section.refresh();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen resets the back-press state, so a later first press shows the hint
        // again rather than exiting.
        this.backPressed = false;
    }
    boolean backPressed = false;
    @Override
    public void onBackPressed() {
        // The first press only shows a hint. The second press, while still on this screen, goes on
        // to the default back behaviour.
        if(this.backPressed == false) {
            this.backPressed = true;
            Toast.makeText(this, getString(R.string.tryk_tilbage_igen_for_at_g_ud_af_life, getString(R.string.app_name)), Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }
}
