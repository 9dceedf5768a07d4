/*
 * Stand-in for AnalogWatchFace of the maker's watch face library, which is not to be had: a
 * canvas watch face whose engine draws a background, then its dials (Chronometers), then hour,
 * minute and second hands turned to the current time, each over its shadow art placed and faded by
 * the ShadowParams. In ambient mode it draws the ambient background and hands, with no second hand
 * and no shadows. While visible and not ambient it redraws at the interactive update rate; ticks and
 * ambient changes reach every dial.
 */
package com.lge.wearable.support;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.lge.wearable.support.chronometer.Chronometer;
import com.lge.wearable.support.util.ShadowParams;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AnalogWatchFace extends CanvasWatchFaceService {

    public class Engine extends CanvasWatchFaceService.Engine {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private final List<Chronometer> mChronometers = new CopyOnWriteArrayList<Chronometer>();
        private long mInteractiveUpdateRateMs = 1000;
        private Drawable mBackground;
        private Drawable mBackgroundInAmbientMode;
        private Drawable mHourHandle;
        private Drawable mHourShadow;
        private Drawable mMinuteHandle;
        private Drawable mMinuteShadow;
        private Drawable mSecondHandle;
        private Drawable mSecondShadow;
        private Drawable mHourHandleInAmbientMode;
        private Drawable mMinuteHandleInAmbientMode;
        private ShadowParams mShadowParams;

        private final Runnable mUpdateRunnable = new Runnable() {
            @Override
            public void run() {
                invalidate();
                scheduleUpdate();
            }
        };

        public void setInteractiveUpdateRateMs(long rateMs) {
            mInteractiveUpdateRateMs = rateMs;
            scheduleUpdate();
        }

        private void scheduleUpdate() {
            mHandler.removeCallbacks(mUpdateRunnable);
            if (isVisible() && !isInAmbientMode()) {
                mHandler.postDelayed(mUpdateRunnable, mInteractiveUpdateRateMs);
            }
        }

        public void setBackground(int resId) {
            mBackground = getDrawable(resId);
        }

        public void setBackgroundInAmbientMode(int resId) {
            mBackgroundInAmbientMode = getDrawable(resId);
        }

        public void setHandle(int hourResId, int hourShadowResId, int minuteResId,
                int minuteShadowResId, int secondResId, int secondShadowResId,
                ShadowParams shadowParams) {
            mHourHandle = getDrawable(hourResId);
            mHourShadow = getDrawable(hourShadowResId);
            mMinuteHandle = getDrawable(minuteResId);
            mMinuteShadow = getDrawable(minuteShadowResId);
            mSecondHandle = getDrawable(secondResId);
            mSecondShadow = getDrawable(secondShadowResId);
            mShadowParams = shadowParams;
        }

        public void setHandleInAmbientMode(int hourResId, int minuteResId) {
            mHourHandleInAmbientMode = getDrawable(hourResId);
            mMinuteHandleInAmbientMode = getDrawable(minuteResId);
        }

        public void addChronometer(Chronometer chronometer) {
            chronometer.onAmbientModeChanged(isInAmbientMode());
            mChronometers.add(chronometer);
        }

        public void clearChronometers() {
            for (Chronometer chronometer : mChronometers) {
                chronometer.onDestroy();
            }
            mChronometers.clear();
        }

        public void setChangedDrawableFlag() {
            for (Chronometer chronometer : mChronometers) {
                chronometer.setHandleAndBackgroundChanged(true);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            scheduleUpdate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            for (Chronometer chronometer : mChronometers) {
                chronometer.onAmbientModeChanged(inAmbientMode);
            }
            scheduleUpdate();
            invalidate();
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            for (Chronometer chronometer : mChronometers) {
                chronometer.onTimeTick();
            }
            invalidate();
        }

        @Override
        public void onDestroy() {
            mHandler.removeCallbacks(mUpdateRunnable);
            clearChronometers();
            super.onDestroy();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            boolean ambient = isInAmbientMode();
            Drawable background = ambient ? mBackgroundInAmbientMode : mBackground;
            if (background != null) {
                background.setBounds(bounds);
                background.draw(canvas);
            }
            for (Chronometer chronometer : mChronometers) {
                chronometer.onDraw(canvas, bounds);
            }

            Calendar now = Calendar.getInstance();
            float seconds = now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
            float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
            float hourAngle = (now.get(Calendar.HOUR) + minutes / 60f) * 30f;
            if (ambient) {
                Chronometer.drawHand(canvas, bounds, mHourHandleInAmbientMode, null, null, hourAngle);
                Chronometer.drawHand(canvas, bounds, mMinuteHandleInAmbientMode, null, null,
                        minutes * 6f);
            } else {
                Chronometer.drawHand(canvas, bounds, mHourHandle, mHourShadow, mShadowParams,
                        hourAngle);
                Chronometer.drawHand(canvas, bounds, mMinuteHandle, mMinuteShadow, mShadowParams,
                        minutes * 6f);
                Chronometer.drawHand(canvas, bounds, mSecondHandle, mSecondShadow, mShadowParams,
                        seconds * 6f);
            }
        }
    }
}
