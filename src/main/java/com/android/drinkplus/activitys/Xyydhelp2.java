/*
 * Displays help page xcydhelp02. Its return image opens XcydhelpActivity as a fresh activity, and
 * this page is left running beneath it on the back stack.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class Xyydhelp2 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcydhelp02);
		ImageView help_return2 = (ImageView) findViewById(R.id.help_return2);
		help_return2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Xyydhelp2.this,
						XcydhelpActivity.class);
				startActivity(intent);
			}
		});
	}

}
