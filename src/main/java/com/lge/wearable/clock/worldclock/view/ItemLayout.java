/*
 * Turns a list item into a circle that grows when it is centered and shrinks otherwise, driven by
 * WearableListView's center-proximity callbacks. onFinishInflate must run before either callback,
 * because it looks up the circle and text views, takes the inflated circle radius as the full size
 * and builds the two radius animators. Each callback first sets the text and circle colors, then
 * either animates the radius from its current value or sets it at once.
 */
package com.lge.wearable.clock.worldclock.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.wearable.clock.worldclock.R;

/**
 * The layout for a list item. Expands its circle when centered and shrinks it otherwise.
 */
public class ItemLayout extends LinearLayout implements WearableListView.OnCenterProximityListener {

    /**
     * Factor for the off-center radius; for example, an inflated radius of 52 gives a shrunk
     * radius of about 39.99.
     */
    private final float mShrinkRate = 0.769F;
    protected CircledImageView mCircle;
    protected TextView mName;

    private final int mOnCenterTextColor;
    private final int mNonCenterTextColor;

    private final int mChosenCircleColor;
    private final int mFadedCircleColor;

    private float mExpandCircleRadius;
    private float mShrinkCircleRadius;

    private ObjectAnimator mExpandAnimation;
    private ObjectAnimator mShrinkAnimation;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mOnCenterTextColor = getResources().getColor(R.color.white);
        mNonCenterTextColor = getResources().getColor(R.color.white);

        mFadedCircleColor = getResources().getColor(R.color.transparent);
        mChosenCircleColor = getResources().getColor(R.color.transparent);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mCircle = (CircledImageView) findViewById(R.id.list_item_image);
        mName = (TextView) findViewById(R.id.list_item_text);

        // The radius declared in the layout is taken as the expanded size, so the layout must give
        // the full-size circle.
        mExpandCircleRadius = mCircle.getCircleRadius();
        mShrinkCircleRadius = mExpandCircleRadius * mShrinkRate;

        // The "circleRadius" property name is resolved against the circle's setter by the
        // animator; the start and end values set here are replaced before every start.
        mExpandAnimation = ObjectAnimator.ofFloat(mCircle, "circleRadius",
                mShrinkCircleRadius, mExpandCircleRadius);
        mExpandAnimation.setDuration(150);

        mShrinkAnimation = ObjectAnimator.ofFloat(mCircle, "circleRadius",
                mExpandCircleRadius, mShrinkCircleRadius);
        mShrinkAnimation.setDuration(150);
    }

    @Override
    public void onCenterPosition(boolean animate) {
        mName.setTextColor(mOnCenterTextColor);

        mCircle.setCircleColor(mChosenCircleColor);
        mCircle.setCircleBorderColor(mChosenCircleColor);

        if (animate) {
            // The opposite animation is cancelled so the two never drive the radius at once, and
            // the isRunning check stops repeated callbacks from restarting an expansion that is
            // already under way.
            mShrinkAnimation.cancel();
            if (!mExpandAnimation.isRunning()) {
                // Starting from the current radius avoids a jump when a shrink was interrupted
                // part way.
                mExpandAnimation.setFloatValues(mCircle.getCircleRadius(), mExpandCircleRadius);
                mExpandAnimation.start();
            }
        } else {
            // Without animation, any running shrink is stopped so it cannot overwrite the radius
            // set next.
            mShrinkAnimation.cancel();
            mCircle.setCircleRadius(mExpandCircleRadius);
        }
    }

    @Override
    public void onNonCenterPosition(boolean animate) {
        mName.setTextColor(mNonCenterTextColor);

        mCircle.setCircleColor(mFadedCircleColor);
        mCircle.setCircleBorderColor(mFadedCircleColor);

        if (animate) {
            // Mirrors onCenterPosition, with the roles of the two animators swapped.
            mExpandAnimation.cancel();
            if (!mShrinkAnimation.isRunning()) {
                mShrinkAnimation.setFloatValues(mCircle.getCircleRadius(), mShrinkCircleRadius);
                mShrinkAnimation.start();
            }
        } else {
            mExpandAnimation.cancel();
            mCircle.setCircleRadius(mShrinkCircleRadius);
        }
    }
}
