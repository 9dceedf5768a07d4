/*
 * Callback that receives the whole updated list of world clock cities each time it changes.
 */
package com.lge.wearable.clock.worldclock.app;

import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import java.util.ArrayList;

/**
 * world clock list changed event listener
 * 
 */
public interface ICityChangedListener {
	public void onChanged(ArrayList<WorldClockInfo> cityList);
}
