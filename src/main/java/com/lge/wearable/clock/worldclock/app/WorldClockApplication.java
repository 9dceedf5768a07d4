/*
 * Holds the app-wide world clock state: at startup it builds lookup maps from parallel city
 * resource arrays, each extended by one GMT entry, then rebuilds the user's saved city list and
 * GMT city from shared preferences. Screens change the list through the add, delete and GMT
 * methods. Each change to the list updates the in-memory list under mWorldClockListLockKey,
 * notifies the single registered listener and writes the IDs back to preferences. A locale change
 * re-reads the localized names and renames the saved cities in place.
 */
package com.lge.wearable.clock.worldclock.app;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.util.Log;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.TimeZoneSaver;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import java.text.Normalizer;
import java.text.Normalizer.Form;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class WorldClockApplication extends Application {

    private static final String LOG_TAG = "WorldClockApplication";

    private static final String TAG = "WorldClock";
    private static final String PREFS_NAME = "WorldClock";
    private static final String PREFS_KEY_CITYLIST = "cityList";
    private static final String PREFS_KEY_TIMEZONE_OFFSET = "timezone_offset";
    private static final String PREFS_KEY_TIMEZONE_ID = "timezone_id";
    private static final String PREFS_KEY_GMT_CITY = "gmt_city";
    private static final String PREFS_KEY_FIRST_LAUNCH = "first_launch";

    // Map from normalized lowercased names to city IDs
    private HashMap<String, String> mCityIDs = new HashMap<String, String>();
    // Map from city IDs to translated names
    private HashMap<String, String> mCitiesNames = new HashMap<String, String>();
    /**
     * Time zone, code and English display-name maps are filled only in onCreate, not refreshed on
     * configuration change.
     */
    private HashMap<String, String> mCitiesTimeZone = new HashMap<String, String>();
    private HashMap<String, String> mCitiesCodeMap = new HashMap<String, String>();
    private HashMap<String, String> mCitiesDisplayNames = new HashMap<String, String>();

    /**
     * Order is the display order and also the order persisted by storeWorldClockInfos.
     */
    private ArrayList<WorldClockInfo> mWorldClockList =
            new ArrayList<WorldClockInfo>();

    /**
     * Guards structural changes and iteration of mWorldClockList; the GMT city and listener fields
     * are not guarded.
     */
    private Object mWorldClockListLockKey = new Object();

    private WorldClockInfo mGMTCity = null;

    /**
     * Localized names sorted alphabetically, so an index into it does not match an index into the
     * resource arrays.
     */
    private String[] mCityNameArray;

    ICityChangedListener mListener = null;

    /**
     * The five getters below must return arrays of equal length in the same city order. onCreate
     * pairs them by index, with the GMT entry last in each.
     */
    private String[] getCitiesIds() {
        String[] ids = getResources().getStringArray(R.array.cities_id);
        ArrayList<String> idList = new ArrayList<String>();
        Collections.addAll(idList, ids);
        idList.add(getString(R.string.gmt_id));
        return idList.toArray(new String[idList.size()]);
    }

    private String[] getCitiesNames() {
        String[] names = getResources().getStringArray(R.array.cities_names);
        ArrayList<String> namesList = new ArrayList<String>();
        Collections.addAll(namesList, names);
        namesList.add(getString(R.string.gmt_name));
        return namesList.toArray(new String[namesList.size()]);
    }

    private String[] getCitiesTimeZones() {
        String[] names = getResources().getStringArray(R.array.cities_tz);
        ArrayList<String> namesList = new ArrayList<String>();
        Collections.addAll(namesList, names);
        namesList.add(getString(R.string.gmt_tz));
        return namesList.toArray(new String[namesList.size()]);
    }

    private String[] getCitiesTimeCodes() {
        String[] names = getResources().getStringArray(R.array.cities_codes);
        ArrayList<String> namesList = new ArrayList<String>();
        Collections.addAll(namesList, names);
        namesList.add(getString(R.string.gmt_code));
        return namesList.toArray(new String[namesList.size()]);
    }
    private String[] getCitiesDisplayNames() {
        String[] names = getResources().getStringArray(R.array.cities_english_names);
        ArrayList<String> namesList = new ArrayList<String>();
        Collections.addAll(namesList, names);
        namesList.add(getString(R.string.gmt_english_name));
        return namesList.toArray(new String[namesList.size()]);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String[] citiesID = getCitiesIds();
        String[] citiesNames = getCitiesNames();
        String[] citiesTimeZone = getCitiesTimeZones();
        String[] citiesCodes = getCitiesTimeCodes();
        String[] citiesDisplayNames = getCitiesDisplayNames();
        // Assumes every array is at least as long as the ID array; a shorter one throws
        // ArrayIndexOutOfBoundsException.
        int len = citiesID.length;
        for (int i = 0; i < len; i++) {
            // Example: "São Paulo" decomposes to "Sa~o Paulo", loses the combining mark, then the
            // space, giving key "saopaulo".
            mCityIDs.put(Normalizer.normalize(citiesNames[i], Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                    .replaceAll(" ", "")
                    .toLowerCase(), citiesID[i]);
            mCitiesNames.put(citiesID[i], citiesNames[i]);
            mCitiesTimeZone.put(citiesID[i], citiesTimeZone[i]);
            mCitiesCodeMap.put(citiesID[i], citiesCodes[i]);
            mCitiesDisplayNames.put(citiesID[i], citiesDisplayNames[i]);
        }
        mCityNameArray = citiesNames;
        // Sorts in place, which is harmless here because the maps were already filled from the
        // unsorted order.
        Arrays.sort(mCityNameArray);

        SharedPreferences cityListPref =
              this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        String listOfCityID = cityListPref.getString(PREFS_KEY_CITYLIST, "");
        // An empty or missing preference splits into a single empty string, which the check below
        // skips.
        String[] cityIDs = listOfCityID.split("\\,");
        synchronized (mWorldClockListLockKey) {
            for (int i = 0; i < cityIDs.length; i++) {
                WorldClockInfo worldClockInfo;
                if (!"".equals(cityIDs[i])) {
                    // IDs carrying this marker are rebuilt by TimeZoneSaver instead of the
                    // resource maps.
                    if (cityIDs[i].contains("timeZoneBasedID")) {
                        worldClockInfo = TimeZoneSaver.getCityFromSavedTimeZone(this, cityIDs[i]);
                        if (worldClockInfo.getCityName() == null) {
                            Log.w(TAG, "city(created from timezone) name is null " +
                                    worldClockInfo.getTimeZoneID());
                            continue;
                        }
                    } else {
                        // An ID no longer in the resources gets null from every map; the null-name
                        // check then drops it from the list before a city without a zone is built.
                        if (mCitiesNames.get(cityIDs[i]) == null) {
                            Log.w(TAG, "city(created from list) name is null " +
                                    cityIDs[i]);
                            continue;
                        }
                        worldClockInfo = new WorldClockInfo(this,
                                cityIDs[i],
                                mCitiesNames.get(cityIDs[i]),
                                mCitiesDisplayNames.get(cityIDs[i]),
                                mCitiesTimeZone.get(cityIDs[i]),
                                mCitiesCodeMap.get(cityIDs[i]));
                    }
                    mWorldClockList.add(worldClockInfo);
                }
            }
        }

        // An empty string means no GMT city, matching what storeGMTCityInfo writes after
        // deleteGMTCity.
        String lGMTCityID = cityListPref.getString(PREFS_KEY_GMT_CITY, "");
        if (!"".equals(lGMTCityID)) {
            mGMTCity = new WorldClockInfo(this,
                lGMTCityID,
                mCitiesNames.get(lGMTCityID),
                mCitiesDisplayNames.get(lGMTCityID),
                mCitiesTimeZone.get(lGMTCityID),
                mCitiesCodeMap.get(lGMTCityID));
        }

        boolean firstLaunch = cityListPref.getBoolean(PREFS_KEY_FIRST_LAUNCH, true);
        if (firstLaunch) {
            // The flag is committed before the GMT city is added, so GMT is added at most once,
            // even if the user deletes it later.
            Editor editor = cityListPref.edit();
            editor.putBoolean(PREFS_KEY_FIRST_LAUNCH, false);
            editor.commit();
            // add gmt upon first launch
            addWorldClock(getString(R.string.gmt_id));
        }
        startTimeZoneWatcher();
    }

    private void startTimeZoneWatcher() {
        Intent timezoneServiceIntent = new Intent(TimeZoneWatchingService.INTENT_ACTION_START_SERVICE);
        timezoneServiceIntent.setClass(this, TimeZoneWatchingService.class);
        startService(timezoneServiceIntent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String[] citiesID = getCitiesIds();
        String[] citiesNames = getCitiesNames();
        int len = citiesID.length;
        // Only the ID and name maps are rebuilt. Display names, zones and codes keep their
        // onCreate values.
        mCityIDs.clear();
        mCitiesNames.clear();
        for (int i = 0; i < len; i++) {
            mCityIDs.put(Normalizer.normalize(citiesNames[i], Form.NFD)
                    .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                    .replaceAll(" ", "")
                    .toLowerCase(), citiesID[i]);
            mCitiesNames.put(citiesID[i], citiesNames[i]);
        }
        mCityNameArray = citiesNames;
        Arrays.sort(mCityNameArray);
        synchronized (mWorldClockListLockKey) {
            for (int i = 0; i < mWorldClockList.size(); i++) {
                WorldClockInfo worldClockInfo = mWorldClockList.get(i);
                // Renames by ID. A saved city whose ID is absent from the new resources, such as a
                // time-zone-based one, is rebuilt with its zone's names in the system language, so
                // that its dial shows the new name too.
                String cityName = mCitiesNames.get(worldClockInfo.getCityID());
                if (cityName == null) {
                    mWorldClockList.set(i, TimeZoneSaver.getCityInSystemLanguage(this,
                            worldClockInfo.getCityID()));
                } else {
                    worldClockInfo.setCityName(cityName);
                }
            }
        }
        notifyCitiesChanged();
    }

    /**
     * Returns the live list, not a copy; callers iterating it outside this class are not covered
     * by the lock.
     */
    public ArrayList<WorldClockInfo> getWorldClockList() {
        return mWorldClockList;
    }

    public WorldClockInfo getGMTCity() {
        return mGMTCity;
    }

    public String[] getSortedCityList() {
        return mCityNameArray;
    }

    /**
     * Returns null when no known name is contained in the normalized input.
     */
    public String getCityIDFromCityName(String name) {
        name = Normalizer.normalize(name, Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replaceAll(" ", "")
                .toLowerCase();
        Set<String> keySet = mCityIDs.keySet();
        int maxkeyLen = 0;
        String maxKey = null;
        // the longest known city name contained in the input wins
        for (String key : keySet) {
            int keyLen = key.length();
            if (name.contains(key) && keyLen > maxkeyLen) {
                maxkeyLen = keyLen;
                maxKey = key;
            }
        }
        return (maxKey != null) ? mCityIDs.get(maxKey) : null;
    }

    public ArrayList<String> getRegisteredCityListNames() {
        ArrayList<String> citynames = new ArrayList<String>();

        synchronized (mWorldClockListLockKey) {
            for (WorldClockInfo city : mWorldClockList) {
                citynames.add(city.getCityName());
            }
        }
        return citynames;
    }

    /**
     * Callers must pass an index from 0 to the list size, or List.add throws.
     */
    public void addWorldClock(int index, WorldClockInfo worldClockInfo) {
        synchronized (mWorldClockListLockKey) {
            mWorldClockList.add(index, worldClockInfo);
        }
        notifyCitiesChanged();
        storeWorldClockInfos();
    }

    /**
     * An unknown ID still creates an entry, with null name and zone fields.
     */
    public void addWorldClock(int index, String cityID) {
        WorldClockInfo worldClockInfo = new WorldClockInfo(this,
                                                           cityID,
                                                           mCitiesNames.get(cityID),
                                                           mCitiesDisplayNames.get(cityID),
                                                           mCitiesTimeZone.get(cityID),
                                                           mCitiesCodeMap.get(cityID));
        addWorldClock(index, worldClockInfo);
    }

    public void addWorldClock(String cityID) {
        addWorldClock(mWorldClockList.size(), cityID);
    }

    /**
     * Compares by localized name, ignoring case, not by city ID.
     */
    public boolean isAlreadyAddedCity(String newName) {
        synchronized (mWorldClockListLockKey) {
            for (WorldClockInfo city : mWorldClockList) {
                if (city.getCityName().equalsIgnoreCase(newName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setGMTCity(String cityID) {
        WorldClockInfo worldClockInfo =
            new WorldClockInfo(this, cityID,
                mCitiesNames.get(cityID),
                mCitiesDisplayNames.get(cityID),
                mCitiesTimeZone.get(cityID),
                mCitiesCodeMap.get(cityID));
        mGMTCity = worldClockInfo;
        storeGMTCityInfo();
    }

    /**
     * Returns false and leaves the list, listeners and preferences untouched for an out-of-range
     * index.
     */
    public boolean deleteWorldClock(int index) {
        if (index >= 0 && index < mWorldClockList.size()) {
            synchronized (mWorldClockListLockKey) {
                mWorldClockList.remove(index);
            }
            notifyCitiesChanged();
            storeWorldClockInfos();
            return true;
        }
        return false;
    }

    public void deleteAll() {
        synchronized (mWorldClockListLockKey) {
            mWorldClockList.clear();
        }
        notifyCitiesChanged();
        storeWorldClockInfos();
    }

    public void deleteGMTCity() {
        mGMTCity = null;
        storeGMTCityInfo();
    }

    /**
     * Writes asynchronously with apply, unlike the first-launch flag which uses commit.
     */
    private void storeGMTCityInfo() {
        String listOfIDs = "";
        if (mGMTCity != null) {
            listOfIDs = listOfIDs + (mGMTCity.getCityID());
        }
        SharedPreferences cityListPref =
                this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Editor editor = cityListPref.edit();
        editor.putString(PREFS_KEY_GMT_CITY, listOfIDs);
        editor.apply();
    }

    /**
     * Joins IDs with commas in list order, e.g. IDs a, b, c become "a,b,c", which onCreate splits
     * back. This relies on IDs never containing a comma.
     */
    private void storeWorldClockInfos() {
        int size = mWorldClockList.size();
        String listOfIDs = "";
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                listOfIDs = listOfIDs + ",";
            }
            listOfIDs = listOfIDs + (mWorldClockList.get(i).getCityID());
        }

        SharedPreferences cityListPref =
            this.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        Editor editor = cityListPref.edit();
        editor.putString(PREFS_KEY_CITYLIST, listOfIDs);
        editor.apply();
    }

    /**
     * Passes the live list, so the listener sees later changes too.
     */
    private void notifyCitiesChanged() {
        if (mListener != null) {
            mListener.onChanged(mWorldClockList);
        }
    }

    public void setListener(ICityChangedListener listener) {
        mListener = listener;
    }

    public void removeListener() {
        mListener = null;
    }

    /**
     * First asks TimeZoneSaver for the name in the system language. If that is empty, a name
     * already found among the localized names is returned unchanged. Otherwise an English display
     * name is mapped to the localized name at the same index, and any other name is returned as
     * is.
     */
    public String getCityNameInSystemLang(WorldClockInfo worldClockInfo) {
        String inSystemLangName = TimeZoneSaver
            .getCityInSystemLanguage(getApplicationContext(), worldClockInfo.getCityID())
            .getCityName();
        if (inSystemLangName.isEmpty()) {
            String[] namesList = getCitiesNames();
            int cityIndex = -1;
            for (String lName : namesList) {
                if (lName.equals(worldClockInfo.getCityName())) {
                    return worldClockInfo.getCityName();
                } 
            }

            ArrayList<String> enNames = new ArrayList<String>();
            for (String name : getCitiesDisplayNames()) {
                enNames.add(name);                
            }
            // Works because the display-name and localized-name arrays are parallel, e.g. a match
            // at index 3 returns localized name 3.
            cityIndex = enNames.indexOf(worldClockInfo.getCityName());
            if (cityIndex >= 0) {
                return getCitiesNames()[cityIndex];
            } else {
                return worldClockInfo.getCityName();
            }
        } else {
            return inSystemLangName;
        }
    }
}
