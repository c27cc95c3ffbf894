package com.weltenex.login;

import com.weltenex.activities.base.MFActivity;

/**
 * Stand-in for the platform's screen of that name: a plain activity that the app opens.
 */
public class LoginShinyActivity extends MFActivity {
}
