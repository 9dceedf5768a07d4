/*
 * Draws an analog watch face: a date chronometer, then hour, minute and second hand drawables
 * rotated around the canvas center from the current Calendar, then a semi-transparent dark cover
 * over everything. While the view is attached, a self-reposting runnable invalidates it every 500
 * ms, so each onDraw re-reads the time.
 */
package com.lge.wearable.clock.worldclock.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.support.chronometer.DateChronometer;

import java.util.Calendar;

public class WatchfaceView extends View {
    /**
     * Selects which formula getAngleOfHand uses.
     */
    private enum KIND_OF_ANGLE {
        HOUR, MIN, SEC
    }

    private Context mContext = null;

    private Drawable mHourHand = null;
    private Drawable mMinHand = null;
    private Drawable mSecHand = null;
    private DateChronometer mDateChronometer = null;

    private Rect mDateChronometerBounds = null;
    private Paint mBackgroundPaint = null;

    private final long TICK_INTERVAL = 500;
    /**
     * Reposts itself before invalidating and telling the tick listener, so ticking continues until
     * onDetachedFromWindow removes it.
     */
    Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            postDelayed(this, TICK_INTERVAL);
            WatchfaceView.this.invalidate();
            if (mTickListener != null) {
                mTickListener.onChanged();
            }
        }
    };
    private ITickChangedListener mTickListener = null;

    public WatchfaceView(Context context) {
        this(context, null);
    }

    public WatchfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The hand drawables are loaded once here and reused on every frame.
     */
    public WatchfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;

        mHourHand = mContext.getDrawable(R.drawable.watch_classic_hour);
        mMinHand = mContext.getDrawable(R.drawable.watch_classic_minute);
        mSecHand = mContext.getDrawable(R.drawable.watch_classic_second);

        initDateChronometer();
    }

    private void initDateChronometer() {
        mDateChronometer = new DateChronometer(mContext);
        mDateChronometer.setBackground(R.drawable.watch_classic_date_bg);
        mDateChronometer.setBackgroundInAmbientMode(R.drawable.watch_classic_date_bg_amb);
        mDateChronometer.setDateDrawableTypedArray(R.array.date_drawables);
        mDateChronometer.setDateDrawableTypedArrayInAmbientMode(R.array.date_ambient_drawables);
        mDateChronometer.translateY(mDateChronometer.getBackgroundHeight() * 3.0f);
        mDateChronometer.onTimeTick();
    }

    /**
     * The cover is drawn last, so it dims the date and the hands along with everything beneath
     * them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // draw date chronometer
        mDateChronometer.onDraw(canvas, getDateChronometerBounds(canvas));

        // draw hands
        int centerX = canvas.getWidth() / 2;
        int centerY = canvas.getHeight() / 2;
        Calendar calendar = Calendar.getInstance();

        drawHand(canvas, mHourHand, centerX, centerY, getAngleOfHand(KIND_OF_ANGLE.HOUR, calendar));
        drawHand(canvas, mMinHand, centerX, centerY, getAngleOfHand(KIND_OF_ANGLE.MIN, calendar));
        drawHand(canvas, mSecHand, centerX, centerY, getAngleOfHand(KIND_OF_ANGLE.SEC, calendar));

        // draw cover on canvas
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), getBackgroundPaint());

        super.onDraw(canvas);
    }

    /**
     * The bounds are taken from the first canvas drawn and cached; later size changes are not
     * picked up.
     */
    private Rect getDateChronometerBounds(Canvas canvas) {
        if (mDateChronometerBounds == null) {
            mDateChronometerBounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        }
        return mDateChronometerBounds;
    }

    private Paint getBackgroundPaint() {
        if (mBackgroundPaint == null) {
            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(Color.parseColor("#AA000000"));
        }
        return mBackgroundPaint;
    }

    /**
     * Returns a fraction of a full turn times 360. For 3:30:15.5, the hour is (3+0.5)/12 → 105°,
     * the minute (30+0.25)/60 → 181.5°, the second 15.5/60 → 93°.
     */
    private float getAngleOfHand(KIND_OF_ANGLE hand, Calendar calendar) {
        float angle = 0;
        switch (hand) {
            case HOUR:
                // Calendar.HOUR runs 0–11, so noon and midnight both give 0°.
                angle = (calendar.get(Calendar.HOUR) + calendar.get(Calendar.MINUTE) / 60.0f) / 12;
                break;

            case MIN:
                angle = (calendar.get(Calendar.MINUTE) + calendar.get(Calendar.SECOND) / 60.0f) / 60;
                break;

            case SEC:
                angle = (calendar.get(Calendar.SECOND) + calendar.get(Calendar.MILLISECOND) / 1000.0f) / 60;
                break;
        }
        return angle * 360;
    }

    /**
     * Rotates the canvas around the center and draws the drawable centered there, so the art must
     * point to 12 o'clock; save/restore keeps the rotation from leaking into the next hand.
     */
    private void drawHand(Canvas canvas, Drawable hand, int centerX, int centerY, float degrees) {
        if (hand != null) {
            canvas.save();
            canvas.rotate(degrees, centerX, centerY);
            int w = hand.getIntrinsicWidth();
            int h = hand.getIntrinsicHeight();
            // Integer halving drops a pixel on odd sizes: w=13 gives bounds 12 wide.
            hand.setBounds(centerX - (w / 2), centerY - (h / 2), centerX + (w / 2), centerY
                    + (h / 2));
            hand.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first redraw comes one interval after attach, and ticking restarts on each
        // re-attach.
        postDelayed(mTickRunnable, TICK_INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTickRunnable);
    }

    public void setTickListener(ITickChangedListener tickListener) {
        mTickListener = tickListener;
    }
}
