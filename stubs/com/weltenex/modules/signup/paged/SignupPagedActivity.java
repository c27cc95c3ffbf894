package com.weltenex.modules.signup.paged;

import com.weltenex.activities.base.MFActivity;

/**
 * Stand-in for the platform's screen of that name: a plain activity that the app opens.
 */
public class SignupPagedActivity extends MFActivity {
}
