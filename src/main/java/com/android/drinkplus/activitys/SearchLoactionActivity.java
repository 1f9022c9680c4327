/*
 * Shows the activity_search_loaction layout; onCreate adds no listeners and loads no data.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.Bundle;

import com.android.caomeicommunity.server.R;

public class SearchLoactionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_loaction);
		
	}

}
