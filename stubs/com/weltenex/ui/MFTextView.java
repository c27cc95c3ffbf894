package com.weltenex.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weltenex.fonts.CalligraphyConfig;

/**
 * Stand-in for the platform's text view: a TextView in the default font that CalligraphyConfig
 * names.
 */
public class MFTextView extends TextView {
    public MFTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (CalligraphyConfig.defaultFontPath != null) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), CalligraphyConfig.defaultFontPath));
        }
    }
}
