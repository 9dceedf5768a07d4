/*
 * Base list screen for the wearable with a title header above a WearableListView. The activity
 * listens to the list's scrolling and slides the header up with it.
 */
package com.lge.wearable.clock.worldclock.app;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.WearableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.wearable.clock.worldclock.R;

public class WorldClockListActivity extends Activity implements WearableListView.OnScrollListener {
    /**
     * Protected so that subclasses can fill the list and set the title.
     */
    protected WearableListView mListView;
    protected TextView mHeader;
    private LinearLayout mHeaderLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        mHeader = (TextView) findViewById(R.id.list_title);
        mHeaderLayout = (LinearLayout) findViewById(R.id.list_title_layout);
        mListView = (WearableListView) findViewById(R.id.list);
        mListView.addOnScrollListener(this);
    }

    @Override
   public void onAbsoluteScrollChange(int scroll) {
        // The header follows the scroll upward but never moves below its resting place: scroll 40
        // gives -40, and scroll -10 gives 0.
        float newTranslation = Math.min(-scroll, 0);
        mHeaderLayout.setTranslationY(newTranslation);
    }
    @Override
    public void onCentralPositionChanged(int centralPosition) {}
    @Override
    public void onScroll(int scroll) {}
    @Override
    public void onScrollStateChanged(int scrollState) {}
}
