/*
 * Presents the static help layout xcydhelp03. A tap on the return image launches XcydhelpActivity
 * anew instead of finishing, so this screen remains on the back stack.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class Xyydhelp3 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xcydhelp03);
		ImageView help_return3 = (ImageView) findViewById(R.id.help_return3);
		help_return3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Xyydhelp3.this,
						XcydhelpActivity.class);
				startActivity(intent);
			}
		});

	}

}
