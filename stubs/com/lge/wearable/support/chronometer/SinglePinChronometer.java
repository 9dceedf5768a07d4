/*
 * Stand-in for SinglePinChronometer of the maker's watch face library, which is not to be had: a
 * dial with one pin, turned by the angle that getRotationAngle gives (0, pointing to 12, unless a
 * subclass says otherwise). The pin casts a shadow outside ambient mode.
 */
package com.lge.wearable.support.chronometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lge.wearable.support.util.ShadowParams;

public class SinglePinChronometer extends Chronometer {
    private Drawable mHandle;
    private Drawable mHandleInAmbientMode;
    private ShadowParams mShadowParams;

    public SinglePinChronometer(Context context) {
        super(context);
    }

    public void setHandle(int resId, ShadowParams shadowParams) {
        mHandle = mContext.getDrawable(resId).mutate();
        mShadowParams = shadowParams;
    }

    public void setHandleInAmbientMode(int resId) {
        mHandleInAmbientMode = mContext.getDrawable(resId).mutate();
    }

    protected float getRotationAngle() {
        return 0f;
    }

    @Override
    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        if (isInAmbientMode()) {
            drawHand(canvas, bounds, mHandleInAmbientMode, null, null, getRotationAngle());
        } else {
            drawHand(canvas, bounds, mHandle, null, mShadowParams, getRotationAngle());
        }
    }
}
