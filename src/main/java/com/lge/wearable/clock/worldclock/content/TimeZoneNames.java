/*
 * Answers the exemplar location of a time zone (the city that names it, such as "New York" for
 * America/New_York) in a given locale, through ICU. libcore.icu.TimeZoneNames once answered this
 * and no longer does; like it, this gives "" where ICU has none, as for an ID that names no zone.
 */
package com.lge.wearable.clock.worldclock.content;

import android.icu.util.ULocale;

public class TimeZoneNames {

    public static String getExemplarLocation(String locale, String timeZoneId) {
        String location = android.icu.text.TimeZoneNames.getInstance(new ULocale(locale))
                .getExemplarLocationName(timeZoneId);
        return location == null ? "" : location;
    }
}
