/*
 * Checks that the day dial's pin follows the day difference between the device's default zone and
 * a city's zone, asserting the city's getDayDiff text and the dial's rotation angle together.
 */
package com.lge.wearable.clock.worldclock.chronometer;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static org.junit.Assert.assertEquals;

import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DayChronometerTest {
    /**
     * The default zone is process-wide and assertDay changes it, so it is saved here and put back
     * after each test.
     */
    private final TimeZone mDefaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(mDefaultZone);
    }

    private void assertDay(String deviceZone, String cityZone, String dayText, float pinAngle) {
        TimeZone.setDefault(TimeZone.getTimeZone(deviceZone));
        WorldClockInfo city = new WorldClockInfo(app(), "c", "C", "C", cityZone, "C");
        city.refreshTime();
        assertEquals(dayText, city.getDayDiff());

        DayChronometer dial = new DayChronometer(app());
        // A fresh dial sits at 0 before any city is set.
        assertEquals(0f, dial.getRotationAngle(), 0f);
        dial.setCity(city);
        assertEquals(pinAngle, dial.getRotationAngle(), 0f);
    }

    @Test
    public void dayDialPinPointsAtYesterdayTodayOrTomorrow() {
        // 26 hours apart, the two zones are never on the same day
        assertDay("GMT-12:00", "GMT+14:00", "Tomorrow", 120f);
        assertDay("GMT+14:00", "GMT-12:00", "Yesterday", -120f);
        assertDay("GMT+14:00", "GMT+14:00", "Today", 0f);
    }
}
