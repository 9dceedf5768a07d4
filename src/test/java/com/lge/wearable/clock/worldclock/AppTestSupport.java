package com.lge.wearable.clock.worldclock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lge.wearable.clock.worldclock.app.WorldClockApplication;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

public final class AppTestSupport {

    public static WorldClockApplication app() {
        return (WorldClockApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Lets the app's worker threads finish and runs what they posted to the main thread, three
     * rounds deep.
     */
    public static void settle() {
        for (int i = 0; i < 3; i++) {
            joinWorkers();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lets the app's worker threads finish, leaving what they posted to the main thread queued.
     */
    public static void joinWorkers() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Thread-")) {
                try {
                    thread.join(5000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /**
     * Starts the application anew on the preferences that the running one saved.
     */
    public static WorldClockApplication restart() {
        WorldClockApplication restarted = new WorldClockApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, app().getBaseContext()));
        restarted.onCreate();
        return restarted;
    }

    /**
     * The texts of every row of the screen's list, as its adapter shows them.
     */
    public static List<String> rows(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.list_item_text)).getText().toString());
        }
        return rows;
    }

    public static void tapRow(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    public static String savedCityList() {
        return app().getSharedPreferences("WorldClock", Context.MODE_PRIVATE).getString("cityList", null);
    }

    public static List<String> ids(List<WorldClockInfo> cities) {
        List<String> ids = new ArrayList<String>();
        for (WorldClockInfo city : cities) {
            ids.add(city.getCityID());
        }
        return ids;
    }

    /**
     * How many pixels of the frame have the colour, given as 0xRRGGBB.
     */
    public static int pixels(Bitmap frame, int rgb) {
        int count = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                if (frame.getPixel(x, y) == (0xff000000 | rgb)) {
                    count++;
                }
            }
        }
        return count;
    }
}
