/*
 * Keeps the device time zone in one private preferences file as a "current" and a "last" entry,
 * each an ID plus a raw offset. An instance holds a snapshot of the time zone passed to its
 * constructor. The is…Changed methods compare that snapshot with the stored current entry, and
 * saveTimeZone shifts current into last before writing the snapshot as current. Without a context
 * every read gives "" or 0 and every save does nothing. Static factories build WorldClockInfo
 * cities whose ID is ID_OF_TIMEZONE_CITY, a slash, then a zone ID.
 */
package com.lge.wearable.clock.worldclock.content;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Locale;
import java.util.TimeZone;

public class TimeZoneSaver {
    private static final String TAG = "TimeZoneSaver";

    private final String KEY_CURRENT_TIMEZONE_ID = "current_timezone_id";
    private final String KEY_CURRENT_TIMEZONE_OFFSET = "current_timezone_offset";
    private static final String KEY_LAST_TIMEZONE_ID = "last_timezone_id";
    private static final String KEY_LAST_TIMEZONE_OFFSET = "last_timezone_offset";

    private static final String LAST_TIMEZONE_PREFERENCE_NAME = "last_timezone_pref";
    private static final int DEFAULT_TIMEZONE_OFFSET = 0;

    /**
     * Default ID used when there is no saved timezone ID.
     */
    public static final String DEFAULT_TIMEZONE_ID = "initial_value";

    private Context mContext = null;
    /**
     * Snapshot of the constructor's time zone; it keeps these defaults when either constructor
     * argument is null.
     */
    private String mTimeZoneID = DEFAULT_TIMEZONE_ID;
    private int mTimeZoneOffset = DEFAULT_TIMEZONE_OFFSET;

    public TimeZoneSaver(TimeZone defaultTimezone, Context context) {
        if ((defaultTimezone != null) && (context != null)) {
            mContext = context;

            mTimeZoneID = defaultTimezone.getID();
            // getRawOffset excludes daylight saving, so isOffsetChanged sees only changes in the
            // standard offset.
            mTimeZoneOffset = defaultTimezone.getRawOffset();
        }
    }

    /**
     * Checks whether Current timezoneID is different with last timezoneID.
     *
     * @return Returns true if timezone is changed, otherwise returns false.
     */
    public boolean isTimeZoneChanged() {
        // Without a context the stored ID reads as "", which never equals the snapshot ID, so this
        // returns true.
        return !(getCurrentTimeZoneID().equalsIgnoreCase(mTimeZoneID));
    }

    /**
     * Checks whether timezone offset is changed.
     *
     * @return Returns true if offset is changed, otherwise returns false.
     */
    public boolean isOffsetChanged() {
        return getCurrentTimeZoneOffset() != mTimeZoneOffset;
    }

    /**
     * Gets last saved timezoneID.
     *
     * @return 'Last saved' timezoneID.
     */
    public String getLastTimeZoneID() {
        if (mContext == null) {
            return "";
        }
        return mContext.getSharedPreferences(LAST_TIMEZONE_PREFERENCE_NAME,
                Context.MODE_PRIVATE).getString(KEY_LAST_TIMEZONE_ID, DEFAULT_TIMEZONE_ID);
    }

    /**
     * Gets current saved timezoneID.
     *
     * @return 'Current saved' timezoneID.
     */
    public String getCurrentTimeZoneID() {
        if (mContext == null) {
            return "";
        }
        return mContext.getSharedPreferences(LAST_TIMEZONE_PREFERENCE_NAME,
                Context.MODE_PRIVATE).getString(KEY_CURRENT_TIMEZONE_ID, DEFAULT_TIMEZONE_ID);
    }

    /**
     * Gets last saved timezone offset for comparing time.
     *
     * @return Saved time offset.
     */
    private int getLastTimeZoneOffset() {
        if (mContext == null) {
            return 0;
        }
        return mContext.getSharedPreferences(LAST_TIMEZONE_PREFERENCE_NAME,
                Context.MODE_PRIVATE).getInt(KEY_LAST_TIMEZONE_OFFSET, DEFAULT_TIMEZONE_OFFSET);
    }

