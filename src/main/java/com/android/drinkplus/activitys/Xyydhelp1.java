/*
 * Shows the static help page xcydhelp01. Tapping its return image starts XcydhelpActivity as a new
 * activity rather than finishing this one, so this page stays on the back stack.
 */
package com.android.drinkplus.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class Xyydhelp1 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.xcydhelp01);
		ImageView help_return1=(ImageView) findViewById(R.id.help_return1);
		help_return1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(Xyydhelp1.this,XcydhelpActivity.class);
				startActivity(intent);						
			}
		});
	}

}
