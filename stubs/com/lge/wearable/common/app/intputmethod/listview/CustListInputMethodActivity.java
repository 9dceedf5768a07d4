/*
 * Stand-in for CustListInputMethodActivity of the maker's common library, which is not to be had:
 * a list picker. It shows extra_input_title, with the icon extra_input_icon_resid, over the list of
 * extra_input_choices. A tap on a choice ends it with RESULT_OK, the choice's text in
 * extra_input_result and its position in extra_input_result_index; back ends it with
 * RESULT_CANCELED.
 */
package com.lge.wearable.common.app.intputmethod.listview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class CustListInputMethodActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> choices = getIntent().getStringArrayListExtra("extra_input_choices");

        TextView title = new TextView(this);
        title.setText(getIntent().getStringExtra("extra_input_title"));
        title.setGravity(Gravity.CENTER);
        title.setCompoundDrawablesWithIntrinsicBounds(
                getIntent().getIntExtra("extra_input_icon_resid", 0), 0, 0, 0);

        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, choices));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("extra_input_result", choices.get(position));
                result.putExtra("extra_input_result_index", position);
                setResult(RESULT_OK, result);
                finish();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(list);
        setContentView(root);
    }
}
