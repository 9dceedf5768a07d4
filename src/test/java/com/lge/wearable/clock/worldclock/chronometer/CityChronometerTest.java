/*
 * Checks that one CityChronometer draws the name of each new city: the same dial draws two cities
 * into fresh 200x200 bitmaps, and the two frames must differ.
 */
package com.lge.wearable.clock.worldclock.chronometer;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityChronometerTest {

    private static Bitmap draw(CityChronometer dial, String name) {
        // Every string argument but the zone is the city's name and both cities use "UTC", so only
        // the name differs between the two draws.
        dial.setCity(new WorldClockInfo(app(), name, name, name, "UTC", name));
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        dial.onDraw(new Canvas(frame), new Rect(0, 0, 200, 200));
        return frame;
    }

    @Test
    public void aNewCityPutsItsOwnNameOnTheDial() {
        CityChronometer dial = new CityChronometer(app());
        // two cities of one zone and one name length: only the names tell them apart
        assertFalse(draw(dial, "Rome").sameAs(draw(dial, "Oslo")));
    }
}
