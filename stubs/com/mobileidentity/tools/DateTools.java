package com.mobileidentity.tools;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Stand-in for the maker's date helpers, in Copenhagen time.
 */
public class DateTools {
    private static final DateTimeZone COPENHAGEN = DateTimeZone.forID("Europe/Copenhagen");

    /** The start of the day that holds the given moment. */
    public static DateTime midnightMillisCopenhagen(long millis) {
        return new DateTime(millis, COPENHAGEN).withTimeAtStartOfDay();
    }

    public static DateTime nowCopenhagen() {
        return DateTime.now(COPENHAGEN);
    }
}
