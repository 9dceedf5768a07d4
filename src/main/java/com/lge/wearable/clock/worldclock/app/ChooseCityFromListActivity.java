/*
 * Shows every supported city as a scrolling list so the user can pick one to add or to put in
 * place of an existing world clock. Each time the activity resumes, a background thread reads the
 * caller's extras and copies the application's sorted city names into a new list. It then posts
 * messages to mDisplayViewHandler, which sets the header and, on the main thread, makes that list
 * mCityNamesList and refreshes the adapter. A tap hands the chosen name to ConfirmationActivity,
 * and only an OK result from there closes this screen with OK.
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

import com.lge.wearable.clock.worldclock.R;

import java.util.ArrayList;

public class ChooseCityFromListActivity extends WorldClockListActivity {
    private final String TAG = "WorldClock.add.list";
    private MyAdapter mAdapter;
    private ArrayList<String> mCityNamesList;
    /**
     * Starts at ConfirmationActivity.INVALID_INDEX; the worker thread overwrites it from the
     * intent, and it is forwarded so the confirmation replaces that slot instead of appending.
     */
    private int mIndexToEdit = ConfirmationActivity.INVALID_INDEX;
    private String mActivityName = null;

    private final int REQUEST_CODE_CONFIRMATION = 500;

    /**
     * Values of Message.what that mDisplayViewHandler acts on.
     */
    private final int FINISH_ACTIVITY = 0;
    private final int REFRESH_DISPLAY = 1;
    private final int SET_ACTIVITY_TITLE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set local adapter
        mAdapter = new MyAdapter(this);
        mListView.setAdapter(mAdapter);

        mListView.setClickListener(new WearableListView.ClickListener() {
            @Override
            public void onClick(WearableListView.ViewHolder viewHolder) {
                // onBindViewHolder tagged the row with its list position, so the tag indexes
                // mCityNamesList directly.
                int index = ((Integer) viewHolder.itemView.getTag()).intValue();
                Intent intent = new Intent(ChooseCityFromListActivity.this,
                        ConfirmationActivity.class);
                // The title and edit index are passed on unchanged, so the confirmation shows the
                // same title and edits the same slot.
                intent.putExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME, mActivityName);
                intent.putExtra(ConfirmationActivity.EXTRA_KEY_CITY_NAME_TO_ADD, mCityNamesList.get(index));
                intent.putExtra(ConfirmationActivity.EXTRA_KEY_EDITING_INDEX, mIndexToEdit);
                startActivityForResult(intent, REQUEST_CODE_CONFIRMATION);
            }

            @Override
            public void onTopEmptyRegionClick() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CONFIRMATION:
                // Only an OK confirmation closes the list, passing OK back to the caller; a cancel
                // leaves the user here to pick again.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list and title are rebuilt on every resume, including the return from a cancelled
        // confirmation.
        prepareDataAndSetViewText();
    }

    private void prepareDataAndSetViewText() {
        // Extras and the sorted city list are read off the main thread, while every view change
        // goes through mDisplayViewHandler, which runs on the main thread.
        Thread myThread = new Thread() {
            @Override
            public void run() {
                // reads the extras and sets activity title
                mIndexToEdit = getIntent().getIntExtra(ConfirmationActivity.EXTRA_KEY_EDITING_INDEX,
                        ConfirmationActivity.INVALID_INDEX);
                mActivityName = getIntent().getStringExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME);
                // The title message is sent before the list is built, so the header can appear
                // before the rows.
                mDisplayViewHandler.sendEmptyMessage(SET_ACTIVITY_TITLE);

                ArrayList<String> cityNamesList = new ArrayList<String>();
                String[] cityNames = ((WorldClockApplication) getApplicationContext())
                        .getSortedCityList();
                for (String cityName : cityNames) {
                    cityNamesList.add(cityName);
                }
                mDisplayViewHandler.obtainMessage(REFRESH_DISPLAY, cityNamesList).sendToTarget();
            }
        };
        myThread.start();
    }

    private class MyAdapter extends WearableListView.Adapter {
        private final LayoutInflater mInflater;

        public MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Reports zero until REFRESH_DISPLAY hands over the worker thread's list, so the view
            // starts empty and fills then.
            return mCityNamesList == null ? 0 : mCityNamesList.size();
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
            return new WearableListView.ViewHolder(mInflater.inflate(R.layout.settings_list_item,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int index) {

            ((TextView) holder.itemView.findViewById(R.id.list_item_text))
                    .setText(mCityNamesList.get(index));

            ((CircledImageView) holder.itemView.findViewById(R.id.list_item_image))
                    .setImageResource(R.drawable.setting_clock);
            // Read back by the click listener to find which city was tapped.
            holder.itemView.setTag(index);
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage touches views
     * on that thread.
     */
    Handler mDisplayViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH_ACTIVITY:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case REFRESH_DISPLAY:
                    mCityNamesList = (ArrayList<String>) msg.obj;
                    mAdapter.notifyDataSetChanged();
                    break;
                case SET_ACTIVITY_TITLE:
                    mHeader.setText(mActivityName);
                    break;
            }
        }
    };
}
