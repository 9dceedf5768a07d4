/*
 * Renders the app's views in a Robolectric activity and checks what they draw by counting colours
 * in 320x320 bitmaps. WorldClock is built from an attribute set of dial and hand drawables. It is
 * then followed through a change of cities and a switch to ambient, along with the wake lock its
 * ambient updates take. A settings list row's circle is checked as it grows when central and
 * shrinks otherwise, with and without animation. The WatchfaceView preview is checked for its
 * drawing and for redrawing every half second, but only while it is attached.
 */
package com.lge.wearable.clock.worldclock.view;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.pixels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.wearable.view.CircledImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.app.ITickChangedListener;
import com.lge.wearable.clock.worldclock.app.WatchfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    /**
     * A new activity for each test, since JUnit makes a fresh instance of the class for each one.
     */
    private final Activity mActivity = Robolectric.buildActivity(Activity.class).setup().get();

    private Bitmap show(View view) {
        // The view replaces the activity's content at 320x320, and the looper runs so the view is
        // measured and laid out before it draws.
        mActivity.setContentView(view, new ViewGroup.LayoutParams(320, 320));
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap frame = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        // Black underneath, so any other colour counted was drawn by the view.
        frame.eraseColor(Color.BLACK);
        view.draw(new Canvas(frame));
        return frame;
    }

    private WorldClock worldClock() {
        // The attributes name the interactive dial and three hands, and the ambient dial and two
        // hands; no ambient second hand is given.
        return new WorldClock(mActivity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.dial, "@drawable/watch_classic_bg")
                .addAttribute(R.attr.hand_hour, "@drawable/watch_classic_hour")
                .addAttribute(R.attr.hand_minute, "@drawable/watch_classic_minute")
                .addAttribute(R.attr.hand_second, "@drawable/watch_classic_second")
                .addAttribute(R.attr.ambient_dial, "@drawable/watch_classic_bg_amb")
                .addAttribute(R.attr.ambient_hand_hour, "@drawable/watch_classic_hour_amb")
                .addAttribute(R.attr.ambient_hand_minute, "@drawable/watch_classic_minute_amb")
                .build());
    }

    @Test
    public void worldClockDrawsItsDialWithCityDialsThatFollowCitiesAndAmbient() {
        WorldClock clock = worldClock();
        Bitmap frame = show(clock);
        assertTrue(pixels(frame, 0x1E3A5F) > 20000);
        assertTrue(pixels(frame, 0x7A7A7A) > 6000);
        // today's date art, on its dial below the centre
        Bitmap bottom = Bitmap.createBitmap(frame, 0, 200, 320, 120);
        assertTrue(pixels(bottom, 0xFFFFFF) > 50);
        assertTrue(pixels(bottom, 0x2E7D32) > 300);

        // Handing the clock the app's list of cities brings in the day dial and the city dials
        // counted next.
        clock.setCities(app().getWorldClockList());
        frame = show(clock);
        assertTrue(pixels(frame, 0xFFE0B2) > 3000);
        assertTrue(pixels(frame, 0xBFE3FF) + pixels(frame, 0x1A237E) > 3000);

        app().addWorldClock("tokyo");
        clock.setCities(app().getWorldClockList());
        // The second city and ambient mode are both set before the next frame, so that frame shows
        // both.
        clock.setAmbient(true);
        // updates before one frame take the wake lock once, for that frame to let go
        clock.postAmbientModeUpdate();
        clock.postAmbientModeUpdate();
        assertEquals(1, shadowOf(ShadowPowerManager.getLatestWakeLock()).getTimesHeld());
        frame = show(clock);
        assertTrue(pixels(frame, 0x101010) > 20000);
        // In ambient the day dial's colour is gone, and the city dials are counted in their
        // ambient colours.
        assertEquals(0, pixels(frame, 0xFFE0B2));
        assertTrue(pixels(frame, 0x303030) + pixels(frame, 0x1A237E) > 6000);
        assertTrue(pixels(frame, 0xBDBDBD) > 0);
    }

    @Test
    public void listRowGrowsWhenCentredAndShrinksOtherwise() {
        ItemLayout row = (ItemLayout) LayoutInflater.from(mActivity).inflate(R.layout.settings_list_item, null);
        CircledImageView circle = (CircledImageView) row.findViewById(R.id.list_item_image);
        row.onNonCenterPosition(false);
        // Without animation the circle goes straight to 24 times 0.769, about 18.46, the
        // non-central radius.
        assertEquals(24f * 0.769f, circle.getCircleRadius(), 0.01f);
        row.onCenterPosition(true);
        // 300 ms of looper time lets the grow animation reach the full 24.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(24f, circle.getCircleRadius(), 0.01f);

        // a move without animation stops the animation under way
        row.onNonCenterPosition(true);
        // onCenterPosition(false) sets 24 at once and stops the shrink begun just before, so after
        // 300 ms the radius is still 24.
        row.onCenterPosition(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(24f, circle.getCircleRadius(), 0.01f);
        row.onCenterPosition(true);
        // The reverse case: the grow is stopped, and the radius stays at the shrunk value.
        row.onNonCenterPosition(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(24f * 0.769f, circle.getCircleRadius(), 0.01f);
    }

    @Test
    public void previewDrawsDateHandsAndCoverAndRedrawsEveryHalfSecondWhileAttached() {
        WatchfaceView preview = new WatchfaceView(mActivity);
        // An array, since the anonymous listener can change only the contents of a final variable.
        final int[] ticks = {0};
        preview.setTickListener(new ITickChangedListener() {
            @Override
            public void onChanged() {
                ticks[0]++;
            }
        });
        Bitmap frame = show(preview);
        int greys = 0;
        int darkGreens = 0;
        for (int y = 0; y < 320; y++) {
            for (int x = 0; x < 320; x++) {
                int c = frame.getPixel(x, y);
                // Greys count pixels brighter than 0x40 in red whose red equals their blue; dark
                // greens count pixels whose green beats red by more than 10 yet stays under 0x40.
                greys += Color.red(c) > 0x40 && Color.red(c) == Color.blue(c) ? 1 : 0;
                darkGreens += Color.green(c) > Color.red(c) + 10 && Color.green(c) < 0x40 ? 1 : 0;
            }
        }
        // The corner stays black because the preview leaves it undrawn.
        assertEquals(Color.BLACK, frame.getPixel(0, 0));
        assertTrue(greys > 800);
        assertTrue(darkGreens > 300);

        shadowOf(preview).clearWasInvalidated();
        // One second of looper time gives two ticks, one per half second, and an invalidation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(shadowOf(preview).wasInvalidated());
        assertEquals(2, ticks[0]);
        // Replacing the content detaches the preview, after which a further second brings no
        // redraw and no tick.
        mActivity.setContentView(new View(mActivity));
        shadowOf(preview).clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(shadowOf(preview).wasInvalidated());
        assertEquals(2, ticks[0]);
    }
}
