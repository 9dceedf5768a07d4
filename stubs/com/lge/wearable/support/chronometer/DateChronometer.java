/*
 * Stand-in for DateChronometer of the maker's watch face library, which is not to be had: a dial
 * that shows today's date as item (day of month - 1) of a typed array of drawables, the ambient
 * array in ambient mode, over its background. Without an array it draws only what it has.
 */
package com.lge.wearable.support.chronometer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Calendar;

public class DateChronometer extends Chronometer {
    private int mDateArrayResId = 0;
    private int mDateArrayResIdInAmbientMode = 0;
    private int mShownArrayResId = 0;
    private int mShownDay = 0;
    private Drawable mDate;

    public DateChronometer(Context context) {
        super(context);
    }

    public void setDateDrawableTypedArray(int arrayResId) {
        mDateArrayResId = arrayResId;
    }

    public void setDateDrawableTypedArrayInAmbientMode(int arrayResId) {
        mDateArrayResIdInAmbientMode = arrayResId;
    }

    @Override
    public void onDrawInTranslate(Canvas canvas, Rect bounds) {
        int arrayResId = isInAmbientMode() ? mDateArrayResIdInAmbientMode : mDateArrayResId;
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (arrayResId == 0) {
            return;
        }
        if (arrayResId != mShownArrayResId || day != mShownDay) {
            TypedArray dates = mContext.getResources().obtainTypedArray(arrayResId);
            mDate = dates.getDrawable(day - 1);
            dates.recycle();
            mShownArrayResId = arrayResId;
            mShownDay = day;
        }
        drawCentred(canvas, mDate, bounds);
    }
}
