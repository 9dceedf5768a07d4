/*
 * Checks the confirmation screen on its own; when its countdown runs out, it adds or replaces a
 * city. Each screen is built from an intent carrying a city text and an edit index, where -1 means
 * add and 0 or more names the saved city to replace. Two seconds of main-looper time end the
 * countdown, and settle() then lets worker threads finish before the city list is read. Refused
 * cities end the screen with RESULT_CANCELED and a toast.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.ids;
import static com.lge.wearable.clock.worldclock.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lge.wearable.clock.worldclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConfirmationActivityTest {

    private static ConfirmationActivity confirm(String city, int index) {
        ConfirmationActivity activity = Robolectric.buildActivity(ConfirmationActivity.class,
                new Intent().putExtra("key_city_name", city).putExtra("key_index_to_edit", index))
                .setup().get();
        settle();
        return activity;
    }

    private static void countdown() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    private static void assertCanceled(ConfirmationActivity activity, String toast) {
        countdown();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownAppendsAValidCityOrReplacesTheEditedOne() {
        ConfirmationActivity activity = confirm("tokyo", -1);
        // At 1.9 seconds the screen is still open, so the countdown lasts longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(activity.isFinishing());
        countdown();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // An added city goes after the existing GMT.
        assertEquals(Arrays.asList("gmt", "tokyo"), ids(app().getWorldClockList()));

        // The text need not be a bare name, and its accents may be present. São Paulo, found in
        // the text, replaces index 0 (GMT), and Tokyo keeps its place.
        confirm("Flight to São Paulo", 0);
        countdown();
        assertEquals(Arrays.asList("saopaulo", "tokyo"), ids(app().getWorldClockList()));
    }

    @Test
    public void unknownOrAlreadyAddedCitiesAreRefused() {
        // An unknown name is refused with its own toast. The list is checked afterwards and is
        // unchanged.
        assertCanceled(confirm("Atlantis", -1), "No match found");
        // The ID of a saved city counts as already added.
        assertCanceled(confirm("gmt", -1), "Already added");
        assertEquals(Arrays.asList("gmt"), ids(app().getWorldClockList()));
    }

    @Test
    public void tappingTheCountdownOffersSendAndCancel() {
        ConfirmationActivity activity = confirm("Tokyo", -1);
        // Tapping the countdown replaces it with send and cancel buttons. After that, the
        // countdown's time passes without closing the screen.
        activity.findViewById(R.id.delayed_confirm).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.delayed_confirm_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.send_button_layout).getVisibility());
        countdown();
        assertFalse(activity.isFinishing());
        // Cancel closes the screen at once with RESULT_CANCELED and saves nothing.
        activity.findViewById(R.id.cancel_button_layout).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("gmt"), ids(app().getWorldClockList()));

        activity = confirm("Tokyo", -1);
        activity.findViewById(R.id.delayed_confirm).performClick();
        // Send saves the city without waiting for any countdown, once the workers settle.
        activity.findViewById(R.id.send_button_layout).performClick();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("gmt", "tokyo"), ids(app().getWorldClockList()));
    }
}
