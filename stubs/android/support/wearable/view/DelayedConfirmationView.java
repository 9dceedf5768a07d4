/*
 * Stand-in for the Wear support library's DelayedConfirmationView, which is not served here: a
 * circled image that counts down once started, drawing its progress as a ring, and tells its
 * listener when the time is up. A tap while it counts tells the listener it was selected.
 */
package android.support.wearable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class DelayedConfirmationView extends CircledImageView {

    public interface DelayedConfirmationListener {
        void onTimerFinished(View view);

        void onTimerSelected(View view);
    }

    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DelayedConfirmationListener mListener;
    private long mTotalTimeMs;
    private long mStartTime = -1;

    private final Runnable mFinishRunnable = new Runnable() {
        @Override
        public void run() {
            mStartTime = -1;
            invalidate();
            if (mListener != null) {
                mListener.onTimerFinished(DelayedConfirmationView.this);
            }
        }
    };

    public DelayedConfirmationView(Context context) {
        this(context, null);
    }

    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(6f);
        mProgressPaint.setColor(Color.WHITE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStartTime >= 0 && mListener != null) {
                    mListener.onTimerSelected(DelayedConfirmationView.this);
                }
            }
        });
    }

    public void setListener(DelayedConfirmationListener listener) {
        mListener = listener;
    }

    public void setTotalTimeMs(long totalTimeMs) {
        mTotalTimeMs = totalTimeMs;
    }

    public void start() {
        reset();
        mStartTime = SystemClock.uptimeMillis();
        postDelayed(mFinishRunnable, mTotalTimeMs);
    }

    public void reset() {
        removeCallbacks(mFinishRunnable);
        mStartTime = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStartTime >= 0 && mTotalTimeMs > 0) {
            float done = Math.min(1f, (SystemClock.uptimeMillis() - mStartTime) / (float) mTotalTimeMs);
            float r = getCircleRadius();
            canvas.drawArc(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r,
                    getHeight() / 2f + r, -90f, 360f * done, false, mProgressPaint);
            postInvalidateOnAnimation();
        }
    }
}
