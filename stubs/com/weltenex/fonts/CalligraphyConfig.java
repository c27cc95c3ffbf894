package com.weltenex.fonts;

/**
 * Stand-in for the platform's font configuration: keeps the default font's asset path and the
 * attribute that names a font in layouts.
 */
public class CalligraphyConfig {
    public static String defaultFontPath;
    public static int fontAttrId;

    public static void initDefault(String fontPath, int attrId) {
        defaultFontPath = fontPath;
        fontAttrId = attrId;
    }
}
