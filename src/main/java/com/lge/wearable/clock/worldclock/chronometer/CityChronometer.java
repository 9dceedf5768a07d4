/*
 * Draws a small analog clock for one city, with the city's name on an arc and day or night sets of
 * hands and backgrounds. The constructor loads every drawable and ends with onTimeTick. setCity
 * then supplies the city and its time zone and ticks again, so the cached day flag follows the new
 * zone. The getter overrides pick drawables from two facts: whether a city is set and whether
 * isDay holds. onDrawInTranslate draws the fitted, possibly faded name, then delegates to the
 * superclass drawing.
 */
package com.lge.wearable.clock.worldclock.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;
import com.lge.wearable.support.chronometer.ClockChronometer;
import com.lge.wearable.support.util.ShadowParams;

/**
 * ClockChronometer implementation for city.
 * This should be responsible for updating and displaying cityname's Clock based on its extended class (ClockChronometer).
 */
public class CityChronometer extends ClockChronometer {

    private WorldClockInfo mCity;
    /**
     * Cached result of getLongestCityName; once set, every later call returns it unchanged until
     * setCity clears it.
     */
    private String mCityNameToDisplay = null;

    private TextPaint mCityNamePaint = new TextPaint();
    private float mDensity = 0F;
    private Drawable mCityChronoEmptyBG;
    private Drawable mCityChronoDayBG;
    private Drawable mCityChronoDayBGAmb;
    private Drawable mCityChronoNightBG;
    private Drawable mCityChronoNightBGAmb;
    private Drawable mCityChronoNightHour;
    private Drawable mCityChronoNightMinute;

    /**
     * Day state seen at the last onTimeTick; it starts false, so the first tick during daytime
     * hours counts as a change.
     */
    private boolean mIsDay = false;

    public CityChronometer(Context context) {
        super(context);

        setDrawInAmbientMode(true);
        setHandles();
        setBackground(R.drawable.city_chrono_day_background);

        mCityChronoEmptyBG = context.getResources().getDrawable(R.drawable.watch_02_small_morning_clock_bg);
        mCityChronoDayBG = context.getResources().getDrawable(R.drawable.city_chrono_day_background);
        mCityChronoDayBGAmb = context.getResources().getDrawable(R.drawable.city_chrono_day_background_amb);
        mCityChronoNightBG = context.getResources().getDrawable(R.drawable.city_chrono_night_background);
        mCityChronoNightBGAmb = context.getResources().getDrawable(R.drawable.city_chrono_night_background);
        mCityChronoNightHour = context.getResources().getDrawable(R.drawable.city_chrono_night_hour);
        mCityChronoNightMinute = context.getResources().getDrawable(R.drawable.city_chrono_night_minute);

        mCityNamePaint.setAntiAlias(true);
        mDensity = context.getResources().getDisplayMetrics().density;
        mCityNamePaint.setTextSize(10F * mDensity);

        onTimeTick();
    }

    @Override
    public void onTimeTick() {
        super.onTimeTick();

        // Only a day/night transition flags the drawables as changed, so ordinary ticks leave them
        // alone.
        if (mIsDay != isDay()) {
            mIsDay = isDay();
            setHandleAndBackgroundChanged(true);
        }
    }

    private void setHandles() {
        // hour/minute pointer
        setHandle(R.drawable.city_chrono_day_hour, R.drawable.city_chrono_day_minute,
                new ShadowParams(0F, 3F, 3F, 0x66));
    }

    /**
     * Calculate morning and evening by now time of the city to display different color of handle pointers.
     */
    public boolean isDay() {
        // Hours 6 through 17 of the inherited mTime count as day; for example 17:59 is day and
        // 18:00 is night.
        return mTime.hour >= 6 && mTime.hour < 18;
    }

    @Override
    public Drawable getBackground() {
        // With no city the empty background is used whatever the hour.
        return mCity == null ? mCityChronoEmptyBG : (isDay() ? mCityChronoDayBG : mCityChronoNightBG);
    }

    @Override
    public Drawable getBackgroundInAmbientMode() {
        return mCity == null ? mCityChronoEmptyBG : (isDay() ? mCityChronoDayBGAmb : mCityChronoNightBGAmb);
    }

    @Override
    public Drawable getHourHandleDrawable() {
        // Without a city, or during the day, the day hands from setHandles are used; only night
        // with a city swaps in the night hand.
        return mCity == null ? super.getHourHandleDrawable() : (isDay() ? super.getHourHandleDrawable() : mCityChronoNightHour);
    }

    @Override
    public Drawable getHourHandleDrawableInAmbientMode() {
        return mCity == null ? super.getHourHandleDrawable() : (isDay() ? super.getHourHandleDrawable() : mCityChronoNightHour);
    }

