/*
 * Drives the watch face's engine under Robolectric and judges what it draws by counting pixels of
 * known colours in a 320x320 bitmap. Before each test, the setup creates a service and its engine,
 * gives the engine a surface over mScreen, makes it visible and draws one frame, so every test
 * starts from a drawn face. frame() erases the bitmap and invalidates the engine so it draws
 * again. tap() sends a tap and runs the main looper, so the work the tap posts is done before
 * anything is counted. The tests cover ambient mode, time ticks, changes to the city list, taps
 * and two broadcasts.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.pixels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.lge.wearable.clock.worldclock.WorldClockLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldClockWatchfaceTest {
    /**
     * RGB colours whose counts in mScreen the tests compare; the helpers below add each day colour
     * to its night colour, so a dial or popup counts in either.
     */
    private static final int FACE = 0x1E3A5F;
    private static final int FACE_AMBIENT = 0x101010;
    private static final int CITY_DAY = 0xBFE3FF;
    private static final int CITY_NIGHT = 0x1A237E;
    private static final int DAY_DIAL = 0xFFE0B2;
    private static final int DAY_PIN = 0xFF8F00;
    private static final int DATE_DIAL = 0x2E7D32;
    private static final int SECOND_HAND = 0xE53935;
    private static final int POPUP_DAY = 0x1976D2;
    private static final int POPUP_NIGHT = 0x263238;

    /**
     * Every frame lands in this bitmap through the surface WorldClockLauncher.surface makes around
     * it, and every pixel count reads it.
     */
    private final Bitmap mScreen = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
    private WorldClockWatchface.Engine mEngine;

    @Before
    public void startWatchFace() {
        WorldClockWatchface service = Robolectric.buildService(WorldClockWatchface.class).create().get();
        mEngine = (WorldClockWatchface.Engine) service.onCreateEngine();
        mEngine.onCreate(WorldClockLauncher.surface(mScreen));
        mEngine.onVisibilityChanged(true);
        frame();
    }

    private Bitmap frame() {
        // Erasing to 0 first leaves only the new frame's pixels to count, so nothing from an
        // earlier frame can pass an assertion.
        mScreen.eraseColor(0);
        mEngine.invalidate();
        return mScreen;
    }

    private int cityDials() {
        return pixels(mScreen, CITY_DAY) + pixels(mScreen, CITY_NIGHT);
    }

    private int popup() {
        return pixels(mScreen, POPUP_DAY) + pixels(mScreen, POPUP_NIGHT);
    }

    private void tap(int x, int y) {
        // A plain tap at (x, y) with an event time of 0.
        mEngine.onTapCommand(WorldClockWatchface.TAP_TYPE_TAP, x, y, 0);
        // Runs what the tap posted to the main looper, so an opened popup or a started activity is
        // in place before the test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawsFaceDialsHandsAndAmbientArt() {
        // one city: the left dial shows it, the right one is the day dial with its pin; the
        // main hands may lie over any of them
        assertTrue(pixels(mScreen, FACE) > 20000);
        assertTrue(cityDials() > 1000);
        assertTrue(pixels(mScreen, DAY_DIAL) > 1000);
        assertTrue(pixels(mScreen, DAY_PIN) > 20);
        assertTrue(pixels(mScreen, DATE_DIAL) > 300);
        assertTrue(pixels(mScreen, SECOND_HAND) > 50);

        // The switch redraws by itself: the counts below read mScreen without frame(), and FACE at
        // 0 shows the whole face was painted over.
        mEngine.onAmbientModeChanged(true);
        assertTrue(pixels(mScreen, FACE_AMBIENT) > 20000);
        assertEquals(0, pixels(mScreen, FACE));
        assertEquals(0, pixels(mScreen, SECOND_HAND));
        assertEquals(0, pixels(mScreen, DAY_DIAL));
        assertTrue(pixels(mScreen, 0x303030) + pixels(mScreen, CITY_NIGHT) > 6000);
        // today's ambient date art, which no ambient hand can hide whole
        assertTrue(pixels(mScreen, 0xBDBDBD) > 0);
    }

    @Test
    public void redrawsOnTicksAndRebuildsDialsWhenCitiesChange() {
        app().addWorldClock("tokyo");
        // Erased by hand rather than through frame(), so the dials counted next come only from the
        // redraw that onTimeTick makes after the new city was added.
        mScreen.eraseColor(0);
        mEngine.onTimeTick();
        // With two cities the right dial shows the second city instead of the day dial, so the day
        // dial's colour is gone and the city dial count must pass 4000 rather than the 1000 needed
        // for one.
        assertEquals(0, pixels(mScreen, DAY_DIAL));
        assertTrue(cityDials() > 4000);

        app().deleteAll();
        frame();
        assertEquals(0, cityDials());
        // With no cities left no city dial is drawn, and pixels of 0x7A7A7A appear in their place.
        assertTrue(pixels(mScreen, 0x7A7A7A) > 4000);
    }

    @Test
    public void tapInTheMiddleBandOpensTheDetailPopupAndTheNextTapClosesIt() {
        // y = 20 lies above the middle band, so this tap opens nothing; y = 150 lies in it.
        tap(80, 20);
        assertEquals(0, popup());
        tap(80, 150);
        assertTrue(popup() > 25000);
        tap(80, 20);
        assertEquals(0, popup());

        tap(80, 150);
        // Entering ambient closes the popup that was just opened.
        mEngine.onAmbientModeChanged(true);
        assertEquals(0, popup());
        // the collapsed popup counts as closed: one tap opens it again
        mEngine.onAmbientModeChanged(false);
        tap(80, 150);
        assertTrue(popup() > 25000);
    }

    @Test
    public void tapWithoutACityThereOpensTheAddCityFlow() {
        // With one city, the right dial at x = 250 is the day dial, so no city is there and the
        // tap starts ChooseInputMethodActivity with "Add" instead of opening a popup.
        tap(250, 150);
        Intent add = shadowOf(app()).getNextStartedActivity();
        assertEquals(ChooseInputMethodActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("Add", add.getStringExtra("key_activity_name"));
        assertEquals(0, popup());

        app().deleteAll();
        // With every city deleted even the left dial holds no city, so the tap that opened the
        // popup before now starts the add flow.
        tap(80, 150);
        assertEquals(ChooseInputMethodActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void testTapBroadcastOpensThePopupOfTheRightCity() {
        // a second face whose engine is not made yet lets both broadcasts pass
        Robolectric.buildService(WorldClockWatchface.class).create();
        // The time-change broadcast comes before tokyo is added; the test tap broadcast arrives
        // only after both.
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        app().addWorldClock("tokyo");
        app().sendBroadcast(new Intent("com.lge.clock.test.tap"));
        shadowOf(Looper.getMainLooper()).idle();
        // No activity is started, since the tapped place holds a city, and the popup is drawn
        // instead.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(popup() > 25000);
    }
}
