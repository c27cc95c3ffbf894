package com.weltenex.activities.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the platform's main activity base: a right sliding menu that holds a fragment.
 */
public class MFMainActivity extends MFActivity {
    private SlidingMenu mSlidingMenu;

    public void setRightMenuFragment(Class<? extends Fragment> fragmentClass, Bundle args, SlidingMenu.OnClosedListener onClosedListener) {
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setId(View.generateViewId());
        mSlidingMenu.setOnClosedListener(onClosedListener);
        // On the decor view, so that the menu outlives a later setContentView.
        ((ViewGroup) getWindow().getDecorView()).addView(mSlidingMenu);
        Fragment fragment = Fragment.instantiate(this, fragmentClass.getName(), args);
        getSupportFragmentManager().beginTransaction().add(mSlidingMenu.getId(), fragment).commit();
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }
}
