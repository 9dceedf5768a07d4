/*
 * Draws an analog clock face from drawables given in XML attributes, with hour and minute hands
 * and, while the activity runs, a second hand. onTimeChanged turns the current time into
 * fractional hour, minute and second fields. It is driven by a 200 ms repeating handler message
 * while attached and by time, time-set and time-zone broadcasts. onDraw draws the dial scaled to
 * fit, and onPostDraw rotates each hand around the center. Attach creates the shadow bitmaps and
 * registers the receiver; detach recycles them and unregisters. Ambient mode swaps in the ambient
 * drawables, hides the second hand and stops the tick.
 */
package com.lge.wearable.clock.worldclock.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;

import com.lge.wearable.clock.worldclock.R;

import java.util.TimeZone;

public class AnalogClock extends View {
	private static final String TAG = "AnalogClock";

	/**
	 * Replaced on attach and on time-zone broadcasts. A Time built from the broadcast's zone id
	 * keeps the hands in that zone until the next attach.
	 */
	private Time mCalendar;
	
	private Drawable mDial;
	private Drawable mHourHand;
	private Drawable mMinuteHand;
	private Drawable mSecondHand;
	
	private Drawable mAmbientDial;
	private Drawable mAmbientHourHand;
	private Drawable mAmbientMinuteHand;
	
	private int mDialWidth;
	private int mDialHeight;
	private boolean mAttached;
	
	
	/**
	 * Fractional positions set by onTimeChanged. The hour comes from the 24-hour field, so 15.5
	 * hours gives 465 degrees, which points the same way as 105.
	 */
	private float mSeconds;
	private float mMinutes;
	private float mHour;
	/**
	 * Set whenever the time or size changes. It tells onDraw and drawHand to recompute drawable
	 * bounds, and onDraw clears it at the end.
	 */
	private boolean mChanged;
	private boolean mIsActivityRunning;

	/**
	 * True from activityResumed until the first onPostDraw; while it is true, the hands are drawn
	 * without shadows.
	 */
	private boolean mIsFirstDrawn;
	
	private boolean mIsAmbient;
	/**
	 * Set by postAmbientModeUpdate and cleared by the next draw, which is the only frame that
	 * touches the wake lock.
	 */
	private boolean mHoldWakelockUntilDrawn;

	// create bitmap to cache shadow picture
	private Bitmap mAlphaBitmap;
	private Bitmap mHourShadowBitmap;
	private Bitmap mMinuteShadowBitmap;
	private Bitmap mSecondShadowBitmap;

	private PowerManager.WakeLock mWakeLock;
	private final Handler mHandler = new Handler();
	/**
	 * Reposts itself every 200 ms while attached, and removing message 0 stops the chain. Ticking
	 * this often lets the second hand sweep smoothly, since its angle includes milliseconds.
	 */
	private Handler mTick = new Handler() {
		@Override
		public void handleMessage(Message m) {
			onTimeChanged();
			invalidate();

			if (isAttachedToWindow()) {
				this.sendEmptyMessageDelayed(0, 200);
			}
		}
	};

	public AnalogClock(Context context) {
		this(context, null);
	}
	
	public AnalogClock(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public AnalogClock(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalogClock, defStyle, 0);
		
		for (int i = 0; i < a.getIndexCount(); i++) {
			
			int attr = a.getIndex(i);
			
			switch (attr) {
				case R.styleable.AnalogClock_dial:
					mDial =  a.getDrawable(R.styleable.AnalogClock_dial);
					break;
				case R.styleable.AnalogClock_hand_hour:
		        	mHourHand = a.getDrawable(R.styleable.AnalogClock_hand_hour);
		        	break;
				case R.styleable.AnalogClock_hand_minute:
		        	mMinuteHand =a.getDrawable(R.styleable.AnalogClock_hand_minute);
		        	break;
				case R.styleable.AnalogClock_hand_second:
		        	mSecondHand =a.getDrawable(R.styleable.AnalogClock_hand_second);
		        	break;
				case R.styleable.AnalogClock_ambient_dial:
					mAmbientDial = a.getDrawable(R.styleable.AnalogClock_ambient_dial);
					break;
				case R.styleable.AnalogClock_ambient_hand_hour:
					mAmbientHourHand = a.getDrawable(R.styleable.AnalogClock_ambient_hand_hour);
					break;
				case R.styleable.AnalogClock_ambient_hand_minute:
					mAmbientMinuteHand = a.getDrawable(R.styleable.AnalogClock_ambient_hand_minute);
					break;
			}
			
		}

        //to prevent app crash, missing drawables get a white color drawable as default
		a.recycle();
        checkDefaultDrawable();


        mCalendar = new Time();

        // The dial's intrinsic size drives measuring and sets the size of the shadow bitmaps.
        mDialWidth = mDial.getIntrinsicWidth();
		mDialHeight = mDial.getIntrinsicHeight();

		// Partial wake lock, used only around ambient redraws by postAmbientModeUpdate and draw.
		mWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "AnalogClock");
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// Guards against registering twice if attach runs again without a detach.
		if (!mAttached) {

            createShadowBitmap();

            mAttached = true;
			IntentFilter filter = new IntentFilter();
			
			filter.addAction(Intent.ACTION_TIME_TICK);
			filter.addAction(Intent.ACTION_TIME_CHANGED);
			filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
			
			// Passing mHandler delivers broadcasts on the thread that built the view, so onReceive
			// can call invalidate directly.
			getContext().registerReceiver(mIntentReceiver, filter, null, mHandler);

		}
		
