/*
 * Builds a multi-choice list from Constants.professions and returns the chosen entries as JSON in
 * the result. The source list is flat: a level-1 entry starts a group, and the entries after it
 * belong to that group.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.caomeicommunity.server.R;
import com.android.drinkplus.Contants.Constants;
import com.android.drinkplus.beans.Profession;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择技能：列出Constants.professions中的小类("大类-小类")，可多选；
 * 完成时返回extra "professions"：所选Profession的JSON数组
 */
public class SelProfessionActivity extends Activity {
	/**
	 * Holds only the non-level-1 entries, in display order, so list position i maps to
	 * items.get(i).
	 */
	private final List<Profession> items = new ArrayList<Profession>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sel_profession);
		List<String> names = new ArrayList<String>();
		// Entries that come before the first level-1 entry get this empty prefix, producing labels
		// such as "-name".
		String big = "";
		for (Profession p : Constants.professions) {
			if (p.level == 1) {
				big = p.name;
			} else {
				items.add(p);
				names.add(big + "-" + p.name);
			}
		}
		listView = (ListView) findViewById(R.id.listView);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Profession> selected = new ArrayList<Profession>();
				// If this is null, the loop selects nothing and an empty JSON array "[]" is
				// returned.
				SparseBooleanArray checked = listView.getCheckedItemPositions();
				for (int i = 0; i < items.size(); i++) {
					if (checked != null && checked.get(i)) {
						selected.add(items.get(i));
					}
				}
				// Done always returns RESULT_OK, even with nothing chosen; back finishes without a
				// result, so the caller gets RESULT_CANCELED with no data.
				setResult(RESULT_OK, new Intent().putExtra("professions", JSON.toJSONString(selected)));
				finish();
			}
		});
	}
}
