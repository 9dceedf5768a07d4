/*
 * Turns a single pin to one of three positions to show whether the city's date is the day before,
 * the same as, or the day after the device's date. setCity only stores the city, and each rotation
 * request refreshes the city's time before comparing.
 */
package com.lge.wearable.clock.worldclock.chronometer;

import android.content.Context;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;
import com.lge.wearable.support.chronometer.SinglePinChronometer;
import com.lge.wearable.support.util.ShadowParams;

/**
 * To show whether a city is yesterday, today or tomorrow of the local city.
 */
public class DayChronometer extends SinglePinChronometer {

    private WorldClockInfo mCity;

    public DayChronometer(Context context) {
        super(context);

        setDrawInAmbientMode(true);
        setBackground(R.drawable.day_chrono_bg);
        setBackgroundInAmbientMode(R.drawable.day_chrono_bg_amb);
        setHandles();
    }

    private void setHandles() {
        // day pointer
        setHandle(R.drawable.day_chrono_pin, new ShadowParams(0F, 3F, 3F, 0x66));
        setHandleInAmbientMode(R.drawable.day_chrono_pin);
    }

    public void setCity(WorldClockInfo city) {
        mCity = city;
    }

    @Override
    protected float getRotationAngle() {
        float rotationAngle = 0F;

        if (mCity != null) {
            mCity.refreshTime();

            // Only the sign matters: negative gives −120 degrees and positive gives 120, while the
            // same day or no city leaves 0.
            int result = mCity.compareDayDiff();
            if (result < 0) {
                rotationAngle = -120F;
            } else if (result > 0) {
                rotationAngle = 120F;
            }
        }

        return rotationAngle;
    }
}
