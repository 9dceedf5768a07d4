/*
 * Draws one city's chronometer inside a custom view, with the size of the day background drawable
 * as the drawing area. Callers set a Position and a WorldClockInfo, and the view wraps that info
 * in a new CityChronometer. On each draw it shifts the chronometer horizontally according to the
 * position, then asks the chronometer to paint into the background-sized rect.
 */
package com.lge.wearable.clock.worldclock.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.chronometer.CityChronometer;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

public class ChronometerView extends View {

    /**
     * Chooses the side of the view the chronometer is aligned to; see getTranslatePosition.
     */
    public static enum Position {
        LEFT,
        RIGHT
    }

    private CityChronometer mChronometer = null;

    private Context mContext = null;

    private Position mPosition = null;

    private Rect mRect = null;

    public ChronometerView(Context context) {
        this(context, null);
    }

    public ChronometerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChronometerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setPosition(Position position) {
        mPosition = position;
    }

    public void setCityChronometer(WorldClockInfo worldClockInfo) {
        // A new CityChronometer is built on every call; null info gives one with no city set.
        mChronometer = makeCityChronometer(worldClockInfo);
    }

    private CityChronometer makeCityChronometer(WorldClockInfo worldClockInfo) {
        CityChronometer cityChronometer = new CityChronometer(mContext);
        if (worldClockInfo != null) {
            cityChronometer.setCity(worldClockInfo);
        }
        return cityChronometer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mChronometer != null) {
            // The offset is recomputed on every draw, so it follows the current view width.
            mChronometer.translateX(getTranslatePosition());
            mChronometer.onDraw(canvas, getRect());
        }
    }

    /**
     * For LEFT the offset is the view width minus the background width, for example 300 − 200 =
     * 100, which puts the chronometer's right edge on the view's right edge; RIGHT keeps 0.
     */
    private float getTranslatePosition() {
        float translateX = 0.0f;
        switch (mPosition) {
            case LEFT:
                if(mChronometer != null) {
                    translateX = getWidth() - getRect().width();
                }
                break;
        }
        return translateX;
    }

    /**
     * Loads the day background again on every call and returns bounds at its intrinsic size; with
     * no context it returns the last rect, which is null before any load.
     */
    public Rect getRect() {
        if(mContext != null) {
            Drawable drawable = mContext.getDrawable(R.drawable.city_chrono_day_background);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mRect = drawable.getBounds();
        }
        return mRect;
    }
}
