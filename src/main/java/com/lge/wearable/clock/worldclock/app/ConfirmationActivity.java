/*
 * Confirms one city before it is added to or replaced in the world clock list. Every resume shows
 * the title and city from the intent, starts a two-second DelayedConfirmationView, and checks the
 * city on a background thread, which stores its verdict in mIsValidResult and mPendingResultCode.
 * When the timer finishes, or the user taps send after tapping the timer, a valid city is added
 * through the application and the result is OK; otherwise a toast explains why and the result is
 * CANCELED. Tapping cancel always ends with CANCELED.
 */
package com.lge.wearable.clock.worldclock.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.view.DelayedConfirmationView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.clock.worldclock.content.WorldClockInfo;

import java.util.ArrayList;

/**
 * Provides UI of confirmation. A delayed confirmation timer adds the city when it finishes;
 * tapping the timer shows send and cancel buttons instead. Results OK or CANCEL.
 *
 */
public class ConfirmationActivity extends Activity {
    /*
     * Following specifies what activity has called this activity Currently named as title of
     * activities
     */
    public static final String EXTRA_KEY_ACTIVITY_NAME = "key_activity_name";

    /**
     * Name of the city to confirm; it must resolve to a city ID through the application, or the
     * addition is refused.
     */
    public static final String EXTRA_KEY_CITY_NAME_TO_ADD = "key_city_name";

    /**
     * Slot to replace; INVALID_INDEX means the city is appended as a new clock.
     */
    public static final String EXTRA_KEY_EDITING_INDEX = "key_index_to_edit";

    // Cancel result codes
    public static final int EXTRA_RESULT_CANCEL_UNKNOWN_CITY = 100;

    /**
     * The city resolves to an ID but is already in the user's list.
     */
    public static final int EXTRA_RESULT_CANCEL_ALREADY_ADDED = 200;

    /**
     * The user tapped cancel; sendResultCancel shows no toast for this code.
     */
    public static final int EXTRA_RESULT_CANCEL_BY_USER = 300;

    public static final int INVALID_INDEX = -1;

    private String TAG = "WorldClock.add.confirm";

    private String mCityNameToAdd = null;

    private volatile int mIndexToEdit = INVALID_INDEX;

    /**
     * Set by the validation thread and read when the timer finishes or send is tapped; false with
     * code 0 until validation has run.
     */
    private volatile boolean mIsValidResult = false;

    private volatile int mPendingResultCode = 0;

