/*
 * Checks how TimeZoneSaver stores the current and previous zone and compares its own zone with the
 * stored one. Each saver is built fresh over the same app context, so what one saves the next one
 * reads.
 */
package com.lge.wearable.clock.worldclock.content;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeZoneSaverTest {

    private static TimeZoneSaver saver(String zone) {
        return new TimeZoneSaver(TimeZone.getTimeZone(zone), app());
    }

    @Test
    public void keepsCurrentAndPreviousZoneAndComparesRawOffsets() {
        // Before anything is saved, the current ID is DEFAULT_TIMEZONE_ID.
        assertEquals(TimeZoneSaver.DEFAULT_TIMEZONE_ID, saver("Asia/Seoul").getCurrentTimeZoneID());
        saver("Asia/Seoul").saveTimeZone();
        assertFalse(saver("Asia/Seoul").isTimeZoneChanged());
        // Tokyo has another ID but the same raw offset as Seoul, so the zone counts as changed
        // while the offset does not; New York differs in both.
        assertTrue(saver("Asia/Tokyo").isTimeZoneChanged());
        assertFalse(saver("Asia/Tokyo").isOffsetChanged());
        assertTrue(saver("America/New_York").isOffsetChanged());

        // Saving New York moves Seoul to the last zone; the UTC savers that read them show that
        // the stored IDs do not depend on the zone a saver is built with.
        saver("America/New_York").saveTimeZone();
        assertEquals("America/New_York", saver("UTC").getCurrentTimeZoneID());
        assertEquals("Asia/Seoul", saver("UTC").getLastTimeZoneID());
        WorldClockInfo previous = TimeZoneSaver.getCityFromLastTimeZone(app());
        // The previous city's ID is "timeZoneBasedID/" followed by the zone ID, and its name and
        // zone come from Asia/Seoul.
        assertEquals("timeZoneBasedID/Asia/Seoul", previous.getCityID());
        assertEquals("Seoul", previous.getCityName());
        assertEquals("Asia/Seoul", previous.getTimeZoneID());
    }

    @Test
    public void exemplarLocationIsEmptyForAnIdThatNamesNoZone() {
        assertEquals("New York", TimeZoneNames.getExemplarLocation("en_US", "America/New_York"));
        // "seoul" in lower case names no zone, so the city comes back with an empty name.
        assertEquals("", TimeZoneSaver.getCityInSystemLanguage(app(), "seoul").getCityName());
    }
}
