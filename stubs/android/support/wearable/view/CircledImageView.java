/*
 * Stand-in for the Wear support library's CircledImageView, which is not served here: an image
 * drawn on a filled circle with a border. The circle's radius comes from the layout's circle_radius
 * attribute, which the app declares, and can be animated as the property "circleRadius".
 */
package android.support.wearable.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircledImageView extends ImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mCircleRadius;
    private int mCircleColor = Color.DKGRAY;
    private int mCircleBorderColor = Color.TRANSPARENT;

    public CircledImageView(Context context) {
        this(context, null);
    }

    public CircledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int radiusAttr = context.getResources().getIdentifier("circle_radius", "attr",
                context.getPackageName());
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {radiusAttr});
        mCircleRadius = a.getDimension(0, 0f);
        a.recycle();
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
        invalidate();
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
        invalidate();
    }

    public void setCircleBorderColor(int color) {
        mCircleBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas, Paint.Style.FILL, mCircleColor);
        drawCircle(canvas, Paint.Style.STROKE, mCircleBorderColor);
        super.onDraw(canvas);
    }

    private void drawCircle(Canvas canvas, Paint.Style style, int color) {
        mPaint.setStyle(style);
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(color);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mCircleRadius, mPaint);
    }
}
