/*
 * Lets the user pick which of the two saved clocks is replaced by the city of the last recorded
 * time zone. Both ChronometerViews share one click listener, which swaps the chosen slot in the
 * application's list and then closes the screen.
 */
package com.lge.wearable.clock.worldclock.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.TimeZoneSaver;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import java.util.ArrayList;

public class SelectCityActivity extends Activity {
    private final String TAG = "SelectCityActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.select_city);

	TextView guideTextView = (TextView) findViewById(R.id.guide_text);
	// The city named in the guide text is the same one that changeCity later inserts.
	guideTextView.setText(getString(R.string.select_clock,
		TimeZoneSaver.getCityFromLastTimeZone(this).getCityName()));

	ChronometerView leftChronometerView = (ChronometerView) findViewById(R.id.leftCityBtn);
	ChronometerView rightChronometerView = (ChronometerView) findViewById(R.id.rightCityBtn);

	leftChronometerView.setOnClickListener(mOnClickListener);

	// Reads indexes 0 and 1 directly, so the list must hold at least two cities or get throws
	// IndexOutOfBoundsException.
	ArrayList<WorldClockInfo> cityList = ((WorldClockApplication) getApplication())
		.getWorldClockList();
	leftChronometerView.setCityChronometer(cityList.get(0));
	leftChronometerView.setPosition(ChronometerView.Position.LEFT);

	rightChronometerView.setOnClickListener(mOnClickListener);

	rightChronometerView.setCityChronometer(cityList.get(1));
	rightChronometerView.setPosition(ChronometerView.Position.RIGHT);

    }

    // replace the clock at the given index with the city of the last time zone
    private void changeCity(int position) {
	((WorldClockApplication) getApplication()).deleteWorldClock(position);
	((WorldClockApplication) getApplication()).addWorldClock(position,
		TimeZoneSaver.getCityFromLastTimeZone(this));
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {

	@Override
	public void onClick(View v) {
	    switch (v.getId()) {
	    case R.id.leftCityBtn:
		changeCity(0);
		break;
	    case R.id.rightCityBtn:
		changeCity(1);
		break;
	    default:
		break;
	    }
	    // finish runs for every click, including an unmatched id that changed nothing.
	    finish();
	}
    };
}
