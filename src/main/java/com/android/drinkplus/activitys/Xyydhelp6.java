/*
 * Presents help page xcydhelp06. Its return image opens XcydhelpActivity as a new instance instead
 * of finishing this screen, which therefore remains on the back stack.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class Xyydhelp6 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcydhelp06);
		ImageView help_return6 = (ImageView) findViewById(R.id.help_return6);
		help_return6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Xyydhelp6.this,
						XcydhelpActivity.class);
				startActivity(intent);
			}
		});

	}

}
