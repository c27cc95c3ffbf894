package com.slidingmenu.lib;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which no registry serves: a panel that is shown or hidden
 * and tells its listener when it closes.
 */
public class SlidingMenu extends FrameLayout {
    public interface OnClosedListener {
        void onClosed();
    }

    private OnClosedListener mOnClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    public void showMenu() {
        setVisibility(VISIBLE);
    }

    public void showContent() {
        boolean wasShowing = isMenuShowing();
        setVisibility(GONE);
        if (wasShowing && mOnClosedListener != null) {
            mOnClosedListener.onClosed();
        }
    }
}
