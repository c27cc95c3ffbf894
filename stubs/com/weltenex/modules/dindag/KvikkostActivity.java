package com.weltenex.modules.dindag;

import com.weltenex.activities.base.MFActivity;

/**
 * Stand-in for the platform's screen of that name: a plain activity that the app opens.
 */
public class KvikkostActivity extends MFActivity {
}
