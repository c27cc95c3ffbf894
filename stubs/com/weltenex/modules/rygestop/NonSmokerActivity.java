package com.weltenex.modules.rygestop;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.weltenex.activities.base.MFActivity;
import com.weltenex.config.ApplicationConfiguration;

/**
 * Stand-in for the platform's non-smoker screen. When the intent asks for the health part, it
 * shows the fragment class configured under rygestop.nonsmoker_health_fragment_custom_class.
 */
public class NonSmokerActivity extends MFActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> healthFragment = (Class<?>) ApplicationConfiguration.get("rygestop.nonsmoker_health_fragment_custom_class");
        if (savedInstanceState == null && healthFragment != null && getIntent().getBooleanExtra("flippity-floppity-floo", false)) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, Fragment.instantiate(this, healthFragment.getName()))
                    .commit();
        }
    }
}
