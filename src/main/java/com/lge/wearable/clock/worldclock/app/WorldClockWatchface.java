/*
 * Draws an analog world-clock watch face with two city dials and a date dial, and opens a detail
 * view for a city when the middle band of the face is tapped. The service starts a time-zone
 * watching service and registers a broadcast receiver when it is created, and undoes both when it
 * is destroyed. The Engine rebuilds its chronometers whenever the application reports a changed
 * city list. Taps go through prepareDetailView, which picks a city or launches the city chooser,
 * then through startAnimation and the Handler, which set the open size that onDraw passes to the
 * DetailView.
 */
package com.lge.wearable.clock.worldclock.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.Gravity;
import android.view.SurfaceHolder;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.chronometer.CityChronometer;
import com.lge.wearable.clock.worldclock.chronometer.DayChronometer;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;
import com.lge.wearable.support.AnalogWatchFace;
import com.lge.wearable.support.chronometer.Chronometer;
import com.lge.wearable.support.chronometer.DateChronometer;
import com.lge.wearable.support.util.ShadowParams;

import java.util.ArrayList;

public class WorldClockWatchface extends AnalogWatchFace {
    /**
     * Kept so the broadcast receiver can reach the engine; it stays null until onCreateEngine
     * runs.
     */
    Engine mWorldClockEngine = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Start and register here are paired with stop and unregister in onDestroy, so each
        // receiver registration is released once.
        startTimeZoneWatcher();
        registerReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimeZoneWatcher();
        unRegisterReceiver();
    }

    private void startTimeZoneWatcher() {
        Intent timezoneServiceIntent = new Intent(TimeZoneWatchingService.INTENT_ACTION_START_SERVICE);
        timezoneServiceIntent.setClass(this, TimeZoneWatchingService.class);
        startService(timezoneServiceIntent);
    }

    private void stopTimeZoneWatcher() {
        Intent timezoneServiceIntent = new Intent(TimeZoneWatchingService.INTENT_ACTION_STOP_SERVICE);
        timezoneServiceIntent.setClass(this, TimeZoneWatchingService.class);
        // Stopping also goes through startService, with the stop action telling the watching
        // service to end its work.
        startService(timezoneServiceIntent);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        // The test tap action routes to doInteraction instead of a redraw flag; see
        // mTimeChangedReceiver.
        filter.addAction("com.lge.clock.test.tap");
        registerReceiver(mTimeChangedReceiver, filter);
    }

    private void unRegisterReceiver() {
        unregisterReceiver(mTimeChangedReceiver);
    }

    @Override
    public CanvasWatchFaceService.Engine onCreateEngine() {
        mWorldClockEngine = new Engine();
        return mWorldClockEngine;
    }

    protected class Engine extends AnalogWatchFace.Engine {
        boolean mIsDetailViewOpened = false;
        DetailView mDetailView = null;
        int mWidth = 0;
        int mHeight = 0;

        private int mTouchedPositionX = 0;
        private int mTouchedPositionY = 0;

        /**
         * Message codes for mHandler; only one of them is ever queued at a time because
         * startAnimation removes both before sending.
         */
        private final int OPEN_ANIMATION = 100;
        private final int CLOSE_ANIMATION = 101;
        private float mSize = 0;
        /**
         * Each message jumps mSize straight to its end value and then invalidates, so the detail
         * view opens or closes in a single frame rather than in steps.
         */
        private Handler mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case OPEN_ANIMATION:
                        increaseSize();
                        break;
                    case CLOSE_ANIMATION:
                        decreaseSize();
                        break;
                }

                invalidate();
            }
        };

        private final float MAX_SIZE_OF_OPEN_EFFECT = 1.0f;
        private final float MIN_SIZE_OF_OPEN_EFFECT = 0.0f;
        private final float OPEN_SIZE_DIFF = 0.15f;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // 200 ms gives five interactive redraws per second.
            setInteractiveUpdateRateMs(200L);
            setWatchFaceStyle(new WatchFaceStyle.Builder(WorldClockWatchface.this)
                    .setAcceptsTapEvents(true).setCardPeekMode(WatchFaceStyle.PEEK_MODE_SHORT)
                    .setCardProgressMode(WatchFaceStyle.PROGRESS_MODE_NONE)
                    .setBackgroundVisibility(WatchFaceStyle.BACKGROUND_VISIBILITY_INTERRUPTIVE)
                    .setPeekOpacityMode(WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT)
                    .setViewProtection(WatchFaceStyle.PROTECT_STATUS_BAR
                            | WatchFaceStyle.PROTECT_HOTWORD_INDICATOR)
                    .setHotwordIndicatorGravity(Gravity.TOP)
                    .setStatusBarGravity(Gravity.CENTER)
                    .setShowSystemUiTime(false)
                    .build());
            setBackground(R.drawable.watch_classic_bg);
            setBackgroundInAmbientMode(R.drawable.watch_classic_bg_amb);
            setHandles();
            // Null makes makeChronometer read the current list from the application; later list
            // changes arrive through the listener below.
            makeChronometer(null);
            ((WorldClockApplication) getApplication()).setListener(new ICityChangedListener() {

                @Override
                public void onChanged(ArrayList<WorldClockInfo> citiesList) {
                    makeChronometer(citiesList);
                }
            });
        }

        private void setHandles() {
            setHandle(R.drawable.watch_classic_hour, R.drawable.worldclock_hour_shadow,
                    R.drawable.watch_classic_minute, R.drawable.worldclock_minute_shadow,
                    R.drawable.watch_classic_second, R.drawable.worldclock_second_shadow, new ShadowParams(0f, 10f, 5f, 191));
            setHandleInAmbientMode(R.drawable.watch_classic_hour_amb,
                    R.drawable.watch_classic_minute_amb);
        }

        @Override
        public void onDestroy() {
            ((WorldClockApplication) getApplication()).removeListener();
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // Marks the drawables as changed, the same step the receiver takes on a time-change
            // broadcast.
            setChangedDrawableFlag();
        }

        private void makeChronometer(ArrayList<WorldClockInfo> citiesList) {
            ArrayList<WorldClockInfo> drawCities = citiesList;
            if (citiesList == null) {
                drawCities = ((WorldClockApplication) getApplication()).getWorldClockList();
            }
            // Clearing first keeps repeated calls from the city listener from stacking extra dials
            // on the face.
            clearChronometers();
            // 0.76 shifts each city dial sideways by 76% of its own background width, left
            // negative and right positive.
            setLeftChronometer(drawCities, 0.76f);
            setRightChronometer(drawCities, 0.76f);
            // Moves the date dial down by three times its background height.
            setDateChronometer(3f);
        }

        private void setLeftChronometer(ArrayList<WorldClockInfo> citiesList, float translateRate) {
            CityChronometer leftCityChronometer = new CityChronometer(WorldClockWatchface.this);
            leftCityChronometer.translateX(-(leftCityChronometer.getBackgroundWidth()
                    * translateRate));
            // With no cities the left dial is still added, just without a city set.
            if (citiesList != null && citiesList.size() != 0) {
                leftCityChronometer.setCity(citiesList.get(0));
            }
            addChronometer(leftCityChronometer);
        }

        private void setRightChronometer(ArrayList<WorldClockInfo> citiesList, float translateRate) {
            Chronometer rightChronometer;
            // With exactly one city the right dial becomes a DayChronometer for that same first
            // city; with two or more it shows the second city, and with none it is a
            // CityChronometer with no city.
            if (citiesList != null && citiesList.size() == 1) {
                DayChronometer rightDayChronometer = new DayChronometer(WorldClockWatchface.this);
                rightDayChronometer.translateX(rightDayChronometer.getBackgroundWidth() * translateRate);
                rightDayChronometer.setCity(citiesList.get(0));
                rightChronometer = rightDayChronometer;
            } else {
                CityChronometer rightCityChronometer = new CityChronometer(WorldClockWatchface.this);
                rightCityChronometer.translateX(rightCityChronometer.getBackgroundWidth()
                        * translateRate);
                if (citiesList != null && citiesList.size() > 1) {
                    rightCityChronometer.setCity(citiesList.get(1));
                }
                rightChronometer = rightCityChronometer;
            }
            addChronometer(rightChronometer);
        }

        private void setDateChronometer(float translateRate) {
            DateChronometer bottomChronometer = new DateChronometer(WorldClockWatchface.this);
            bottomChronometer.setDrawInAmbientMode(true);
            bottomChronometer.setBackground(R.drawable.watch_classic_date_bg);
            bottomChronometer.setBackgroundInAmbientMode(R.drawable.watch_classic_date_bg_amb);
            bottomChronometer.setDateDrawableTypedArray(R.array.date_drawables);
            bottomChronometer.setDateDrawableTypedArrayInAmbientMode(R.array.date_ambient_drawables);
            bottomChronometer.translateY(bottomChronometer.getBackgroundHeight() * translateRate);
            addChronometer(bottomChronometer);
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            super.onTapCommand(tapType, x, y, eventTime);

            switch (tapType) {
                case TAP_TYPE_TAP:
                    // While the view is open, any tap closes it; while closed, only taps in the
                    // middle band can open it.
                    if (mIsDetailViewOpened || isInAvailablePosition(x, y)) {
                        if(prepareDetailView(x, y)) {
                            startAnimation(!mIsDetailViewOpened);
                            // The flag flips only when prepareDetailView returns true, so a tap
                            // that launches the city chooser leaves the view closed.
                            mIsDetailViewOpened = !mIsDetailViewOpened;
                        }
                    }
                    break;
            }
        }

        private boolean isInAvailablePosition(int x, int y) {
            int height = getHeight();

            // Accepts only the band from 30% to 60% of the height; with a height of 400, y from
            // 120 to 240 passes. The height comes from onDraw, so it is 0 until the first frame is
            // drawn.
            if (y < height * 0.3f || y > height * 0.6f) {
                return false;
            }

            return true;
        }

        /**
         * Same toggle as a tap but without the position check; the receiver calls it with fixed
         * coordinates.
         */
        public void doInteraction(int x, int y) {
            if (prepareDetailView(x, y)) {
                startAnimation(!mIsDetailViewOpened);
                mIsDetailViewOpened = !mIsDetailViewOpened;
            }
        }

        @Override
        public void onAmbientModeChanged(boolean isAmbient) {
            // Entering ambient mode collapses the detail view at once by zeroing its size, and
            // marks it closed so that the next tap opens it again.
            if (isAmbient && mSize != 0) {
                mSize = 0;
                mIsDetailViewOpened = false;
                invalidate();
            }
            super.onAmbientModeChanged(isAmbient);
        }

        private void increaseSize() {
            mSize = MAX_SIZE_OF_OPEN_EFFECT;
        }

        private void decreaseSize() {
            mSize = MIN_SIZE_OF_OPEN_EFFECT;
        }

        private void startAnimation(boolean isOpenAnimation) {
            mHandler.removeMessages(OPEN_ANIMATION);
            mHandler.removeMessages(CLOSE_ANIMATION);
            // Removing both codes first means a quick second tap replaces a pending message
            // instead of running after it.
            mHandler.sendEmptyMessage(!isOpenAnimation ? CLOSE_ANIMATION : OPEN_ANIMATION);
        }

        /**
         * Chooses which city the detail view shows and records the touch point, returning false
         * when it launched the city chooser instead. When the view is already open it only updates
         * the touch point, so the closing animation starts from the new position.
         */
        private boolean prepareDetailView(int x, int y) {
            if (!mIsDetailViewOpened) {
                // Uses the width cached by onDraw; with a width of 400 the split is at x = 200.
                int centerX = getWidth() / 2;
                if (mDetailView == null) {
                    mDetailView = new DetailView(WorldClockWatchface.this);
                }
                ArrayList<WorldClockInfo> yourCities = ((WorldClockApplication) getApplication())
                        .getWorldClockList();
                // With no cities saved, any tap sends the user to the chooser instead of opening
                // an empty view.
                if (yourCities.size() == 0) {
                    Intent settingIntent = new Intent();
                    settingIntent.setClass(WorldClockWatchface.this, ChooseInputMethodActivity.class);
                    // NEW_TASK is set because the activity is started from a service context, not
                    // from an activity.
                    settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settingIntent.putExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME, getString(R.string.sp_add_NORMAL));
                    startActivity(settingIntent);
                    return false;
                } else if (yourCities.size() == 1) {
                    if (x >= centerX) {
                        // Right side has no city yet: open the city chooser
                        Intent settingIntent = new Intent();
                        settingIntent.setClass(WorldClockWatchface.this, ChooseInputMethodActivity.class);
                        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        settingIntent.putExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME, getString(R.string.sp_add_NORMAL));
                        startActivity(settingIntent);
                        return false;
                    } else {
                        mDetailView.setCityInfo(yourCities.get(0));
                    }
                } else {
                    // With two or more cities, the left half shows the first city and the right
                    // half shows the second, matching the left and right dials; with a width of
                    // 400, a tap at x = 250 selects the second city.
                    if (x < centerX) {
                        mDetailView.setCityInfo(yourCities.get(0));
                    } else {
                        mDetailView.setCityInfo(yourCities.get(1));
                    }
                }
            }

            mTouchedPositionX = x;
            mTouchedPositionY = y;
            return true;
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            super.onDraw(canvas, bounds);

            // The canvas size is cached once, on the first frame; getWidth and getHeight return 0
            // until then.
            if (mWidth == 0 || mHeight == 0) {
                mWidth = canvas.getWidth();
                mHeight = canvas.getHeight();
            }

            if (mDetailView != null) {
                // mSize is 0 when closed and 1 when open, and the touch point gives where the view
                // is drawn from.
                mDetailView.onDraw(canvas, mTouchedPositionX, mTouchedPositionY, mSize);
            }
        }

        public int getHeight() {
            return mHeight;
        }

        public int getWidth() {
            return mWidth;
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();

            // Passes the tick on to the DetailView so the city time it shows keeps up.
            if (mDetailView != null) {
                mDetailView.onTimeTick();
            }
        }
    }

    BroadcastReceiver mTimeChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Until onCreateEngine has run there is no engine to act on.
            if (mWorldClockEngine == null) {
                return;
            }
            // The action is compared without regard to case; every other action that the filter
            // lets through, here the system time change, only marks the drawables as changed.
            if ("com.lge.clock.test.tap".equalsIgnoreCase(intent.getAction())) {
                mWorldClockEngine.doInteraction(300, 200);
            } else {
                mWorldClockEngine.setChangedDrawableFlag();
            }
        }

    };
}
