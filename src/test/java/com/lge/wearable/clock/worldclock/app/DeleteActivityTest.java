/*
 * Checks the delete screen. Tapping a row removes that city from the application straight away.
 * The rows shown change only when the posted update runs on the main thread. Removing the last
 * city closes the screen with a deleteAll flag.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.ids;
import static com.lge.wearable.clock.worldclock.AppTestSupport.joinWorkers;
import static com.lge.wearable.clock.worldclock.AppTestSupport.rows;
import static com.lge.wearable.clock.worldclock.AppTestSupport.settle;
import static com.lge.wearable.clock.worldclock.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DeleteActivityTest {

    @Test
    public void tappingACityDeletesItAndDeletingTheLastReturnsDeleteAll() {
        app().addWorldClock("tokyo");
        DeleteActivity activity = Robolectric.buildActivity(DeleteActivity.class).setup().get();
        settle();
        // Rows show city names in saved order: GMT first, then the added Tokyo.
        assertEquals(Arrays.asList("GMT", "Tokyo"), rows(activity));

        tapRow(activity, 0);
        // the rows change only on the main thread, with the list that it is handed
        joinWorkers();
        // Once the workers finish, the application no longer has GMT. The screen still has two
        // rows until settle runs the posted update.
        assertEquals(Arrays.asList("tokyo"), ids(app().getWorldClockList()));
        assertEquals(2, rows(activity).size());
        settle();
        assertEquals(Arrays.asList("Tokyo"), rows(activity));
        assertFalse(activity.isFinishing());

        // Deleting the only city left finishes with RESULT_OK and a true deleteAll extra.
        // SettingsActivityTest shows that the menu closes on that result.
        tapRow(activity, 0);
        settle();
        assertTrue(app().getWorldClockList().isEmpty());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("deleteAll", false));
    }
}
