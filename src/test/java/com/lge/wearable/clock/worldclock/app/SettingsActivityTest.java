/*
 * Checks the settings menu, which has one row per saved city. An Add row follows while fewer than
 * two cities are saved, and a Delete row follows once any city is saved. Each row opens its own
 * screen, and the results of those screens either close the menu or leave it open.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.rows;
import static com.lge.wearable.clock.worldclock.AppTestSupport.settle;
import static com.lge.wearable.clock.worldclock.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lge.wearable.clock.worldclock.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity openMenu() {
        SettingsActivity menu = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        return menu;
    }

    @Test
    public void menuHasACityRowEachAnAddRowUnderTwoAndADeleteRow() {
        // Emptying the list first makes the menu start with no city rows.
        app().deleteAll();
        // With no cities only Add is shown. Delete appears with the first city, and Add disappears
        // at the second.
        assertEquals(Arrays.asList("Add"), rows(openMenu()));
        app().addWorldClock("saopaulo");
        assertEquals(Arrays.asList("São Paulo", "Add", "Delete"), rows(openMenu()));
        app().addWorldClock("tokyo");
        SettingsActivity menu = openMenu();
        assertEquals(Arrays.asList("São Paulo", "Tokyo", "Delete"), rows(menu));
        assertEquals("Settings", ((TextView) menu.findViewById(R.id.list_title)).getText().toString());
        // All three rows are laid out as child views of the list.
        assertEquals(3, ((ListView) menu.findViewById(R.id.list)).getChildCount());
    }

    @Test
    public void rowsOpenTheirScreensAndResultsCloseOrRebuildTheMenu() {
        SettingsActivity menu = openMenu();
        // A city row opens the chooser to edit that index, titled with the city's name.
        tapRow(menu, 0);
        Intent edit = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(ChooseInputMethodActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("key_index_to_edit", -1));
        assertEquals("GMT", edit.getStringExtra("key_activity_name"));

        tapRow(menu, 2);
        Intent delete = shadowOf(menu).getNextStartedActivityForResult().intent;
        assertEquals(DeleteActivity.class.getName(), delete.getComponent().getClassName());
        // A deleteAll result from the delete screen destroys the menu once the main looper has
        // run.
        shadowOf(menu).receiveResult(delete, Activity.RESULT_OK, new Intent().putExtra("deleteAll", true));
        settle();
        assertTrue(menu.isDestroyed());

        // That result was only an intent, so gmt is still saved and row 1 of a new menu is Add.
        menu = openMenu();
        tapRow(menu, 1);
        Intent add = shadowOf(menu).getNextStartedActivityForResult().intent;
        // Add passes -1 as the edit index and Add as the title.
        assertEquals(-1, add.getIntExtra("key_index_to_edit", -1));
        assertEquals("Add", add.getStringExtra("key_activity_name"));
        // A cancelled add leaves the menu open, while an OK result closes it.
        shadowOf(menu).receiveResult(add, Activity.RESULT_CANCELED, null);
        assertFalse(menu.isFinishing());
        tapRow(menu, 1);
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertTrue(menu.isFinishing());
    }
}
