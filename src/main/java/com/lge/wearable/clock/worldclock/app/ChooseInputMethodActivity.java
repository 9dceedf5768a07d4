/*
 * Runs the add-a-city flow without a screen of its own: on creation it reads the edit index and
 * title from its intent and opens a list-based input picker filled with the sorted city names.
 * When the picker returns OK, the chosen text is mapped to its name in the system language and
 * sent to ConfirmationActivity. Any other picker result, and every confirmation result, is passed
 * back to the caller, and this activity then finishes. The two request codes keep the two child
 * results apart in onActivityResult.
 */
package com.lge.wearable.clock.worldclock.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lge.wearable.clock.worldclock.R;
import com.lge.wearable.common.app.intputmethod.RemoteInputActivity;
import com.lge.wearable.common.app.intputmethod.listview.CustListInputMethodActivity;

import java.util.ArrayList;

public class ChooseInputMethodActivity extends WorldClockListActivity {
    private final String TAG = "WorldClock.add";
    /**
     * Request codes that route results in onActivityResult: one for ConfirmationActivity and one
     * for the input picker.
     */
    private final int REQUEST_CODE_CONFIRM = 540;
    private final int REQUEST_CODE_REMOTE_INPUT = 550;
    private int mIndexToEdit = ConfirmationActivity.INVALID_INDEX;
    private String mActivityName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDataFromIntent(getIntent());

        // The picker opens at once, so this activity is only a pass-through between its caller,
        // the picker and the confirmation.
        launchCustListInputMethodActivity();
    }

    private void launchRemoteInputActivity() {
        Intent i = new Intent();
        i.setClass(this, RemoteInputActivity.class);
        i.putExtra("extra_input_title", getString(R.string.time_zone));
        i.putExtra("extra_input_choices", getCityLists());
        i.putExtra("extra_input_allow_freeform", true);
        i.putExtra("extra_input_show_emoji", false);
        startActivityForResult(i, REQUEST_CODE_REMOTE_INPUT);
    }

    private void launchCustListInputMethodActivity() {
        Intent i = new Intent();
        i.setClass(this, CustListInputMethodActivity.class);
        i.putExtra("extra_input_title", getString(R.string.time_zone));
        // The choices are an ArrayList copy of the sorted names shown by the list picker.
        i.putExtra("extra_input_choices", getCityArrayList());
        i.putExtra("extra_input_icon_resid", R.drawable.input_clock);
        // Uses the remote-input request code, so the picker's result takes the same branch in
        // onActivityResult.
        startActivityForResult(i, REQUEST_CODE_REMOTE_INPUT); 
    }

    private void launchConfirmationActivity(Intent data) {
        CharSequence responseByUser = RemoteInputActivity.getResponseByUser(data);
        Log.d(TAG, "responseByUser = " + responseByUser);

        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME, mActivityName);
        intent.putExtra(ConfirmationActivity.EXTRA_KEY_CITY_NAME_TO_ADD, responseByUser.toString());
        intent.putExtra(ConfirmationActivity.EXTRA_KEY_EDITING_INDEX, mIndexToEdit);
        startActivityForResult(intent, REQUEST_CODE_CONFIRM);
    }

    /**
     * Builds the same confirmation intent as the Intent-based overload, but from a city name that
     * is already resolved.
     */
    private void launchConfirmationActivity(String responseByUser) {
        Intent intent = new Intent(this, ConfirmationActivity.class);
        intent.putExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME, mActivityName);
        intent.putExtra(ConfirmationActivity.EXTRA_KEY_CITY_NAME_TO_ADD, responseByUser);
        intent.putExtra(ConfirmationActivity.EXTRA_KEY_EDITING_INDEX, mIndexToEdit);
        startActivityForResult(intent, REQUEST_CODE_CONFIRM);
    }

    private String[] getCityLists() {
        return ((WorldClockApplication) getApplicationContext()).getSortedCityList();
    }

    private ArrayList<String> getCityArrayList() {
        ArrayList<String> returnArrayList = new ArrayList<String>();
        String[] cityNamesList = getCityLists();
        for (String name : cityNamesList) {
            returnArrayList.add(name);
        }
        return returnArrayList;
    }

    private void getDataFromIntent(Intent intent) {
        if (intent != null) {
            // A missing extra gives ConfirmationActivity.INVALID_INDEX, which means adding a new
            // clock rather than replacing one.
            mIndexToEdit = intent.getIntExtra(ConfirmationActivity.EXTRA_KEY_EDITING_INDEX,
                    ConfirmationActivity.INVALID_INDEX);
            mActivityName = intent.getStringExtra(ConfirmationActivity.EXTRA_KEY_ACTIVITY_NAME);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM:
                // Whatever the confirmation returns, OK or CANCEL, is passed straight to the
                // caller and closes this activity.
                setResult(resultCode);
                finish();
                break;
            case REQUEST_CODE_REMOTE_INPUT:
                Log.d(TAG, "onActivityResult = REQUEST_CODE_REMOTE_INPUT, resultCode = "
                        + resultCode);
                switch (resultCode) {
                    case RESULT_OK:
                        String strResult = data.getStringExtra("extra_input_result");
                        // The index is only logged; the city is chosen by its text.
                        int index  = data.getIntExtra("extra_input_result_index", -1);
                        Log.d(TAG, "onActivityResult = RESULT_OK, strResult = " + strResult);
                        Log.d(TAG, "onActivityResult = RESULT_OK, index = " + index);
                        launchConfirmationActivity(getCityNameInSystemLanguage(strResult));
                        break;
                    default:
                        // Backing out of the picker ends the whole flow with the picker's result
                        // code.
                        setResult(resultCode);
                        finish();
                        break;
                }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps text from the picker or keyboard to the localized city name that ConfirmationActivity
     * can resolve to an ID.
     */
    private String getCityNameInSystemLanguage(String keyboardText) {
        // A name already in the localized sorted list is returned as it is.
        for(String cityName : getCityArrayList()){
            if(cityName.equals(keyboardText))
                return keyboardText;
        }
        String[] cityNamesEng = getApplicationContext().getResources().getStringArray(R.array.cities_english_names);
        ArrayList<String> cityNameArrayList = new ArrayList<String>();
        for(String name : cityNamesEng){
            cityNameArrayList.add(name);
        }
        // Works only because cities_english_names and cities_names list the cities in the same
        // order: text found at position 5 of the English array returns entry 5 of the localized
        // array.
        int index = cityNameArrayList.indexOf(keyboardText);
        if(index != -1){
            String[] cityNamesLoc = getApplicationContext().getResources().getStringArray(R.array.cities_names);
            cityNameArrayList.clear();
            for(String name : cityNamesLoc){
                cityNameArrayList.add(name);
            }
            keyboardText = cityNameArrayList.get(index);
        }
        // Text matching neither list comes back unchanged, and ConfirmationActivity then reports
        // no match because no city ID is found for it.
        return keyboardText;
    }
}
