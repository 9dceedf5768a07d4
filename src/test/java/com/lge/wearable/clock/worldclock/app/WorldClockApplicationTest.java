/*
 * Checks WorldClockApplication's city catalogue and its saved list. Each test starts from the
 * application Robolectric created for it, which already holds GMT. restart() builds a second
 * application on the same preferences to prove what was saved, where cityList holds the IDs joined
 * by commas. Names are matched loosely, and a locale change renames both the saved cities and the
 * catalogue.
 */
package com.lge.wearable.clock.worldclock.app;

import static com.lge.wearable.clock.worldclock.AppTestSupport.app;
import static com.lge.wearable.clock.worldclock.AppTestSupport.ids;
import static com.lge.wearable.clock.worldclock.AppTestSupport.restart;
import static com.lge.wearable.clock.worldclock.AppTestSupport.savedCityList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.lge.wearable.clock.worldclock.content.TimeZoneSaver;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WorldClockApplicationTest {

    @Test
    public void startBuildsCatalogAddsGmtOnceAndStartsTheWatcher() {
        // The catalogue has 31 names sorted alphabetically, so Adelaide comes first.
        assertEquals(31, app().getSortedCityList().length);
        assertEquals("Adelaide", app().getSortedCityList()[0]);
        assertEquals(Arrays.asList("gmt"), ids(app().getWorldClockList()));
        assertEquals("gmt", savedCityList());

        // Startup also starts the zone watcher with its start action.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(TimeZoneWatchingService.class.getName(), started.getComponent().getClassName());
        assertEquals(TimeZoneWatchingService.INTENT_ACTION_START_SERVICE, started.getAction());

        // the second start restores GMT and does not add it again
        assertEquals(Arrays.asList("gmt"), ids(restart().getWorldClockList()));
    }

    @Test
    public void savedListRoundTripsThroughPreferences() {
        app().addWorldClock("saopaulo");
        // A zone-based city from TimeZoneSaver can be inserted at a position; index 0 puts it
        // before gmt.
        app().addWorldClock(0, TimeZoneSaver.getCityFromSavedTimeZone(app(),
                "timeZoneBasedID/America/New_York"));
        // The saved order follows the list order, not the order in which cities were added.
        assertEquals("timeZoneBasedID/America/New_York,gmt,saopaulo", savedCityList());

        WorldClockApplication restarted = restart();
        assertEquals(Arrays.asList("timeZoneBasedID/America/New_York", "gmt", "saopaulo"),
                ids(restarted.getWorldClockList()));
        // Restoring the zone-based ID gives back the city's name and its zone.
        assertEquals("New York", restarted.getWorldClockList().get(0).getCityName());
        assertEquals("America/New_York", restarted.getWorldClockList().get(0).getTimeZoneID());
        assertEquals("São Paulo", restarted.getWorldClockList().get(2).getCityName());

        // When the saved list is restored, an ID that matches no city is dropped and the rest
        // still load.
        app().getSharedPreferences("WorldClock", Context.MODE_PRIVATE).edit()
                .putString("cityList", "atlantis,tokyo").commit();
        assertEquals(Arrays.asList("tokyo"), ids(restart().getWorldClockList()));

        // deleteWorldClock reports whether the index held a city: with three cities, index 1 does
        // and index 5 does not.
        assertTrue(app().deleteWorldClock(1));
        assertFalse(app().deleteWorldClock(5));
        // deleteAll saves an empty string. A restart from it has no cities, so GMT is not added
        // again.
        app().deleteAll();
        assertEquals("", savedCityList());
        assertTrue(restart().getWorldClockList().isEmpty());
    }

    @Test
    public void cityNamesAreFoundIgnoringAccentsSpacesAndCase() {
        // Matching ignores spaces, accents and case, and finds a name inside longer text.
        assertEquals("saopaulo", app().getCityIDFromCityName("sao paulo"));
        assertEquals("saopaulo", app().getCityIDFromCityName("SÃOPAULO"));
        assertEquals("newyork", app().getCityIDFromCityName("I fly to New York today"));
        // both are in the text: the longest name wins
        assertEquals("london", app().getCityIDFromCityName("London or Paris"));
        // A text with no known city gives null.
        assertNull(app().getCityIDFromCityName("Atlantis"));

        // Passing gmt finds it already added, but Tokyo is not in the list.
        assertTrue(app().isAlreadyAddedCity("gmt"));
        assertFalse(app().isAlreadyAddedCity("Tokyo"));
    }

    @Test
    public void localeChangeRenamesSavedCities() {
        // The list now has GMT, seoul, and at index 2 a Tokyo built from its zone.
        app().addWorldClock("seoul");
        app().addWorldClock(2, TimeZoneSaver.getCityFromSavedTimeZone(app(),
                "timeZoneBasedID/Asia/Tokyo"));
        RuntimeEnvironment.setQualifiers("ko");
        // The configuration change renames the saved cities and the catalogue into the new
        // language.
        app().onConfigurationChanged(app().getResources().getConfiguration());

        // GMT, catalogue cities and zone-based cities all take their Korean names.
        assertEquals("그리니치 표준시", app().getWorldClockList().get(0).getCityName());
        assertEquals("서울", app().getWorldClockList().get(1).getCityName());
        assertEquals("서울", app().getCityNameInSystemLang(app().getWorldClockList().get(1)));
        assertEquals("도쿄", app().getCityNameInSystemLang(app().getWorldClockList().get(2)));
        assertTrue(Arrays.asList(app().getSortedCityList()).contains("도쿄"));
        // Lookup by name also works with the Korean names.
        assertEquals("seoul", app().getCityIDFromCityName("서울"));
        // the duplicate check before an add reads every saved city's name
        assertFalse(app().isAlreadyAddedCity("파리"));

        // a city from a time zone takes its zone's name in the new language, on its dial and for
        // its listener
        final List<String> heard = new ArrayList<String>();
        // The listener is given the whole list on each locale change. Index 2 is the zone-based
        // city, whose name and display name both follow the locale.
        app().setListener(new ICityChangedListener() {
            @Override
            public void onChanged(ArrayList<WorldClockInfo> cities) {
                heard.add(cities.get(2).getCityName() + " " + cities.get(2).getDisplayName());
            }
        });
        // Two more changes, to Korean again and then to English, give one call each.
        app().onConfigurationChanged(app().getResources().getConfiguration());
        RuntimeEnvironment.setQualifiers("en");
        app().onConfigurationChanged(app().getResources().getConfiguration());
        assertEquals(Arrays.asList("도쿄 도쿄", "Tokyo Tokyo"), heard);
    }
}
