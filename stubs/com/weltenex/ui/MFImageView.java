package com.weltenex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the platform's image view: a plain ImageView.
 */
public class MFImageView extends ImageView {
    public MFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