    /**
     * Scrolls the confirmation layout down so the send and cancel buttons come into view.
     */
    Handler mScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
            scrollView.smoothScrollTo(0, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_view);
        final DelayedConfirmationView delayedConfirmLayout = (DelayedConfirmationView) findViewById(R.id.delayed_confirm);
        delayedConfirmLayout
                .setListener(new DelayedConfirmationView.DelayedConfirmationListener() {
                    @Override
                    public void onTimerFinished(View v) {
                        // When the timer runs out, it acts exactly like the send button.
                        if (mIsValidResult) {
                            addCity(mCityNameToAdd);
                        } else {
                            sendResultCancel(mPendingResultCode);
                        }
                    }

                    @Override
                    public void onTimerSelected(View v) {
                        // Tapping the timer stops the automatic confirmation and lets the user
                        // choose explicitly.
                        delayedConfirmLayout.reset();
                        enableSendAndCancelButtons();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // sets activity title properly!
        TextView title = (TextView) findViewById(R.id.confirmation_title);
        // Falls back to the generic add title when the caller sent none.
        title.setText(getIntent().getStringExtra(EXTRA_KEY_ACTIVITY_NAME) == null ?
                getString(R.string.sp_add_NORMAL) :
                getIntent().getStringExtra(EXTRA_KEY_ACTIVITY_NAME));

        mCityNameToAdd = getIntent().getStringExtra(EXTRA_KEY_CITY_NAME_TO_ADD);
        ((TextView) findViewById(R.id.city_name)).setText(mCityNameToAdd);

        DelayedConfirmationView delayedConfirmLayout = (DelayedConfirmationView) findViewById(R.id.delayed_confirm);
        // The two-second countdown and the validation restart on every resume.
        delayedConfirmLayout.setTotalTimeMs(2000);
        delayedConfirmLayout.start();

        // background check for valid registered(supported) cities!
        validateCityNameToAdd();
    }

    private void validateCityNameToAdd() {
        Thread myThread = new Thread() {
            @Override
            public void run() {
                mIndexToEdit = getIntent().getIntExtra(EXTRA_KEY_EDITING_INDEX, INVALID_INDEX);

                ArrayList<String> storedCities = ((WorldClockApplication) getApplication())
                        .getRegisteredCityListNames();
                for (WorldClockInfo city : ((WorldClockApplication) getApplication())
                        .getWorldClockList()) {
                    storedCities.add(city.getCityName());
                }

                // An unknown name is checked before duplicates, so a name with no city ID is
                // always reported as unknown.
                if (!isValidCityName(mCityNameToAdd)) {
                    mIsValidResult = false;
                    mPendingResultCode = EXTRA_RESULT_CANCEL_UNKNOWN_CITY;
                } else if (((WorldClockApplication) getApplicationContext())
                        .isAlreadyAddedCity(mCityNameToAdd)) {
                    mIsValidResult = false;
                    mPendingResultCode = EXTRA_RESULT_CANCEL_ALREADY_ADDED;
                } else {
                    mIsValidResult = true;
                    mPendingResultCode = 0;
                }
            }
        };
        myThread.start();
    }

    private boolean isValidCityName(String cityName) {
        String id = ((WorldClockApplication) getApplicationContext()).getCityIDFromCityName(cityName);
        return id != null;
    }

    private void addCity(String cityName) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                WorldClockApplication application = (WorldClockApplication) getApplication();
                // When editing, deleting and then inserting at the same index replaces the clock
                // and keeps its place in the list.
                if (mIndexToEdit != INVALID_INDEX) {
                    application.deleteWorldClock(mIndexToEdit);
                    application.addWorldClock(mIndexToEdit,
                            application.getCityIDFromCityName(cityName));
                } else {
                    application.addWorldClock(application.getCityIDFromCityName(cityName));
                }
                // OK is set only after the application has been updated.
                sendResultOkay();
            }
        };
        thread.start();
    }

    private void sendResultOkay() {
        setResult(RESULT_OK);
        finish();
    }

    private void sendResultCancel(int cancelCode) {
        // informs user about the failure of addition
        switch (cancelCode) {
            case EXTRA_RESULT_CANCEL_ALREADY_ADDED:
                // The toast text depends on the cancel reason; any other code finishes silently.
                Toast.makeText(this, R.string.worldclock_already_added, Toast.LENGTH_SHORT).show();
                break;
            case EXTRA_RESULT_CANCEL_UNKNOWN_CITY:
                Toast.makeText(this, R.string.worldclock_no_match_found, Toast.LENGTH_SHORT).show();
                break;
        }
        // The caller always receives RESULT_CANCELED; the specific code only chooses the message.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void enableSendAndCancelButtons() {
        findViewById(R.id.delayed_confirm_layout).setVisibility(View.GONE);
        LinearLayout cancel = (LinearLayout) findViewById(R.id.cancel_button_layout);
        cancel.setVisibility(View.VISIBLE);
        LinearLayout send = (LinearLayout) findViewById(R.id.send_button_layout);
        send.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendResultCancel(EXTRA_RESULT_CANCEL_BY_USER);
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsValidResult) {
                    addCity(mCityNameToAdd);
                } else {
                    sendResultCancel(mPendingResultCode);
                }
            }
        });

        // moves scrollview upward and let cancel/send buttons come in sight.
        mScrollHandler.sendEmptyMessageDelayed(0, 200);
    }
}