		// Resets to the default zone, dropping any zone taken from an earlier broadcast.
		mCalendar = new Time();
		
		onTimeChanged();
	
		// Starts the 200 ms tick. After the constructor's fallbacks, mSecondHand is never null, so
		// this always sends.
		attachSecondTimeTick();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		if (mAttached) {

            // The bitmaps are recycled here, so drawShadow must not run again until the next
            // attach recreates them.
            destroyShadowBitmap();

			getContext().unregisterReceiver(mIntentReceiver);
			
			mAttached = false;

			detachSecondTimeTick();
		}
	}

	private void attachSecondTimeTick() {
		if (mTick != null && mSecondHand != null) {
			mTick.sendEmptyMessage(0);
		}
	}	
	
	private void detachSecondTimeTick() {
		if(mTick != null) {
			mTick.removeMessages(0);
		}
	}
	
	public boolean isAmbient() {
		return this.mIsAmbient;
	}
	
	/**
	 * Stops the tick first, then updates the time and redraws. The tick restarts only when leaving
	 * ambient mode while attached, so ambient mode makes no 200 ms redraws.
	 */
	public void setAmbient(boolean isAmbient) {
		detachSecondTimeTick();
		this.mIsAmbient = isAmbient;
		this.onTimeChanged();
		this.postInvalidate();
		if (!this.mIsAmbient && this.isAttachedToWindow()) {
			attachSecondTimeTick();
		}
    }
	
	public boolean isChanged(){
		return this.mChanged;
	}
	
	private void checkDefaultDrawable(){
		
		if(this.mDial == null){
			this.mDial = new ColorDrawable(0xffffffff);		
		}
		
		if(this.mHourHand == null){
			this.mHourHand = new ColorDrawable(0xffffffff);
		}
		
		if(this.mMinuteHand == null){
			this.mMinuteHand = new ColorDrawable(0xffffffff);
		}
		
		if(this.mSecondHand == null){
			this.mSecondHand = new ColorDrawable(0xffffffff);
		}
		
		if(this.mAmbientDial == null){
			this.mAmbientDial = new ColorDrawable(0xffffffff);
		}
		
		if(this.mAmbientHourHand == null){
			this.mAmbientHourHand = new ColorDrawable(0xffffffff);		
		}
		
		if(this.mAmbientMinuteHand == null){
			this.mAmbientMinuteHand = new ColorDrawable(0xffffffff);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize =  MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize =  MeasureSpec.getSize(heightMeasureSpec);
		
		// Scales down only, never up. For a 400-pixel dial and an AT_MOST width of 320, hScale is
		// 0.8; with enough height, vScale stays 1. The smaller value, 0.8, wins and both sides
		// shrink by it, keeping the dial's aspect ratio. An UNSPECIFIED mode leaves the scale at
		// 1.
		float hScale = 1.0f;
		float vScale = 1.0f;

        //If its not fit to given view, changes resize properly
		if (widthMode != MeasureSpec.UNSPECIFIED && widthSize < mDialWidth) {
			hScale = (float) widthSize / (float) mDialWidth;
		}

		if (heightMode != MeasureSpec.UNSPECIFIED && heightSize < mDialHeight) {
			vScale = (float)heightSize / (float)mDialHeight;
		}
		
		float scale = Math.min(hScale, vScale);
		
		setMeasuredDimension(resolveSizeAndState((int) (this.mDialWidth * scale), widthMeasureSpec, 0),
							resolveSizeAndState((int) (this.mDialHeight * scale), heightMeasureSpec, 0));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Forces drawable bounds to be recomputed on the next draw.
		this.mChanged = true;
	}

	@Override
	public void draw(Canvas canvas) {
        super.draw(canvas);
        // Only the first frame after postAmbientModeUpdate enters here. It takes a 40 ms timed
        // hold, releases once, and clears the flag so later frames skip the lock.
        if (this.mHoldWakelockUntilDrawn) {
			this.mWakeLock.acquire(40);
			this.mWakeLock.release();
			this.mHoldWakelockUntilDrawn = false;
		}
    }
	
	/**
	 * Called from onDraw inside any canvas scaling, so the hands share the dial's scale. Each
	 * angle is a fraction of a full turn: minute 30 gives 180 degrees, and 15.5 seconds gives 93.
	 */
	public void onPostDraw(Canvas canvas) {
		
		boolean changed = this.mChanged;
		
		int availableWidth = getRight() - getLeft();
		int availableHeight = getBottom() - getTop();
		
		int x = availableWidth / 2;
		int y = availableHeight / 2;
		
		drawHand(canvas, (this.mIsAmbient ? this.mAmbientHourHand : this.mHourHand), x, y, (this.mHour / 12.0f * 360.0f), changed, mHourShadowBitmap);
		drawHand(canvas, (this.mIsAmbient ? this.mAmbientMinuteHand : this.mMinuteHand), x, y, (this.mMinutes / 60.0f * 360.0f), changed, mMinuteShadowBitmap);
		
		// The second hand is shown only outside ambient mode and while the activity is resumed.
		if (!this.mIsAmbient) {
			if (mIsActivityRunning) {
				drawHand(canvas, this.mSecondHand, x, y, (this.mSeconds / 60.0f * 360.0f), changed, mSecondShadowBitmap);
	        }
		}

		// Cleared after the first frame, so shadows return from the second frame on.
		this.mIsFirstDrawn = false;
	}
	
	protected void drawHand(Canvas canvas, Drawable hand, int x, int y, float angle, boolean changed, Bitmap shadowBitmap){
		
		if (hand != null) {
			
			// Shadows are skipped in ambient mode and on the first frame after a resume.
			if (!this.mIsAmbient && !this.mIsFirstDrawn) {
				drawShadow(canvas, hand, x, y, angle, shadowBitmap);
			}
			
			canvas.save();
			
			canvas.rotate(angle, x, y);
			
			// Bounds center the hand's intrinsic size on the pivot, so hand artwork must have its
			// pivot at its center. They are recomputed only when mChanged was set.
			if (changed) {
				int w = hand.getIntrinsicWidth();
				int h = hand.getIntrinsicHeight();
				hand.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
			}
			
			hand.draw(canvas);
			
			canvas.restore();
			
		}
		
	}

    /**
     * Renders the rotated hand into the shared alpha-only bitmap. That bitmap is then drawn into
     * the hand's own shadow bitmap, blurred by 5 pixels, shifted 3 pixels down and at alpha 191 of
     * 255. The result is copied onto the canvas at the hand's top-left corner. Both bitmaps are
     * cleared first, so no earlier frame's shadow remains.
     */
    private void drawShadow(Canvas canvas, Drawable drawable, int x, int y, float angle, Bitmap shadowBitmap){
        Canvas alphaCanvas = new Canvas(mAlphaBitmap);
        alphaCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        alphaCanvas.rotate(angle,x,y);

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        drawable.setBounds(x-(w/2),y-(h/2),x+(w/2),y+(h/2));
        drawable.draw(alphaCanvas);

        Canvas shadowCanvas = new Canvas(shadowBitmap);
        shadowCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        Matrix shadowMatrix = new Matrix();
        shadowMatrix.postTranslate(0,3.0f);

        Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setMaskFilter(new BlurMaskFilter(5.0f, BlurMaskFilter.Blur.NORMAL));
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setAlpha(191);

        shadowCanvas.drawBitmap(mAlphaBitmap,shadowMatrix,shadowPaint);
        canvas.drawBitmap(shadowBitmap,x-w/2,y-h/2,shadowPaint);
    }
	
	/**
	 * Updates the time and requests a redraw through postInvalidate, holding the wake lock until
	 * draw sees the flag. The lock is taken once for all updates before that draw, which releases
	 * it once.
	 */
	public void postAmbientModeUpdate() {
		this.onTimeChanged();
		if (!this.mHoldWakelockUntilDrawn) {
			this.mWakeLock.acquire();
		}
		this.mHoldWakelockUntilDrawn = true;
		this.postInvalidate();
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        
		boolean changed = this.mChanged;
		
		
		int availableWidth = getRight() - getLeft();
		// The real height, as in onPostDraw, so the dial and the hands share one center.
		int availableHeight = getBottom() - getTop();
		
		int x = availableWidth / 2;
		int y = availableHeight / 2;
		
		
		Drawable dial = this.mIsAmbient ? this.mAmbientDial : this.mDial;
		
		int w = dial.getIntrinsicWidth();
	    int h = dial.getIntrinsicHeight();
	
	    boolean scaled = false;
	
	    // Shrinks the canvas about the center when the view is smaller than the dial; for example,
	    // a 300-pixel view and a 400-pixel dial scale by 0.75. The matching restore below must run
	    // only when this save ran.
	    if (availableWidth < w || availableHeight < h) {
	            scaled = true;
	            float scale = Math.min((float) availableWidth / (float) w, (float) availableHeight / (float) h);
	            canvas.save();
	            canvas.scale(scale, scale, x, y);
		}
	
		if (changed) {
			dial.setBounds(x - (w / 2), y - (h / 2), x + (w / 2), y + (h / 2));
		}
		
		dial.draw(canvas);
	
		onPostDraw(canvas);
		
		if (scaled) {
			canvas.restore();
		}
	
		// Cleared only after the hands have used it too, since onPostDraw reads the same flag.
		if(changed){
			this.mChanged = false;
		}
    }
	
	protected void onTimeChanged() {
        this.mCalendar.setToNow();
        
        int hour = this.mCalendar.hour;
        int minute = this.mCalendar.minute;
        int second = this.mCalendar.second;

		// Seconds come from the epoch milliseconds rather than the calendar field, so they carry a
		// fraction: 15500 ms into the minute gives 15.5.
		this.mSeconds = System.currentTimeMillis() % 60000L / 1000.0f;
		// Minutes and hours include the finer units so the hands move continuously; 3:30:00 gives
		// minutes 30 and hour 3.5.
		this.mMinutes = minute + second / 60.0f;
        this.mHour = hour + this.mMinutes / 60.0f;
        this.mChanged = true;
        
    }

	/**
	 * Stops the tick and hides the second hand, while hour and minute hands are still drawn.
	 */
	public void activityPaused() {
		mIsActivityRunning = false;
		detachSecondTimeTick();
	}

	/**
	 * Restarts the tick and marks the next frame to be drawn without shadows.
	 */
	public void activityResumed() {
		mIsActivityRunning = true;
		attachSecondTimeTick();
		mIsFirstDrawn = true;
	}

    /**
     * Creates only the missing bitmaps, so repeated attaches reuse them. The three shadow bitmaps
     * match the alpha bitmap's dial size.
     */
    protected void createShadowBitmap(){
        if(mAlphaBitmap==null) {
            // A fallback dial has no intrinsic size (-1); a bitmap needs at least one pixel.
            mAlphaBitmap = Bitmap.createBitmap(Math.max(mDialWidth, 1), Math.max(mDialHeight, 1),
                    Bitmap.Config.ALPHA_8);
        }
        if(mHourShadowBitmap==null) {
            mHourShadowBitmap=Bitmap.createBitmap(mAlphaBitmap.getWidth(),mAlphaBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if(mMinuteShadowBitmap==null) {
            mMinuteShadowBitmap=Bitmap.createBitmap(mAlphaBitmap.getWidth(),mAlphaBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if(mSecondShadowBitmap==null) {
            mSecondShadowBitmap=Bitmap.createBitmap(mAlphaBitmap.getWidth(),mAlphaBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
    }

    public void recycleBitmap (Bitmap bitmap){
        if(bitmap != null) {
            bitmap.recycle();
        }
    }

    protected void destroyShadowBitmap() {
        recycleBitmap(mAlphaBitmap);
        recycleBitmap(mHourShadowBitmap);
        recycleBitmap(mMinuteShadowBitmap);
        recycleBitmap(mSecondShadowBitmap);
        // clear recycled bitmaps so they are recreated on the next attach
        mAlphaBitmap = null;
        mHourShadowBitmap = null;
        mMinuteShadowBitmap = null;
        mSecondShadowBitmap = null;
    }

	/**
	 * Every time, time-set or zone broadcast recomputes the hands and redraws. A zone change also
	 * rebuilds the calendar in the new zone, using the broadcast's time-zone extra.
	 */
	private final BroadcastReceiver mIntentReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIMEZONE_CHANGED)) {
	            String tz = intent.getStringExtra("time-zone");
	            mCalendar = new Time(TimeZone.getTimeZone(tz).getID());
	        }
			onTimeChanged();
			invalidate();
		}
	};
}