    @Override
    public Drawable getMinuteHandleDrawable() {
        return mCity == null ? super.getMinuteHandleDrawable() : (isDay() ? super.getMinuteHandleDrawable() : mCityChronoNightMinute);
    }

    @Override
    public Drawable getMinuteHandleDrawableInAmbientMode() {
        return mCity == null ? super.getMinuteHandleDrawable() : (isDay() ? super.getMinuteHandleDrawable() : mCityChronoNightMinute);
    }

    @Override
    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        // Both getters return a space instead of null, so this branch runs whenever a city is set.
        if (mCity != null && mCity.getCityName() != null && mCity.getDisplayName() != null) {
            canvas.save();

            // The name follows a circle of 25 density-scaled pixels around the bounds center, for
            // example 50 px at density 2.
            float radius = 25F * mDensity;

            int textColor;
            if (isDay()) {
                textColor = Color.parseColor("#433b3b");
            } else {
                textColor = Color.parseColor("#ffffff");
            }
            mCityNamePaint.setColor(textColor);

            mCityNamePaint.setTextSize(18F);
            mCityNamePaint.setTypeface(Typeface.SANS_SERIF);

            String drawingCity = getLongestCityName(radius).toUpperCase();
            if (drawingCity == null) {
                drawingCity = getLongestCityName(radius);
            }

            // A length that differs from the city name, for example after the display name was
            // trimmed, turns on the fading gradient.
            if (drawingCity.length() != mCity.getCityName().length()) {
                setRoundTextGradient(bounds.centerX(), bounds.centerY(), textColor);
            }

            Path path = new Path();
            path.addCircle(bounds.centerX(), bounds.centerY(), radius, Path.Direction.CW);

            float textWidth = mCityNamePaint.measureText(drawingCity);
            float angle = getStartingAngleOfText(radius, textWidth);
            canvas.rotate(angle, bounds.centerX(), bounds.centerY());
            canvas.drawTextOnPath(drawingCity, path, 0F, 0F, mCityNamePaint);

            canvas.restore();
        } else {
            // With no city the clock time is set to 0:00:00 before the superclass draws.
            mTime.hour = 0;
            mTime.minute = 0;
            mTime.second = 0;
        }
        super.onDrawInTranslate(canvas, bounds);
    }

    // Fades the text color out to transparent along the circle.
    private void setRoundTextGradient(int centerX, int centerY, int textColor) {
        // Masking with 0xFFFFFF keeps the RGB and clears the alpha, so the color stays solid up to
        // 18% of the sweep and is fully transparent by 30%.
        final int textColors[] = {textColor, textColor & 0xFFFFFF};
        final float positions[] = {0.18F, 0.3F};
        SweepGradient roundTextGradient = new SweepGradient(centerX, centerY, textColors, positions);
        mCityNamePaint.setShader(roundTextGradient);
    }

    /**
     * Trims the display name one character at a time from the end until it fits within
     * getMaxTextLength; an empty string measures 0, so the loop always ends.
     */
    private String getLongestCityName(float radius) {
        if (mCityNameToDisplay != null) {
            return mCityNameToDisplay;
        }

        mCityNameToDisplay = mCity.getDisplayName();
        TextPaint paint = new TextPaint();

        float maxTextLen = getMaxTextLength(radius);

        // Measures with a fresh default TextPaint scaled by density, not with mCityNamePaint.
        while (paint.measureText(mCityNameToDisplay) * mDensity > maxTextLen) {
            mCityNameToDisplay = mCityNameToDisplay.substring(0, mCityNameToDisplay.length() - 1);
        }

        return mCityNameToDisplay;
    }

    /**
     * Allows 37% of the perimeter; a radius of 50 gives 2 × 50 × 3.14 = 314 and a limit of 116.18.
     */
    private float getMaxTextLength(float radialLength) {
        float circlePerimeter = 2 * radialLength * 3.14F;

        return circlePerimeter * 0.37F;
    }

    /**
     * textWidthInDegree is half the arc the text covers. For example, a perimeter of 314 and a
     * width of 78.5 give 78.5 × 90 / 157 = 45, and the result 90 − 45 + 180 = 225 centers the text
     * on the 270-degree point.
     */
    private float getStartingAngleOfText(float radialLength, float textWidth) {
        float circlePerimeter = 2 * radialLength * 3.14F;

        float maxAngle = 180F;
        float degreeHalfText = maxAngle / 2F;
        float textWidthInDegree = (textWidth * degreeHalfText) / (circlePerimeter / 2);

        return maxAngle / 2 - textWidthInDegree + maxAngle;
    }

    /**
     * city must be non-null, because its time zone ID is read at once; the tick afterwards
     * recomputes day or night in the new zone.
     */
    public void setCity(WorldClockInfo city) {
        mCity = city;
        mCityNameToDisplay = null;
        setTimeZone(mCity.getTimeZoneID());

        onTimeTick();
    }
}
