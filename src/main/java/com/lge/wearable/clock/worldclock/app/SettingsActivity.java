/*
 * Shows the world clock settings menu: one row per saved city (up to two), an add row while fewer
 * than two are saved, and a delete row. Each row's view tag holds its content type rather than its
 * position, and the click listener routes on that type. Add and edit rows open
 * ChooseInputMethodActivity, and the delete row opens DeleteActivity. The city list is reloaded on
 * a worker thread on every resume and handed to the adapter through mDisplayViewHandler. Results
 * from the child screens either close this menu or rebuild it.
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

public class SettingsActivity extends WorldClockListActivity {

    private final String TAG = "WorldClock.Settings";

    /**
     * The request codes only need to be distinct so that onActivityResult can tell the three child
     * screens apart.
     */
    private final int REQUEST_CODE_ADD_CITY = 510;
    private final int REQUEST_CODE_EDIT_CITY = 520;
    private final int REQUEST_CODE_REMOVE_CITY = 530;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new MyAdapter(this);

        mHeader.setText(getString(R.string.settings));

        mListView.setAdapter(mAdapter);
        mListView.setClickListener(new WearableListView.ClickListener() {

            @Override
            public void onTopEmptyRegionClick() {
            }

            @Override
            public void onClick(WearableListView.ViewHolder v) {
                // The tag is a SET_CONTENTS_* type set in setContents, so a type is handled the
                // same wherever its row appears. For example, with one city the add row sits at
                // position 1 yet still reports SET_CONTENTS_ADD.
                int type = (Integer) v.itemView.getTag();
                Intent intent = null;

                switch (type) {
                case SET_CONTENTS_ADD:
                    intent = new Intent();
                    intent.setClass(SettingsActivity.this,
                            ChooseInputMethodActivity.class);
                    // Passes the row's visible label on to the chosen screen.
                    intent.putExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME,
                            ((TextView) v.itemView.findViewById(R.id.list_item_text)).getText());
                    startActivityForResult(intent, REQUEST_CODE_ADD_CITY);

                    break;
                case SET_CONTENTS_CITY_FIRST:
                case SET_CONTENTS_CITY_SECOND:
                    intent = new Intent();
                    intent.setClass(SettingsActivity.this, ChooseInputMethodActivity.class);
                    // Maps the row type to the list index being edited: SET_CONTENTS_CITY_FIRST
                    // (1) gives 0 and SET_CONTENTS_CITY_SECOND (2) gives 1.
                    intent.putExtra(ConfirmationActivity.EXTRA_KEY_EDITING_INDEX, type - 1);
                    intent.putExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME,
                            ((TextView) v.itemView.findViewById(R.id.list_item_text)).getText());
                    startActivityForResult(intent, REQUEST_CODE_EDIT_CITY);

                    break;
                case SET_CONTENTS_DELETE:
                    intent = new Intent();
                    intent.setClass(SettingsActivity.this, DeleteActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_REMOVE_CITY);
                    break;
                default:
                    Toast.makeText(SettingsActivity.this,
                            "wrong type : " + type,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_CODE_ADD_CITY:
        case REQUEST_CODE_EDIT_CITY:
            // A successful add or edit closes the settings menu; a cancel leaves it open, and
            // onResume then reloads the list.
            if (resultCode == RESULT_OK) {
                finish();
            }
            break;
        case REQUEST_CODE_REMOVE_CITY:
            if (resultCode == RESULT_OK) {
                // Only the all-deleted case rebuilds the activity; a partial delete is picked up
                // by the reload in onResume, which runs after this callback.
                if (data != null && data.getBooleanExtra("deleteAll", false)) {
                    recreate();
                }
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
        getCityList();
    }

    private void getCityList() {
        Thread myThread = new Thread() {
            public void run() {
                ArrayList<WorldClockInfo> cityList = new ArrayList<WorldClockInfo>(
                        ((WorldClockApplication) getApplicationContext()).getWorldClockList());
                // Runs on a worker thread; the copy reaches the adapter only when the handler
                // takes it on the UI thread.
                mDisplayViewHandler.obtainMessage(0, cityList).sendToTarget();
            }
        };
        myThread.start();
    }

    Handler mDisplayViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message, whatever its what value, rebinds all rows from the list it carries.
            mCityList = (ArrayList<WorldClockInfo>) msg.obj;
            mAdapter.notifyDataSetChanged();
        }
    };


    private MyAdapter mAdapter;
    private ArrayList<WorldClockInfo> mCityList;

    private class MyAdapter extends WearableListView.Adapter {
        private final LayoutInflater mInflater;

        @Override
        public int getItemCount() {
            int count = 0;
            if (mCityList == null)
                return 0;

            // Row counts: with no list yet there are 0 rows, and no saved city gives only the add
            // row (1). One or two cities give 3 rows, and a larger count n gives n + 1.
            switch (mCityList.size()) {
            case 0:
                count = SET_CONTENTS_ADD + 1;
                break;
            case 1:
            case 2:
                // two clock or add rows plus the delete row
                count = 3;
                break;
            default:
                count = mCityList.size() + 1;
            }
            return count;
        }

        public MyAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public WearableListView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WearableListView.ViewHolder(mInflater.inflate(R.layout.settings_list_item,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(WearableListView.ViewHolder holder, int position) {
            setViewContents(position, holder);
        }

        /**
         * Positions 0, 1 and 2 each choose their content from the city count; positions from 3 on
         * are left as inflated.
         */
        private void setViewContents(int position, WearableListView.ViewHolder holder) {
            switch (position) {
            case SET_CONTENTS_ADD:
                setFirstItem(holder);
                break;
            case SET_CONTENTS_CITY_FIRST:
                setSecondItem(holder);
                break;
            case SET_CONTENTS_CITY_SECOND:
                setThirdItem(holder);
                break;
            default:
                break;
            }
        }

        /**
         * Position 0 is the add row when no city is saved, otherwise the first city.
         */
        private void setFirstItem(WearableListView.ViewHolder holder) {

            if (mCityList == null)
                return;

            switch (mCityList.size()) {
            case 0:
                setContents(SET_CONTENTS_ADD, holder);
                break;
            case 1:
            default:
                setContents(SET_CONTENTS_CITY_FIRST, holder);
                break;
            }
        }

        /**
         * Position 1 is the add row with one city and the second city with two or more; with no
         * city it is never bound, because the count is then 1.
         */
        private void setSecondItem(WearableListView.ViewHolder holder) {

            if (mCityList == null)
                return;

            switch (mCityList.size()) {
            case 0:
                break;
            case 1:
                setContents(SET_CONTENTS_ADD, holder);
                break;
            default:
                setContents(SET_CONTENTS_CITY_SECOND, holder);
                break;
            }
        }

        /**
         * Position 2 is the delete row whenever at least one city exists.
         */
        private void setThirdItem(WearableListView.ViewHolder holder) {

            if (mCityList == null)
                return;

            switch (mCityList.size()) {
            case 0:
                break;
            case 1:
            case 2:
                setContents(SET_CONTENTS_DELETE, holder);
                break;
            default:
                setContents(SET_CONTENTS_DELETE, holder);
                break;
            }
        }

        /**
         * Sets the icon, the label and the tag that the click listener reads back. City labels
         * come from the application in the system language for entries 0 and 1.
         */
        private void setContents(int type, WearableListView.ViewHolder holder) {
            if (mCityList == null)
                return;

            CircledImageView imageView = ((CircledImageView) holder.itemView
                    .findViewById(R.id.list_item_image));
            TextView textView = ((TextView) holder.itemView.findViewById(R.id.list_item_text));
            holder.itemView.setTag(type);

            switch (type) {
            case SET_CONTENTS_ADD:
                imageView.setImageResource(R.drawable.setting_add);
                textView.setText(getString(R.string.sp_add_NORMAL));
                break;
            case SET_CONTENTS_DELETE:
                imageView.setImageResource(R.drawable.setting_delete);
                textView.setText(getString(R.string.button_delete));
                break;
            case SET_CONTENTS_CITY_FIRST:
                imageView.setImageResource(R.drawable.setting_clock);
                textView.setText(((WorldClockApplication) getApplicationContext())
                        .getCityNameInSystemLang(mCityList.get(0)));
                break;
            case SET_CONTENTS_CITY_SECOND:
                imageView.setImageResource(R.drawable.setting_clock);
                textView.setText(((WorldClockApplication) getApplicationContext())
                        .getCityNameInSystemLang(mCityList.get(1)));
                break;
            default:
                break;
            }
        }
    }

    /**
     * Row content types stored as view tags. ADD, CITY_FIRST and CITY_SECOND also serve as
     * positions 0, 1 and 2 in setViewContents, and CITY_FIRST - 1 and CITY_SECOND - 1 give list
     * indexes.
     */
    private final int SET_CONTENTS_ADD = 0;
    private final int SET_CONTENTS_CITY_FIRST = 1;
    private final int SET_CONTENTS_CITY_SECOND = 2;
    private final int SET_CONTENTS_DELETE = 3;

}
