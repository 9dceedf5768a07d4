/*
 * Draws a city's detail popup onto a caller-supplied Canvas: a day or night background plus the
 * name, local time, day difference and offset from local time. Every coordinate is blended between
 * the caller's anchor point and the centered layout by rate. Rate 0 collapses everything onto the
 * anchor and rate 1 draws the full popup, so stepping rate animates it open. setCityInfo must be
 * called before onDraw draws anything, and onTimeTick refreshes the city's time between frames.
 */
package com.lge.wearable.clock.worldclock.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

public class DetailView {
    private String mTAG = "Worldclock.DetailView";

    private Context mContext = null;

    private Drawable mDayBackground = null;
    private Drawable mNightBackground = null;

    private WorldClockInfo mCity = null;

    /**
     * Screen density; the dp-style constants in drawInformation are multiplied by it, e.g. a side
     * margin of 38 × 2.0 = 76 px.
     */
    private float mDensity = 0.f;

    public DetailView(Context context) {
	// With a null context nothing is loaded, so both backgrounds stay null and drawBackground
	// skips drawing.
	if (context != null) {
	    mContext = context;
	    mDensity = mContext.getResources().getDisplayMetrics().density;

	    mDayBackground = mContext
		    .getDrawable(R.drawable.world_clock_chrono_popup_day_bg);
	    mNightBackground = mContext
		    .getDrawable(R.drawable.world_clock_chrono_popup_night_bg);
	}
    }

    public void setCityInfo(WorldClockInfo city) {
	if (city != null) {
	    mCity = city;
	    // Refreshing here makes the city's time current before the first draw rather than at the
	    // next tick.
	    mCity.refreshTime();
	}
    }

    public void onTimeTick() {
	if (mCity != null)
	    mCity.refreshTime();
    }

    public void onDraw(Canvas canvas, int positionX, int positionY, float rate) {
	if (mCity != null) {
	    drawBackground(canvas, positionX, positionY, rate);
	    drawInformation(canvas, positionX, positionY, rate);
	}
    }

    private void drawBackground(Canvas canvas, int positionX, int positionY,
	    float rate) {
	Drawable background = mDayBackground;
	if (mCity.isNight()) {
	    background = mNightBackground;
	}
	int centerX = canvas.getWidth() / 2;
	int centerY = canvas.getHeight() / 2;

	if (background != null) {
	    // Bounds start centered on the canvas at the drawable's intrinsic size. For example, with
	    // rate 0.5, a centered left of 100 and positionX 200, setBounds gets a left of 100×0.5 +
	    // 200×0.5 = 150.
	    int left = centerX - background.getIntrinsicWidth() / 2;
	    int right = centerX + background.getIntrinsicWidth() / 2;
	    int top = centerY - background.getIntrinsicHeight() / 2;
	    int bottom = centerY + background.getIntrinsicHeight() / 2;

	    // interpolate between the touch position and the centered bounds
	    background.setBounds(
		    (int) (left * rate + positionX * (1 - rate)),
		    (int) (top * rate + positionY * (1 - rate)),
		    (int) (right * rate + positionX * (1 - rate)),
		    (int) (bottom * rate + positionY * (1 - rate)));
	    background.draw(canvas);
	}
    }

