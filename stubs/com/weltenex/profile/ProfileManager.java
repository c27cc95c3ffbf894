package com.weltenex.profile;

/**
 * Stand-in for the platform's sign-in and profiles: one plain profile, always signed in.
 */
public class ProfileManager {
    private final LoginProfile mProfile = new LoginProfile();

    public LoginProfile getCurrentLoginProfile() {
        return mProfile;
    }
}
