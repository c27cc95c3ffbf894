package com.weltenex.pfa.modules.dashboard.sections;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.weltenex.WelteNexApplication;
import com.weltenex.activities.base.MFActivity;
import com.weltenex.pfa.modules.dashboard.DashboardActivity;
import com.mobileidentity.tools.AndroidTools;

import java.util.Arrays;

/**
 * The base class for a dashboard page. A subclass supplies the root view and its refresh. The base
 * builds the view once, measures its full height after the first layout, and reports that height
 * to the listener.
 */
public abstract class DashboardSection implements ViewTreeObserver.OnGlobalLayoutListener {
	//Listener for height change of the section
	public static interface OnDashboardSectionHeightChangeListener {
		void dashboardSectionHeightChanged(DashboardSection section, int oldHeight, int newHeight);
	}
	
	private OnDashboardSectionHeightChangeListener mListener;
	private int mHeight = 0;
	
	public void setHeightListener(OnDashboardSectionHeightChangeListener l) {mListener = l;}
	
	protected final DashboardActivity mActivity;
	protected final WelteNexApplication mApp;
	protected final LayoutInflater mLayoutInflater;
	
	public DashboardSection(DashboardActivity activity) {
		mActivity = activity;
		mApp = activity.app;
		mLayoutInflater = LayoutInflater.from(activity);
	}
	
	//Retrieve the root view of the section, implemented by each subclass
	protected abstract View getRootView();
	
	/**
	 * This stays null until getView is first called, so mHeight stays 0 until then.
	 */
	private View mRootView = null;
	
	/**
	 * Fully retrieve the view for this section
	 * This method also registers the global on layout listener
	 * @return the view of this section
	 */
	public final View getView(){
		// The view is built and the listener registered only once, however often getView is
		// called.
		if (mRootView == null){
			mRootView = getRootView();
			mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
		return mRootView;
	}

	/**
	 * Refresh the contents of the section
	 */
	public abstract void refresh();
	
	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		// The listener removes itself first, so the height is measured once, at the first layout.
		// Later layout passes do not update mHeight.
		mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		
		//When getting the global layout we need to manually measure the height of the view, then fire off a callback with the new height
		mRootView.measure(View.MeasureSpec.makeMeasureSpec(mRootView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));		
		final int oldHeigth = mHeight;
		// The exact width with an unspecified height gives the full content height, not the space
		// the parent allotted.
		mHeight = mRootView.getMeasuredHeight();
		
		if (mListener != null)
			mListener.dashboardSectionHeightChanged(this, oldHeigth, mHeight);
	}	
	
	/**
	 * Will set the listener to start a selected activity upon click of the view
	 * @param view
	 * 			  view to listen for onClick events on
	 * @param activityClass
	 * 			  activity class to start
	 * @param params
	 * 			  optional parameters to send with the intent to the activity
	 */
	protected void setOnClickStartActivity(final View view, final Class<? extends MFActivity> activityClass, final Object... params) {
		Bundle b = null;
		// A bundle is made only from two or more values, taken as key/value pairs; a single value
		// is not sent.
		if (params != null && params.length > 1) {			
			b = AndroidTools.createBundle(params);
		}
		// The bundle is built once and reused for every click.
		final Bundle bundle = b;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(mActivity, activityClass);
				if (bundle != null){
					i.putExtras(bundle);
				}
				WelteNexApplication.LogDebug("I: %s, B: %s, P: %s", i.toString(), bundle, Arrays.toString(params));
				mActivity.startActivity(i);
			}
		});
	}
	
	protected void fixHeaderImageBackgroundBounds(ImageView imgHeaderBackground) {
		//Set the header image view height so the image keeps its aspect ratio at the view's width
        Drawable d = imgHeaderBackground.getDrawable();
		int imgWidth = d.getIntrinsicWidth();
		int imgHeight = d.getIntrinsicHeight();
		int viewWidth = imgHeaderBackground.getWidth();		

		// The resize is skipped when the drawable has no intrinsic size or the view has not been
		// laid out yet (width 0). The ImageView must have a drawable, or getDrawable yields null.
		if (imgWidth > 0 && imgHeight > 0 && viewWidth > 0) {
			final float imgAR = imgWidth / (float) imgHeight;
			
			// For example, a 1080×540 image (ratio 2.0) in a 720 px wide view gives a height of
			// 360.
			int viewHeight = (int) (viewWidth / (imgAR));
								
			imgHeaderBackground.getLayoutParams().height = viewHeight;
			imgHeaderBackground.requestLayout();
		}
	}

	public int getHeight() {
		return mHeight;
	}
}
