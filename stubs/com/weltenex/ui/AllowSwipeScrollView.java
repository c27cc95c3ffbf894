package com.weltenex.ui;

import android.content.Context;
import android.widget.ScrollView;

/**
 * Stand-in for the platform's scroll view: tells its callbacks of each scroll.
 */
public class AllowSwipeScrollView extends ScrollView {
    public interface Callbacks {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private Callbacks mCallbacks;

    public AllowSwipeScrollView(Context context) {
        super(context);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
