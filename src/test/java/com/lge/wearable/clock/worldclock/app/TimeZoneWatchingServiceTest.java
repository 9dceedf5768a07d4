/*
 * Checks the service that watches time-zone changes, and the screen that picks which clock a city
 * replaces. The service is built from the start intent the application queued at startup, and
 * broadcasts reach it when the main looper runs. A change to a zone with another offset posts a
 * notification offering the previous zone's city. When its Add action is replayed through
 * onStartCommand, it adds the city if one clock is saved and opens SelectCityActivity if two are.
 * The default zone is restored after each test.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.ids;
import static com.lge.wearable.clock.worldclock.AppTestSupport.pixels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.TextView;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.TimeZoneSaver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimeZoneWatchingServiceTest {
    private final TimeZone mDefaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(mDefaultZone);
    }

    private static Notification notification() {
        NotificationManager manager =
                (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The service's notification is read by its ID; the result is null when none is showing.
        return shadowOf(manager).getNotification(100);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void zoneChangeOffersThePreviousCityAndItsAddActionAddsIt() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        // The intent used is the start intent the application queued on startup, as
        // WorldClockApplicationTest checks.
        TimeZoneWatchingService service = Robolectric.buildService(TimeZoneWatchingService.class,
                shadowOf(app()).getNextStartedService()).create().startCommand(0, 1).get();

        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // The zone change reaches the service only as a broadcast, and idling the main looper
        // delivers it.
        app().sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        Notification offer = notification();
        assertEquals("Time zone changed", offer.extras.getString(Notification.EXTRA_TITLE));
        // The offer names the city of the zone the device has just left.
        assertEquals("Add Seoul to the world clock?", text(offer));
        assertEquals("Add", offer.actions[0].title);

        // The action's PendingIntent is unwrapped to the intent it holds and given to the service,
        // as a tap would deliver it.
        Intent add = shadowOf(offer.actions[0].actionIntent).getSavedIntent();
        service.onStartCommand(add, 0, 2);
        // With one saved clock, Seoul is appended under an ID built from its zone, and the offer
        // is replaced by a notice that it was added.
        assertEquals(Arrays.asList("gmt", "timeZoneBasedID/Asia/Seoul"), ids(app().getWorldClockList()));
        assertEquals("Seoul was added to the world clock", text(notification()));

        // a zone of the same offset, or a time change, is saved silently
        TimeZone.setDefault(TimeZone.getTimeZone("America/Toronto"));
        // Both this test action and the time-change broadcast make the service check the zone
        // again.
        app().sendBroadcast(new Intent("com.lge.wearable.watchface.worldclock.test.timezone"));
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        // Toronto shares New York's offset, so no new offer replaces the earlier notice.
        assertEquals("Seoul was added to the world clock", text(notification()));
        TimeZoneSaver saved = new TimeZoneSaver(TimeZone.getDefault(), app());
        // The zone was still saved: Toronto is now current, and New York, which was current
        // before, is now last.
        assertEquals("America/Toronto", saved.getCurrentTimeZoneID());
        assertEquals("America/New_York", saved.getLastTimeZoneID());

        // with two cities the action asks which clock the city replaces
        service.onStartCommand(add, 0, 3);
        // The chooser activity is started and the notification is cleared.
        assertEquals(SelectCityActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, notification());

        // The stop action makes the service stop itself.
        service.onStartCommand(new Intent(TimeZoneWatchingService.INTENT_ACTION_STOP_SERVICE), 0, 4);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void selectCityReplacesTheTappedClockWithThePreviousZonesCity() {
        // Two saves in a row make Seoul the last zone and New York the current one, as a zone
        // change would.
        new TimeZoneSaver(TimeZone.getTimeZone("Asia/Seoul"), app()).saveTimeZone();
        new TimeZoneSaver(TimeZone.getTimeZone("America/New_York"), app()).saveTimeZone();
        // Adding Tokyo gives two clocks, GMT and Tokyo, so the screen must ask which one to
        // replace.
        app().addWorldClock("tokyo");

        SelectCityActivity activity = Robolectric.setupActivity(SelectCityActivity.class);
        assertEquals("Choose the clock that Seoul replaces",
                ((TextView) activity.findViewById(R.id.guide_text)).getText().toString());
        ChronometerView right = (ChronometerView) activity.findViewById(R.id.rightCityBtn);
        // The right dial is drawn into a bitmap of its laid-out size. More than 3000 pixels in the
        // two checked colours shows that a dial was drawn.
        Bitmap dial = Bitmap.createBitmap(right.getWidth(), right.getHeight(), Bitmap.Config.ARGB_8888);
        right.draw(new Canvas(dial));
        assertTrue(pixels(dial, 0xBFE3FF) + pixels(dial, 0x1A237E) > 3000);

        // Tapping the right dial replaces the second clock, Tokyo, with Seoul's zone-based city
        // and closes the screen.
        right.performClick();
        assertEquals(Arrays.asList("gmt", "timeZoneBasedID/Asia/Seoul"), ids(app().getWorldClockList()));
        assertTrue(activity.isFinishing());
    }
}