    /**
     * Gets current saved timezone offset for comparing time.
     *
     * @return Saved time offset.
     */
    private int getCurrentTimeZoneOffset() {
        if (mContext == null) {
            return 0;
        }
        return mContext.getSharedPreferences(LAST_TIMEZONE_PREFERENCE_NAME,
                Context.MODE_PRIVATE).getInt(KEY_CURRENT_TIMEZONE_OFFSET, DEFAULT_TIMEZONE_OFFSET);
    }

    /**
     * Moves the saved current timezone to last, then saves this timezone ID and its offset as current.
     */
    public void saveTimeZone() {
        // Order matters: saveLastTimeZone reads the stored current entry, so running it second
        // would copy this snapshot into both slots. On the first save, last becomes
        // DEFAULT_TIMEZONE_ID with offset 0.
        saveLastTimeZone();
        saveCurrentTimeZone();
    }

    private void saveLastTimeZone() {
        if (mContext == null) {
            return;
        }

        String timeZoneIDToSave = getCurrentTimeZoneID();
        int offsetToSave = getCurrentTimeZoneOffset();

        SharedPreferences pref =
                mContext.getSharedPreferences(LAST_TIMEZONE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(KEY_LAST_TIMEZONE_ID, timeZoneIDToSave);
        editor.putInt(KEY_LAST_TIMEZONE_OFFSET, offsetToSave);

        // apply changes the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    private void saveCurrentTimeZone() {
        if (mContext == null) {
            Log.w(TAG, "context is null.");
            return;
        }

        SharedPreferences pref =
                mContext.getSharedPreferences(LAST_TIMEZONE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(KEY_CURRENT_TIMEZONE_ID, mTimeZoneID);
        editor.putInt(KEY_CURRENT_TIMEZONE_OFFSET, mTimeZoneOffset);

        editor.apply();
    }

    /**
     * Gets a timezone based City from the last saved timezone; city ID and city name are set from the timezone, not location.
     *
     * @return Instance of WorldClockInfo recreated from timezone saved city information.
     */
    public static WorldClockInfo getCityFromLastTimeZone(Context context) {

        String lastTimeZoneID = context.getSharedPreferences(LAST_TIMEZONE_PREFERENCE_NAME,
                Context.MODE_PRIVATE).getString(KEY_LAST_TIMEZONE_ID, DEFAULT_TIMEZONE_ID);

        // The English exemplar location of the zone serves as both name and display name.
        String cityName = TimeZoneNames.getExemplarLocation(Locale.ENGLISH.getLanguage(), lastTimeZoneID);

        return new WorldClockInfo(context, WorldClockInfo.ID_OF_TIMEZONE_CITY + "/" + lastTimeZoneID,
                cityName, cityName, lastTimeZoneID, WorldClockInfo.CODE_OF_TIMEZONE_CITY);
    }

    /**
     * Gets a timezone based City from a saved city ID; city name is set from the timezone in English.
     *
     * @return Instance of WorldClockInfo recreated from timezone saved city information.
     */
    public static WorldClockInfo getCityFromSavedTimeZone(Context context, String cityID) {
        // Takes everything after the first slash, so "timeZoneBasedID/America/New_York" gives
        // "America/New_York"; an ID with no slash is used whole, because indexOf returns −1.
        String timeZoneID = cityID.substring(cityID.indexOf("/") + 1);
        return new WorldClockInfo(context, cityID,
                TimeZoneNames.getExemplarLocation(Locale.ENGLISH.getLanguage(), timeZoneID),
                TimeZoneNames.getExemplarLocation(Locale.ENGLISH.getLanguage(), timeZoneID),
                timeZoneID, WorldClockInfo.CODE_OF_TIMEZONE_CITY);
    }

    /**
     * Gets a timezone based City from a saved city ID; city name is set from the timezone in the system language.
     *
     * @return Instance of WorldClockInfo recreated from timezone saved city information.
     */
    public static WorldClockInfo getCityInSystemLanguage(Context context, String cityID) {
        // Same parsing as getCityFromSavedTimeZone, but the names come from the default locale's
        // language.
        String timeZoneID = cityID.substring(cityID.indexOf("/") + 1);
        return new WorldClockInfo(context, cityID,
                TimeZoneNames.getExemplarLocation(Locale.getDefault().getLanguage(), timeZoneID),
                TimeZoneNames.getExemplarLocation(Locale.getDefault().getLanguage(), timeZoneID),
                timeZoneID, WorldClockInfo.CODE_OF_TIMEZONE_CITY);
    }
}
