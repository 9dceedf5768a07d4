/*
 * Checks the texts the city popup draws, read back from the canvas shadow in drawing order: name,
 * a second line that is empty here, time, AM or PM, day, and offset from the device's zone. The
 * device zone is set with TimeZone.setDefault and put back after each test, so other tests keep
 * the zone they started with.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DetailViewTest {
    private final TimeZone mDefaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(mDefaultZone);
    }

    /**
     * The texts that the open popup draws for a city in cityZone, seen from deviceZone.
     */
    private List<String> popup(String cityZone, String deviceZone) {
        // The offset is measured against the default zone, so it is set before the view is built.
        TimeZone.setDefault(TimeZone.getTimeZone(deviceZone));
        DetailView view = new DetailView(app());
        view.setCityInfo(new WorldClockInfo(app(), "c", "Somewhere", "Somewhere", cityZone, "SW"));
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        // Calling onDraw directly records every drawText call on the canvas in order.
        view.onDraw(canvas, 80, 150, 1f);
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private String offset(String cityZone, String deviceZone) {
        // The offset is the sixth text drawn.
        return popup(cityZone, deviceZone).get(5);
    }

    @Test
    public void popupShowsNameTimeDayAndOffset() {
        List<String> texts = popup("Asia/Tokyo", "UTC");
        assertEquals("Somewhere", texts.get(0));
        assertEquals("", texts.get(1));
        assertTrue(texts.get(2), texts.get(2).matches("\\d{1,2}:\\d\\d"));
        assertTrue(texts.get(3), texts.get(3).matches("[AP]M"));
        assertTrue(texts.get(4), texts.get(4).matches("Today|Tomorrow"));
        // Tokyo is nine whole hours after UTC, written as a count of hours with two spaces before
        // the direction.
        assertEquals("9 hours  ahead", texts.get(5));
    }

    @Test
    public void offsetCountsHoursAndQuarterHoursAheadAndBehind() {
        // Worked cases: Kolkata at +5:30 against UTC gives 5h 30m ahead. UTC seen from Kathmandu
        // at +5:45 gives 5h 45m behind. Kathmandu against Kolkata differs by under an hour, so it
        // reads as 15 minutes. Seoul and Tokyo share +9, so the offset text is empty.
        assertEquals("1 hour  behind", offset("Atlantic/Cape_Verde", "UTC"));
        assertEquals("10 hours  behind", offset("Pacific/Honolulu", "UTC"));
        assertEquals("5h 30m ahead", offset("Asia/Kolkata", "UTC"));
        assertEquals("5h 45m behind", offset("UTC", "Asia/Kathmandu"));
        assertEquals(" 15 minutes ahead", offset("Asia/Kathmandu", "Asia/Kolkata"));
        assertEquals("", offset("Asia/Seoul", "Asia/Tokyo"));
    }
}
