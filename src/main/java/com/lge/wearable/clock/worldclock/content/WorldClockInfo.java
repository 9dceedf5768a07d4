/*
 * Describes one city: its IDs, names, code and time zone. It also keeps two calendars, one in the
 * city's zone and one in the device default zone, and time and day patterns from the default
 * locale. The calendars hold the instant they were created or last set by refreshTime, so the
 * text, comparison and isNight methods report that instant. Callers therefore refresh first, as
 * DayChronometer does. Only getDiffPerFifteenMinutes reads the clock itself.
 */
package com.lge.wearable.clock.worldclock.content;

import android.content.Context;
import android.content.res.Resources;
import android.text.format.DateFormat;

import com.lge.wearable.clock.worldclock.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds cityID, cityName, timezoneID and city code of a city.
 * <p>This is responsible for returning current city time and date texts to other world clock classes.
 */
public class WorldClockInfo {

    public static final String ID_OF_TIMEZONE_CITY = "timeZoneBasedID";
    public static final String CODE_OF_TIMEZONE_CITY = "timeZoneBasedCode";

    private String mCityID;
    private String mCityName;
    private String mTimeZoneID;
    private TimeZone mTimeZone;
    private String mCityCode;

    // Used to answer simple questions about the time and date.
    private Calendar mCalendar;
    /**
     * Calendar in the device's default zone, compared with mCalendar to find the day difference.
     */
    private Calendar mDefaultCalendar;

    // Time and day patterns of the default locale
    private String mTimePattern = null;
    private String mDayPattern = null;
    private boolean mPreAmPm = false;
    private boolean mPostAmPm = false;

    private String mDisplayName;

    private Resources mResources = null;

    public WorldClockInfo(Context context, String cityID, String cityName, String nameForDisplay, String timeZoneID, String cityCode) {
        mResources = context.getResources();

        mCityID = cityID;
        mCityName = cityName;
        mTimeZoneID = timeZoneID;
        mCityCode = cityCode;

        mDisplayName = nameForDisplay;

        mTimeZone = TimeZone.getTimeZone(timeZoneID);

        mCalendar = Calendar.getInstance();
        mCalendar.setTimeZone(mTimeZone);

        mDefaultCalendar = Calendar.getInstance();
        mDefaultCalendar.setTimeZone(TimeZone.getDefault());

        Locale locale = Locale.getDefault();
        mTimePattern = DateFormat.getBestDateTimePattern(locale, "hm");
        mDayPattern = DateFormat.getBestDateTimePattern(locale, "MMMd");

        // Records where the am/pm marker sits, then removes every 'a'. getTimeText then gives only
        // the digits and the marker comes from getPreAmPmText or getPostAmPmText; for example
        // "h:mm a" sets mPostAmPm and leaves "h:mm".
        mPreAmPm = mTimePattern.charAt(0) == 'a';
        mPostAmPm = mTimePattern.charAt(mTimePattern.length() - 1) == 'a';
        mTimePattern = mTimePattern.replace("a", "").trim();
    }

    /**
     * Common method to return saved cityID.
     *
     * @return city ID saved in this class.
     */
    public String getCityID() {
        return mCityID;
    }

    /**
     * Gets cityName.
     *
     * @return City Name. If city name is null, default String is returned.
     */
    public String getCityName() {
        // Null becomes a single space, so callers never receive null.
        return mCityName == null ? " " : mCityName;
    }

    /**
     * Gets city's name for display.
     *
     * @return Display Name. If it is null, default String is returned.
     */
    public String getDisplayName() {
        return mDisplayName == null ? " " : mDisplayName;
    }

    /**
     * Gets current city's timezoneID.
     *
     * @return Mapped country timezoneID.
     */
    public String getTimeZoneID() {
        return mTimeZoneID;
    }

    /**
     * Sets city name and reloads time and day patterns of the default locale.
     */
    public void setCityName(String cityName) {
        // The patterns are reloaded as well, which picks up any change of default locale since
        // construction.
        mCityName = cityName;

        Locale locale = Locale.getDefault();
        mTimePattern = DateFormat.getBestDateTimePattern(locale, "hm");
        mDayPattern = DateFormat.getBestDateTimePattern(locale, "MMMd");

        mPreAmPm = mTimePattern.charAt(0) == 'a';
        mPostAmPm = mTimePattern.charAt(mTimePattern.length() - 1) == 'a';

        mTimePattern = mTimePattern.replace("a", "").trim();
    }

    public void refreshTime() {
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        mDefaultCalendar.setTimeInMillis(System.currentTimeMillis());
    }

    public String getDayOfWeekText() {
        // Short weekday name in the default locale, upper-cased.
        return mCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
                .toUpperCase();
    }

    /**
     * To look day difference between default and city.
     *
     * @return Positive if city date is later than default date, negative if earlier, 0 if same.
     */
    public int compareDayDiff() {
        // Both dates are fixed-width yyyyMMdd strings, so string order matches date order. The
        // result is a character difference, not a count of days, so only its sign carries meaning;
        // that is how getDayDiff and DayChronometer use it.
        String today = (String) DateFormat.format("yyyyMMdd", mDefaultCalendar);
        String cityDate = (String) DateFormat.format("yyyyMMdd", mCalendar);

        return cityDate.compareTo(today);
    }

    public String getDayDiff() {
        String result;

        int gap = compareDayDiff();
        if (gap < 0) {
            result = mResources.getString(R.string.yesterday);
        } else if (gap > 0) {
            result = mResources.getString(R.string.tomorrow);
        } else {
            result = mResources.getString(R.string.today);
        }

        return result;
    }

    /**
     * Returns saved city code.
     *
     * @return City Code.
     */
    public String getCityCode() {
        return mCityCode;
    }

    public String getDayText() {
        return (String) DateFormat.format(mDayPattern, mCalendar);
    }

    public String getPreAmPmText() {
        return mPreAmPm ? (String) DateFormat.format("a", mCalendar) : "";
    }

    public String getPostAmPmText() {
        return mPostAmPm ? (String) DateFormat.format("a", mCalendar) : "";
    }

    public String getTimeText() {
        return (String) DateFormat.format(mTimePattern, mCalendar);
    }

    /**
     * Gets current time offset between city and default time zone in 15-minute units.
     */
    public int getDiffPerFifteenMinutes() {
        TimeZone defaultTimeZone = TimeZone.getDefault();
        long currMillis = System.currentTimeMillis();

        // Uses the full offsets at this instant, daylight saving included; the integer division
        // truncates toward zero. For example, a city at +5:30 against a device at 0 gives
        // 19,800,000 / 900,000 = 22.
        int offset = (int) ((mTimeZone.getOffset(currMillis) - defaultTimeZone.getOffset(currMillis)) / (1000 * 60 * 15));
        return offset;
    }

    public boolean isNight() {
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        // Reads the hour as of the last refresh; hours 18 through 5 count as night.
        return hour < 6 || hour >= 18;
    }
}
