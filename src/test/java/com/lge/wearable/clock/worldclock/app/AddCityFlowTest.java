/*
 * Drives the add and edit flows one screen at a time under Robolectric. Each launched activity is
 * found through its caller's shadow and built from the same intent. Its result is handed back by
 * hand, because Robolectric does not deliver activity results between activities. Between steps,
 * settle() lets the app's worker threads finish and runs what they posted, so lists and saved
 * cities are read only after that. Each test starts from a fresh application that holds only the
 * GMT city, as WorldClockApplicationTest shows.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.ids;
import static com.lge.wearable.clock.worldclock.AppTestSupport.joinWorkers;
import static com.lge.wearable.clock.worldclock.AppTestSupport.rows;
import static com.lge.wearable.clock.worldclock.AppTestSupport.savedCityList;
import static com.lge.wearable.clock.worldclock.AppTestSupport.settle;
import static com.lge.wearable.clock.worldclock.AppTestSupport.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.common.app.intputmethod.listview.CustListInputMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddCityFlowTest {

    /**
     * Starts the activity that the caller asked for, as the system would.
     */
    private static <T extends Activity> T open(Class<T> type, Activity caller) {
        // Peeking leaves the intent queued, so returnResult can later take this same intent with
        // getNextStartedActivityForResult and pair the result with it.
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the caller's own intent passes its extras on, and setup runs the activity
        // through to resumed and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Hands the finished activity's result back to its caller.
     */
    private static void returnResult(Activity finished, Activity caller) {
        // The finished screen must have called finish itself. Its result code and intent are then
        // handed to the caller as the system would deliver them.
        assertTrue(finished.isFinishing());
        // Taking the next started intent removes it from the queue, so each call consumes one
        // launch. This is why results must go back in the order the launches were made.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static ChooseInputMethodActivity startFlow(Intent intent) {
        ChooseInputMethodActivity flow =
                Robolectric.buildActivity(ChooseInputMethodActivity.class, intent).setup().get();
        // The chooser must launch its picker with the app's sorted city names as the choices, in
        // the same order, because later steps use indexes into that array as picker rows.
        assertEquals(Arrays.asList(app().getSortedCityList()), shadowOf(flow)
                .peekNextStartedActivityForResult().intent.getStringArrayListExtra("extra_input_choices"));
        return flow;
    }

    @Test
    public void addRowPickerAndCountdownSaveThePickedCity() {
        SettingsActivity menu = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settle();
        // With only GMT saved, the menu shows one city row and then Add, so row 1 is Add.
        tapRow(menu, 1);
        ChooseInputMethodActivity flow = open(ChooseInputMethodActivity.class, menu);
        CustListInputMethodActivity picker = open(CustListInputMethodActivity.class, flow);
        // The picker's ListView has no ID in the shown code, so it is reached by position: the
        // second child of the first view under the content frame.
        ListView choices = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(1);
        // Tokyo's index in the sorted names is also its row in the picker, since the picker
        // received that array in order.
        int tokyo = Arrays.asList(app().getSortedCityList()).indexOf("Tokyo");
        choices.performItemClick(choices.getAdapter().getView(tokyo, null, choices), tokyo, tokyo);
        returnResult(picker, flow);

        ConfirmationActivity confirmation = open(ConfirmationActivity.class, flow);
        assertEquals("Tokyo", ((TextView) confirmation.findViewById(R.id.city_name)).getText().toString());
        assertEquals("Add", ((TextView) confirmation.findViewById(R.id.confirmation_title)).getText().toString());
        // Two seconds of main-looper time lets the countdown run out. ConfirmationActivityTest
        // shows the screen is still open at 1.9 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // Results go back innermost first: the confirmation's result goes to the chooser, then the
        // chooser's goes to the menu, which then finishes.
        returnResult(confirmation, flow);
        returnResult(flow, menu);

        assertTrue(menu.isFinishing());
        // The picked city is appended after GMT, and the saved value is the IDs joined by commas.
        assertEquals(Arrays.asList("gmt", "tokyo"), ids(app().getWorldClockList()));
        assertEquals("gmt,tokyo", savedCityList());
    }

    @Test
    public void backingOutOfThePickerEndsTheFlowAndEnglishNamesAreLocalized() {
        // With no key_index_to_edit extra, the flow is an add.
        ChooseInputMethodActivity flow = startFlow(new Intent());
        // Cancelling the picker ends the chooser with RESULT_CANCELED and leaves the city list as
        // it was.
        shadowOf(flow).receiveResult(shadowOf(flow).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(flow.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(flow).getResultCode());
        assertEquals(Arrays.asList("gmt"), ids(app().getWorldClockList()));

        // Changing qualifiers alone does not rename anything. The app learns of the new language
        // through onConfigurationChanged, called here as the system would call it.
        RuntimeEnvironment.setQualifiers("ko");
        app().onConfigurationChanged(app().getResources().getConfiguration());
        flow = startFlow(new Intent().putExtra("key_index_to_edit", 0));
        // The picker answers with an English name. The chooser passes the city on under its Korean
        // name and keeps the edit index 0.
        shadowOf(flow).receiveResult(shadowOf(flow).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("extra_input_result", "Tokyo"));
        Intent confirm = shadowOf(flow).getNextStartedActivityForResult().intent;
        assertEquals("도쿄", confirm.getStringExtra("key_city_name"));
        assertEquals(0, confirm.getIntExtra("key_index_to_edit", -1));
        // The chooser stays open while the confirmation screen runs, waiting for its result.
        assertFalse(flow.isFinishing());
    }

    @Test
    public void ownListSendsTheTappedCityAndClosesOnlyOnOk() {
        // Only create is run here, so onResume can be called by hand and the worker's effect can
        // be seen before the main looper runs it.
        ChooseCityFromListActivity list = Robolectric.buildActivity(ChooseCityFromListActivity.class,
                new Intent().putExtra("key_activity_name", "Change").putExtra("key_index_to_edit", 1))
                .create().get();
        // the rows change only on the main thread, when the worker hands its list over
        ReflectionHelpers.callInstanceMethod(list, "onResume");
        // Joining the workers leaves their update queued, so the list is still empty until settle
        // runs it.
        joinWorkers();
        assertTrue(rows(list).isEmpty());
        settle();
        assertEquals("Change", ((TextView) list.findViewById(R.id.list_title)).getText().toString());
        // The app's own list shows the same sorted names as the picker.
        assertEquals(Arrays.asList(app().getSortedCityList()), rows(list));

        // The confirmation intent carries the tapped name as shown, along with the title and edit
        // index this screen was given, so the confirmation screen can tell a change from an add.
        tapRow(list, rows(list).indexOf("Tokyo"));
        Intent confirm = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmationActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("Tokyo", confirm.getStringExtra("key_city_name"));
        assertEquals("Change", confirm.getStringExtra("key_activity_name"));
        assertEquals(1, confirm.getIntExtra("key_index_to_edit", -1));
        // A cancelled confirmation keeps the list open for another pick.
        shadowOf(list).receiveResult(confirm, Activity.RESULT_CANCELED, null);
        assertFalse(list.isFinishing());

        // Any row will do here; only the OK result matters, and it closes the list with RESULT_OK.
        tapRow(list, 0);
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }
}
