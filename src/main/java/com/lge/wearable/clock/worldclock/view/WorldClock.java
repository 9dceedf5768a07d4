/*
 * Draws sub-dials over an analog clock: a city dial on the left, a city or day dial on the right,
 * and a date dial at the bottom. makeChronometer rebuilds that list from mCities. setCities
 * destroys the old dials, rebuilds them and re-applies the current ambient state. Drawing, time
 * ticks and ambient changes are passed on to each dial in list order. The constructor builds the
 * dials before any cities are set, so they start without a city.
 */
package com.lge.wearable.clock.worldclock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.chronometer.CityChronometer;
import com.lge.wearable.clock.worldclock.chronometer.DayChronometer;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;
import com.lge.wearable.support.chronometer.Chronometer;
import com.lge.wearable.support.chronometer.DateChronometer;

import java.util.ArrayList;

public class WorldClock extends AnalogClock {

    /**
     * Stays null until setCities is called; null or empty gives two city dials with no city set.
     */
    ArrayList<WorldClockInfo> mCities;
    ArrayList<Chronometer> mChronometers = new ArrayList<Chronometer>();

    public WorldClock(Context context) {
        this(context, null);
    }

    public WorldClock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorldClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        makeChronometer();
    }

    public void setCities(ArrayList<WorldClockInfo> cities) {
        mCities = cities;

        // The old dials are destroyed before makeChronometer clears the list, which would
        // otherwise drop them without onDestroy.
        for (Chronometer chronometer : mChronometers) {
            if (chronometer != null) {
                chronometer.onDestroy();
            }
        }

        makeChronometer();
        // Newly built dials do not yet know whether the clock is in ambient mode, so the current
        // state is pushed to them.
        setAmbient(isAmbient());
    }

    private void makeChronometer() {
        mChronometers.clear();

        CityChronometer leftCityChronometer = new CityChronometer(getContext());
        // Shifted left by 0.72 of its own background width; for example, a width of 100 moves it
        // by -72.
        leftCityChronometer.translateX(-leftCityChronometer.getBackgroundWidth() * 0.72F);
        mChronometers.add(leftCityChronometer);

        // With exactly one city, the left city dial and the right day dial both show that city.
        // With two or more, the first two fill the city dials and any others are ignored.
        if (mCities != null && mCities.size() == 1) {
            leftCityChronometer.setCity(mCities.get(0));
            DayChronometer rightDayChronometer = new DayChronometer(getContext());
            rightDayChronometer.translateX(rightDayChronometer.getBackgroundWidth() * 0.72F);
            rightDayChronometer.setCity(mCities.get(0));
            mChronometers.add(rightDayChronometer);
        } else {
            CityChronometer rightCityChronometer = new CityChronometer(getContext());
            rightCityChronometer.translateX(rightCityChronometer.getBackgroundWidth() * 0.72F);
            mChronometers.add(rightCityChronometer);

            if (mCities != null && mCities.size() > 1) {
                leftCityChronometer.setCity(mCities.get(0));
                rightCityChronometer.setCity(mCities.get(1));
            }
        }

        DateChronometer bottomChronometer = new DateChronometer(getContext());
        // Unlike the others, the date dial is explicitly told to draw in ambient mode.
        bottomChronometer.setDrawInAmbientMode(true);
        bottomChronometer.setBackground(R.drawable.watch_classic_date_bg);
        bottomChronometer.setBackgroundInAmbientMode(R.drawable.watch_classic_date_bg_amb);
        bottomChronometer.setDateDrawableTypedArray(R.array.date_drawables);
        bottomChronometer.setDateDrawableTypedArrayInAmbientMode(R.array.date_ambient_drawables);
        // Moved down by three times its background height.
        bottomChronometer.translateY(bottomChronometer.getBackgroundHeight() * 3.0F);
        mChronometers.add(bottomChronometer);
    }

    @Override
    public void onPostDraw(Canvas canvas) {
        // Each dial gets the whole view as its bounds, using a new Rect on every frame.
        for (Chronometer chronometer : mChronometers) {
            if (chronometer != null) {
                chronometer.onDraw(canvas, new Rect(0, 0, getWidth(), getHeight()));
            }
        }

        // The superclass post-draw runs after the dials, so anything it paints lands on top of
        // them.
        super.onPostDraw(canvas);
    }

    @Override
    protected void onTimeChanged() {
        // The dials tick after the superclass has handled the time change.
        super.onTimeChanged();

        for (Chronometer chronometer : mChronometers) {
            if (chronometer != null) {
                chronometer.onTimeTick();
            }
        }
    }

    @Override
    public void setAmbient(boolean isAmbient) {
        super.setAmbient(isAmbient);

        for (Chronometer chronometer : mChronometers) {
            if (chronometer != null) {
                chronometer.onAmbientModeChanged(isAmbient);
            }
        }
    }
}
