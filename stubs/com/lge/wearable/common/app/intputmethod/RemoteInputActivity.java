/*
 * Stand-in for RemoteInputActivity of the maker's common library, which is not to be had. The app
 * names the class and reads a picker's answer through getResponseByUser; nothing here starts it.
 */
package com.lge.wearable.common.app.intputmethod;

import android.app.Activity;
import android.content.Intent;

public class RemoteInputActivity extends Activity {

    /**
     * The text that an input picker returned in its result intent, or null without one.
     */
    public static CharSequence getResponseByUser(Intent data) {
        return data == null ? null : data.getCharSequenceExtra("extra_input_result");
    }
}
