/*
 * Lists the saved world clock cities as delete rows and removes the tapped one through the
 * application object. Each delete and each reload runs on a new worker thread, and results come
 * back to the UI through mDisplayViewHandler. A delete posts REFRESH_LIST. The reload then either
 * posts REFRESH_DISPLAY to redraw the adapter or, when no city remains, returns RESULT_OK with a
 * "deleteAll" extra and closes.
 */
package com.lge.wearable.clock.worldclock.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.view.CircledImageView;
import android.support.wearable.view.WearableListView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import java.util.ArrayList;

public class DeleteActivity extends WorldClockListActivity {

    private final String TAG = "WorldClock.Delete";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	mAdapter = new MyAdapter(this);

	mHeader.setText(getString(R.string.button_delete));

	mListView.setAdapter(mAdapter);
	mListView.setClickListener(new WearableListView.ClickListener() {

	    @Override
	    public void onTopEmptyRegionClick() {

	    }

	    @Override
	    public void onClick(WearableListView.ViewHolder v) {
		// The tag is the adapter position set in setViewContents, so only the first two rows map
		// to a deletable index; any other value just shows a toast.
		int index = (Integer) v.itemView.getTag();
		switch (index) {
		case 0:
		case 1:
		    deleteCity(index);
		    break;
		default:
		    Toast.makeText(DeleteActivity.this, "wrong index : " + index,
			    Toast.LENGTH_SHORT).show();
		    break;
		}
	    }
	});
    }

    private void deleteCity(final int index) {
	// Deleting on a worker thread and only then asking the handler to reload makes the list
	// refresh happen strictly after the delete has returned.
	Thread thread = new Thread() {
	    public void run() {
		((WorldClockApplication) getApplication())
			.deleteWorldClock(index);
		mDisplayViewHandler.sendEmptyMessage(REFRESH_LIST);
	    }
	};
	thread.start();
    }

    @Override
    protected void onResume() {
	super.onResume();

	// Defaults the result to cancelled on every resume so that backing out returns nothing;
	// getCityList overrides it only when the list becomes empty.
	setResult(RESULT_CANCELED);
	getCityList();
    }

    private final int REFRESH_LIST = 0;
    private final int REFRESH_DISPLAY = 1;

    /**
     * Created with no Looper argument while the activity is being constructed, so messages run on
     * that thread, where touching the adapter is allowed.
     */
    Handler mDisplayViewHandler = new Handler() {
	@Override
	public void handleMessage(Message msg) {

	    switch (msg.what) {
	    case REFRESH_LIST:
		getCityList();
		break;
	    case REFRESH_DISPLAY:
		mCityList = (ArrayList<WorldClockInfo>) msg.obj;
		mAdapter.notifyDataSetChanged();
		break;
	    }
	}
    };

    private void getCityList() {
	Thread myThread = new Thread() {
	    public void run() {
		// A copy of the live list, which other threads change, goes to the adapter with
		// REFRESH_DISPLAY, so the adapter's list changes only on the UI thread.
		ArrayList<WorldClockInfo> cityList = new ArrayList<WorldClockInfo>(
			((WorldClockApplication) getApplicationContext()).getWorldClockList());

		// no city left: report it to the caller and close
		if (cityList.size() == 0) {
		    Intent intent = new Intent();
		    intent.putExtra("deleteAll", true);
		    setResult(RESULT_OK, intent);
		    finish();
		} else {
		    mDisplayViewHandler.obtainMessage(REFRESH_DISPLAY, cityList).sendToTarget();
		}
	    }
	};
	myThread.start();
    }

    private MyAdapter mAdapter;
    private ArrayList<WorldClockInfo> mCityList;

    private class MyAdapter extends WearableListView.Adapter {
	private final LayoutInflater mInflater;

	@Override
	public int getItemCount() {
	    return (mCityList == null) ? 0 : mCityList.size();
	}

	public MyAdapter(Context context) {
	    mInflater = LayoutInflater.from(context);
	}

	@Override
	public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent,
		int viewType) {
	    return new WearableListView.ViewHolder(mInflater.inflate(
		    R.layout.settings_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(WearableListView.ViewHolder holder,
		int position) {
	    setViewContents(position, holder);
	}

	private void setViewContents(int position, WearableListView.ViewHolder holder) {
	    holder.itemView.setTag(position);

	    // Only positions 0 and 1 get a city name and delete icon; any other position keeps
	    // whatever the inflated or recycled view already held.
	    switch (position) {
	    case 0:
	    case 1:
		((TextView) holder.itemView.findViewById(R.id.list_item_text))
			.setText(((WorldClockApplication) getApplicationContext())
				.getCityNameInSystemLang(mCityList
					.get(position)));
		((CircledImageView) holder.itemView
			.findViewById(R.id.list_item_image))
			.setImageResource(R.drawable.setting_delete);
		break;
	    default:
		break;
	    }
	}
    }
}
