/*
 * Displays the static help layout xcydhelp05. Tapping the return image launches XcydhelpActivity
 * as a new activity and does not finish this one, leaving it on the back stack.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class Xyydhelp5 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcydhelp05);
		ImageView help_return5 = (ImageView) findViewById(R.id.help_return5);
		help_return5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Xyydhelp5.this,
						XcydhelpActivity.class);
				startActivity(intent);
			}
		});

	}

}
