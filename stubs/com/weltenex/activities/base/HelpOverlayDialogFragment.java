package com.weltenex.activities.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the platform's help overlay: a dialog around the content a subclass makes, closed
 * by a tap.
 */
public abstract class HelpOverlayDialogFragment extends DialogFragment {
    protected abstract View onCreateOverlayContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(getActivity());
        frame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return onCreateOverlayContentView(inflater, frame);
    }
}