    private void drawInformation(Canvas canvas, int positionX, int positionY,
	    float rate) {
	// At rate 0 every text size would scale to 0, so nothing is drawn.
	if (mCity == null || rate == 0)
	    return;

	float margin_side = 38 * mDensity;
	float margin_cityName = 0.5f * mDensity;
	float margin_time_timeDiff = 2.5f * mDensity;
	float text_height = 20.5f * mDensity;
	int centerY = canvas.getHeight() / 2;
	
	float city_name_text_size = 21.f * mDensity;
	float city_time_text_size = 21.f * mDensity;
	float city_info_text_size = 14.f * mDensity;

	TextPaint cityNamePaint = new TextPaint();
	cityNamePaint.setTextSize(city_name_text_size * rate);
	cityNamePaint.setAntiAlias(true);
	cityNamePaint.setColor(Color.WHITE);
	
	// The limit and the measured name both use rate-scaled sizes, so the comparison stays
	// consistent at every animation step.
	float maxCityNameLength = (canvas.getWidth() - 2 * margin_side) * rate;
	float cityNameLength = cityNamePaint.measureText(mCity.getCityName());
	
	// fade out a city name that does not fit
	if (maxCityNameLength < cityNameLength) {
	    // The name stays opaque white for the first 90% of the span between the margins and fades
	    // to transparent at the right margin; CLAMP keeps anything beyond that invisible.
	    int[] colors = {Color.WHITE, 0x00FFFFFF};
	    float[] positions = {0.9f, 1.0f};
	    LinearGradient linearShader = new LinearGradient(
		    margin_side * rate + positionX * (1 - rate), 
		    (centerY - margin_cityName) * rate + positionY * (1 - rate), 
		    (canvas.getWidth() - margin_side) * rate + positionX * (1 - rate),
		    (centerY - margin_cityName) * rate + positionY * (1 - rate), 
		    colors, positions, Shader.TileMode.CLAMP);

	    cityNamePaint.setShader(linearShader);
	}

	TextPaint cityTimePaint = new TextPaint();
	cityTimePaint.setTextSize(city_time_text_size * rate);
	cityTimePaint.setLinearText(true);
	cityTimePaint.setAntiAlias(true);
	cityTimePaint.setColor(Color.WHITE);

	TextPaint cityInfoPaint = new TextPaint();
	cityInfoPaint.setTextSize(city_info_text_size * rate);
	cityInfoPaint.setLinearText(true);
	cityInfoPaint.setAntiAlias(true);
	cityInfoPaint.setColor(Color.WHITE);

	// draw city name
	canvas.drawText(mCity.getCityName(), margin_side * rate + positionX * (1 - rate),
		(centerY - margin_cityName) * rate + positionY * (1 - rate),
		cityNamePaint);

	// draw time
	canvas.drawText(mCity.getPreAmPmText(), margin_side * rate + positionX * (1 - rate),
		(centerY + text_height) * rate + positionY * (1 - rate),
		cityInfoPaint);

	// The time is shifted right by the measured width of the pre-AM/PM text, so the two read as
	// one run.
	canvas.drawText(mCity.getTimeText(), 
		(margin_side + cityInfoPaint.measureText(mCity.getPreAmPmText())) * rate + positionX * (1 - rate),
		(centerY + text_height) * rate + positionY * (1 - rate),
		cityTimePaint);

	canvas.drawText(
		mCity.getPostAmPmText(),
		(margin_side + cityTimePaint.measureText(mCity.getTimeText())) * rate + positionX * (1 - rate),
		(centerY + text_height) * rate + positionY * (1 - rate),
		cityInfoPaint);

	// Right-aligned: starts at the right margin minus its own measured width.
	canvas.drawText(
		mCity.getDayDiff(),
		(canvas.getWidth() - margin_side - cityInfoPaint
			.measureText(mCity.getDayDiff()))
			* rate + positionX * (1 - rate),
		(centerY + text_height) * rate + positionY * (1 - rate),
		cityInfoPaint);

	// Second info line, one extra text height plus a small gap below the time line; it is an empty
	// string when the offset is zero.
	canvas.drawText(
		getTimeDiffString(),
		margin_side * rate + positionX * (1 - rate),
		(centerY + 2 * text_height + margin_time_timeDiff) * rate + positionY * (1 - rate),
		cityInfoPaint);
    }

    /**
     * Builds the offset label from a signed count of 15-minute steps. Integer division truncates
     * toward zero, so -6 gives hourDiff 1 and minDiff 2, which selects the short form: 1 with the
     * worldclock_timeidff_h unit, 30 with the _m unit, then the behind string. A value of 8 gives
     * 2 with the plural hour unit plus the ahead string, and 2 gives 30 minutes ahead.
     */
    private String getTimeDiffString() {
	// the difference is counted in steps of 15 minutes
	int timeDiffPerFifteenMins = mCity.getDiffPerFifteenMinutes();
	int hourDiff = Math.abs(timeDiffPerFifteenMins / 4);
	int minDiff = Math.abs(timeDiffPerFifteenMins) % 4;

	String hourString = "";
	String minString = "";
	String postFix = "";

	if (timeDiffPerFifteenMins == 0) {
	    return "";
	} else {
	    if (timeDiffPerFifteenMins < 0) {
		postFix = mContext
			.getString(R.string.worldclock_timeidff_behind);
	    } else {
		postFix = mContext.getString(R.string.worldclock_timeidff_ahead);
	    }
	}

	// Long form, used when only hours or only minutes are present. Unused parts stay empty, so the
	// joined result can carry extra spaces.
	if (hourDiff == 0 || minDiff == 0) {
	    if (hourDiff == 1) {
		hourString = hourDiff + " "
			+ mContext.getString(R.string.worldclock_timeidff_hour);
	    } else if (hourDiff != 0) {
		hourString = hourDiff + " "
			+ mContext.getString(R.string.worldclock_timeidff_hours);
	    }
	    switch (minDiff) {
	    case 1:
	    case 2:
	    case 3:
		minString = (minDiff * 15) + " "
			+ mContext.getString(R.string.worldclock_timeidff_minutes);
		break;
	    case 0:
	    default:
		break;
	    }
	} else {
	    hourString = hourDiff + mContext.getString(R.string.worldclock_timeidff_h);
	    minString = (minDiff * 15) + mContext.getString(R.string.worldclock_timeidff_m);
	}

	return hourString + " " + minString + " " + postFix;
    }
}
