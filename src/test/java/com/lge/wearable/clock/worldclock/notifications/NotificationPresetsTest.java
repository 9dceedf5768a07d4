/*
 * Builds a notification from NotificationPresets.WORLDCLOCK with BuildOptions that carry four
 * action presets. It then reads the result back through the platform Notification and
 * NotificationCompat. The checks cover the title, the text, the small icon, the delete and content
 * intents, the group and the local-only flag. They also cover each action's remote input and the
 * wearable extender's hints.
 */
package com.lge.wearable.clock.worldclock.notifications;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.RemoteInput;

import com.lge.wearable.clock.worldclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPresetsTest {

    /**
     * Each intent has its own action, so the broadcast PendingIntents stay distinct even though
     * all use request code 0.
     */
    private static PendingIntent intent(String action) {
        return PendingIntent.getBroadcast(app(), 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    @Test
    public void worldClockPresetBuildsTitleTextIconActionsAndOptions() {
        CharSequence[] cities = {"Seoul", "Tokyo"};
        // The title, the text, the delete and content intents and the group "clocks" are asserted
        // below; the two booleans are not checked directly.
        NotificationPreset.BuildOptions options = new NotificationPreset.BuildOptions("World clock",
                "Seoul 9:00", true, intent("delete"), intent("open"), "clocks", false);
        options.addActionsPreset(new ActionsPresets.AddCityActionPreset("add_key", "Which city?",
                cities, intent("add"), R.drawable.setting_add, "Add"));
        // The label and choices are null here, so this action's remote input has no choices.
        options.addActionsPreset(new ActionsPresets.ChangeCityActionPreset("change_key", null, null,
                intent("change"), R.drawable.setting_clock, "Change"));
        options.addActionsPreset(new ActionsPresets.DeleteCityActionPreset(R.drawable.setting_delete,
                "Delete", intent("remove")));
        // The empty preset is added fourth yet adds no action: three actions are expected.
        options.addActionsPreset(ActionsPresets.NO_ACTIONS_PRESET);

        Notification notification = NotificationPresets.WORLDCLOCK.buildNotification(app(), options);

        assertEquals("World clock", notification.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("Seoul 9:00", notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        // The small icon comes from the preset, not from any action's drawable.
        assertEquals(R.drawable.worldclock_small, notification.icon);
        assertEquals(options.mDeleteIntent, notification.deleteIntent);
        assertEquals(options.mContentIntent, notification.contentIntent);
        assertEquals("clocks", notification.getGroup());
        assertTrue((notification.flags & NotificationCompat.FLAG_LOCAL_ONLY) != 0);
        assertEquals(3, notification.actions.length);

        NotificationCompat.Action add = NotificationCompat.getAction(notification, 0);
        assertEquals("Add", add.getTitle());
        // The add action carries one RemoteInput with its key, its label and the city list as
        // choices, plus an extra that turns emoji off.
        RemoteInput input = add.getRemoteInputs()[0];
        assertEquals("add_key", input.getResultKey());
        assertEquals("Which city?", input.getLabel());
        assertArrayEquals(cities, input.getChoices());
        assertTrue(input.getExtras().getBoolean("android.support.wearable.input.extra.DISALLOW_EMOJI"));
        assertNull(NotificationCompat.getAction(notification, 1).getRemoteInputs()[0].getChoices());
        // The delete action asks for no text, so it has no remote inputs at all.
        assertNull(NotificationCompat.getAction(notification, 2).getRemoteInputs());

        // Rebuilding a WearableExtender from the notification reads back the hint to hide the icon
        // and a background bitmap 64 pixels wide.
        NotificationCompat.WearableExtender wearable = new NotificationCompat.WearableExtender(notification);
        assertTrue(wearable.getHintHideIcon());
        assertEquals(64, wearable.getBackground().getWidth());
    }
}
