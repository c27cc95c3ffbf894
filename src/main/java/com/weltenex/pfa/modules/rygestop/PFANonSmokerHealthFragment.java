/*
 * Shows the non-smoker's current health benefit. The layout is inflated once. Each resume asks the
 * app's smoking content for the current benefit, with this fragment as the callback, and the
 * callback writes the time and the benefit's title and text into the layout.
 */
package com.weltenex.pfa.modules.rygestop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltenex.activities.base.MFActivity;
import com.weltenex.modules.rygestop.RygestopContent;
import com.weltenex.pfa.R;

/**
 * The non-smoker's health screen: the current health benefit and the time without smoking.
 */
public class PFANonSmokerHealthFragment extends Fragment implements RygestopContent.GetCurrentHealthBenefitCallback {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nonsmoker_health, container, false);
    }

    @Override
    public void onResume() {
        // The benefit is requested again on every resume, not only on the first one.
        super.onResume();
        ((MFActivity) getActivity()).app.content.rygestop.getCurrentHealthBenefit(getActivity(), this);
    }

    @Override
    public void currentHealthBenefit(long goalTimeSeconds, int currentTimeValue, String currentTimeUnit, int benefitTimeValue, String benefitTimeUnit, String title, String text) {
        // The time reads as value, a space and unit, so 3 and "dage" give "3 dage".
        View view = getView();
        ((TextView) view.findViewById(R.id.txtTime)).setText(currentTimeValue + " " + currentTimeUnit);
        ((TextView) view.findViewById(R.id.txtTitle)).setText(title);
        ((TextView) view.findViewById(R.id.txtText)).setText(text);
    }
}
