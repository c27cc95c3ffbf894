package com.weltenex.pfa;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
