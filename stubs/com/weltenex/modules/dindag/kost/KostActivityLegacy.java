package com.weltenex.modules.dindag.kost;

import com.weltenex.activities.base.MFActivity;

/**
 * Stand-in for the platform's screen of that name: a plain activity that the app opens.
 */
public class KostActivityLegacy extends MFActivity {
}
