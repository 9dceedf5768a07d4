/*
 * Stand-in for Chronometer of the maker's watch face library, which is not to be had: a small dial
 * drawn on a watch face. onDraw moves the canvas by the dial's translation, draws the background
 * (the ambient one in ambient mode) centred on the bounds, then lets onDrawInTranslate draw what
 * lies on it. A dial that does not draw in ambient mode is skipped there. Drawables are placed
 * again on the frame after setHandleAndBackgroundChanged(true), and whenever they have no place.
 */
package com.lge.wearable.support.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lge.wearable.support.util.ShadowParams;

public class Chronometer {
    protected final Context mContext;
    private Drawable mBackground;
    private Drawable mBackgroundInAmbientMode;
    private float mTranslateX = 0f;
    private float mTranslateY = 0f;
    private boolean mDrawInAmbientMode = false;
    private boolean mAmbient = false;
    private boolean mChanged = true;

    public Chronometer(Context context) {
        mContext = context;
    }

    public void setBackground(int resId) {
        mBackground = mContext.getDrawable(resId);
        mChanged = true;
    }

    public void setBackgroundInAmbientMode(int resId) {
        mBackgroundInAmbientMode = mContext.getDrawable(resId);
        mChanged = true;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public Drawable getBackgroundInAmbientMode() {
        return mBackgroundInAmbientMode;
    }

    public int getBackgroundWidth() {
        return getBackground() == null ? 0 : getBackground().getIntrinsicWidth();
    }

    public int getBackgroundHeight() {
        return getBackground() == null ? 0 : getBackground().getIntrinsicHeight();
    }

    public void translateX(float x) {
        mTranslateX = x;
    }

    public void translateY(float y) {
        mTranslateY = y;
    }

    public void setDrawInAmbientMode(boolean drawInAmbientMode) {
        mDrawInAmbientMode = drawInAmbientMode;
    }

    public void onAmbientModeChanged(boolean inAmbientMode) {
        mAmbient = inAmbientMode;
        mChanged = true;
    }

    protected boolean isInAmbientMode() {
        return mAmbient;
    }

    public void onTimeTick() {
    }

    /**
     * A dial holds no receivers or timers, so there is nothing to release.
     */
    public void onDestroy() {
    }

    public void setHandleAndBackgroundChanged(boolean changed) {
        mChanged = changed;
    }

    public void onDraw(Canvas canvas, Rect bounds) {
        if (mAmbient && !mDrawInAmbientMode) {
            return;
        }
        canvas.save();
        canvas.translate(mTranslateX, mTranslateY);
        drawCentred(canvas, mAmbient ? getBackgroundInAmbientMode() : getBackground(), bounds);
        onDrawInTranslate(canvas, bounds);
        canvas.restore();
        mChanged = false;
    }

    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
    }

    protected void drawCentred(Canvas canvas, Drawable drawable, Rect bounds) {
        if (drawable == null) {
            return;
        }
        if (mChanged || drawable.getBounds().isEmpty()) {
            place(drawable, bounds);
        }
        drawable.draw(canvas);
    }

    private static void place(Drawable drawable, Rect bounds) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(bounds.centerX() - w / 2, bounds.centerY() - h / 2,
                bounds.centerX() - w / 2 + w, bounds.centerY() - h / 2 + h);
    }

    /**
     * Draws a hand turned by degrees about the centre of bounds, its art pointing to 12 with its
     * pivot at its centre. With shadow params it first draws the shadow, moved by dx and dy and
     * faded to alpha: the given shadow art, or else the hand itself in black.
     */
    public static void drawHand(Canvas canvas, Rect bounds, Drawable hand, Drawable shadow,
            ShadowParams params, float degrees) {
        if (hand == null) {
            return;
        }
        if (params != null) {
            Drawable art = shadow != null ? shadow : hand;
            canvas.save();
            canvas.translate(params.dx, params.dy);
            if (shadow == null) {
                hand.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
            }
            art.setAlpha(params.alpha);
            drawTurned(canvas, bounds, art, degrees);
            art.setAlpha(255);
            hand.setColorFilter(null);
            canvas.restore();
        }
        drawTurned(canvas, bounds, hand, degrees);
    }

    private static void drawTurned(Canvas canvas, Rect bounds, Drawable drawable, float degrees) {
        canvas.save();
        canvas.rotate(degrees, bounds.centerX(), bounds.centerY());
        place(drawable, bounds);
        drawable.draw(canvas);
        canvas.restore();
    }
}
