package com.weltenex.config;

import com.weltenex.config.menu.MFMenuItem;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's configuration: a static key/value store, the fixed settings and the
 * slide menu's entries.
 */
public class ApplicationConfiguration {
    public static URL WEBSERVICE_URL;
    public static String PACKAGE_NAME;
    public static String WEBSITE_HOSTNAME;
    public static String FLURRY_ANALYTICS_KEY;
    public static final List<MFMenuItem> MENU = new ArrayList<MFMenuItem>();

    private static final Map<String, Object> VALUES = new HashMap<String, Object>();

    public static void set(String key, Object value) {
        VALUES.put(key, value);
    }

    public static Object get(String key) {
        return VALUES.get(key);
    }
}
