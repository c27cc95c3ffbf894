package com.mobileidentity.ui;

import android.content.Context;

/**
 * Stand-in for the maker's UI helpers.
 */
public class UITools {
    public static float DpToPixelsScreenSize(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
