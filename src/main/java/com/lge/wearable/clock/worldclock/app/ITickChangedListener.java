/*
 * Parameterless callback; it carries no data about the tick itself.
 */
package com.lge.wearable.clock.worldclock.app;

/**
 * tick changed event listener
 * 
 */
public interface ITickChangedListener {
	public void onChanged();
}
