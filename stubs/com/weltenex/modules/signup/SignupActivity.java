package com.weltenex.modules.signup;

import com.weltenex.activities.base.MFActivity;

/**
 * Stand-in for the platform's signup screen: the extra text fields a client adds to it.
 */
public class SignupActivity extends MFActivity {
    public static class ExtraTextField {
        public enum ShowOptions { Always, WhenNoSignupCode }

        public final int labelRes;
        public final int hintRes;
        public final int inputType;
        public final String key;
        public final int belowViewId;
        public final ShowOptions showOptions;

        public ExtraTextField(int labelRes, int hintRes, int inputType, String key, int belowViewId, ShowOptions showOptions) {
            this.labelRes = labelRes;
            this.hintRes = hintRes;
            this.inputType = inputType;
            this.key = key;
            this.belowViewId = belowViewId;
            this.showOptions = showOptions;
        }
    }
}
