/*
 * Stand-in for ClockChronometer of the maker's watch face library, which is not to be had: a dial
 * with hour and minute hands showing mTime, which each tick sets to now in the dial's time zone.
 * Outside ambient mode the hands cast shadows; in ambient mode the ambient hands are drawn bare.
 */
package com.lge.wearable.support.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.format.Time;

import com.lge.wearable.support.util.ShadowParams;

public class ClockChronometer extends Chronometer {
    protected Time mTime = new Time();
    private Drawable mHourHandle;
    private Drawable mMinuteHandle;
    private ShadowParams mShadowParams;

    public ClockChronometer(Context context) {
        super(context);
    }

    public void setTimeZone(String timeZone) {
        mTime = new Time(timeZone);
        onTimeTick();
    }

    public void setHandle(int hourResId, int minuteResId, ShadowParams shadowParams) {
        mHourHandle = mContext.getDrawable(hourResId).mutate();
        mMinuteHandle = mContext.getDrawable(minuteResId).mutate();
        mShadowParams = shadowParams;
    }

    public Drawable getHourHandleDrawable() {
        return mHourHandle;
    }

    public Drawable getMinuteHandleDrawable() {
        return mMinuteHandle;
    }

    public Drawable getHourHandleDrawableInAmbientMode() {
        return mHourHandle;
    }

    public Drawable getMinuteHandleDrawableInAmbientMode() {
        return mMinuteHandle;
    }

    @Override
    public void onTimeTick() {
        mTime.set(System.currentTimeMillis());
    }

    @Override
    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        float minutes = mTime.minute + mTime.second / 60f;
        float hourAngle = (mTime.hour % 12 + minutes / 60f) * 30f;
        if (isInAmbientMode()) {
            drawHand(canvas, bounds, getHourHandleDrawableInAmbientMode(), null, null, hourAngle);
            drawHand(canvas, bounds, getMinuteHandleDrawableInAmbientMode(), null, null, minutes * 6f);
        } else {
            drawHand(canvas, bounds, getHourHandleDrawable(), null, mShadowParams, hourAngle);
            drawHand(canvas, bounds, getMinuteHandleDrawable(), null, mShadowParams, minutes * 6f);
        }
    }
}
