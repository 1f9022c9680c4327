/*
 * Shows a help menu of six text entries, each opening its own help screen (Xyydhelp1 through
 * Xyydhelp6 in order), plus a back icon that opens FieldActivity. All wiring happens once in
 * onCreate, and the activity keeps no state of its own.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

public class XcydhelpActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before the lookups below, because findViewById only finds views
		// in the inflated layout; without it they return null and setOnClickListener throws.
		setContentView(R.layout.xcb_help);
		
		TextView xcyd_help01=(TextView)findViewById(R.id.xcyd_help01);
		TextView xcyd_help02=(TextView)findViewById(R.id.xcyd_help02);
		TextView xcyd_help03=(TextView)findViewById(R.id.xcyd_help03);
		TextView xcyd_help04=(TextView)findViewById(R.id.xcyd_help04);
		TextView xcyd_help05=(TextView)findViewById(R.id.xcyd_help05);
		TextView xcyd_help06=(TextView)findViewById(R.id.xcyd_help06);
		
		ImageView fanhui= (ImageView) findViewById(R.id.fanhui);
		// The back icon starts FieldActivity as a new screen and does not call finish, so this
		// help screen stays on the back stack beneath it.
		fanhui.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydhelpActivity.this,FieldActivity.class);
				XcydhelpActivity.this.startActivity(intent);
			
			}
		
		});
		
		// Each help entry opens the help screen with the same digit, so keep view ids and target
		// classes paired when entries are added or reordered.
		xcyd_help01.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydhelpActivity.this,Xyydhelp1.class);
				XcydhelpActivity.this.startActivity(intent);
		    }
		});
		
		
		xcyd_help02.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydhelpActivity.this,Xyydhelp2.class);
				XcydhelpActivity.this.startActivity(intent);
		    }
		});
		
		xcyd_help03.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydhelpActivity.this,Xyydhelp3.class);
				XcydhelpActivity.this.startActivity(intent);
		    }
		});
		
		
		xcyd_help04.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydhelpActivity.this,Xyydhelp4.class);
				XcydhelpActivity.this.startActivity(intent);
		    }
		});
		
		xcyd_help05.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydhelpActivity.this,Xyydhelp5.class);
				XcydhelpActivity.this.startActivity(intent);
		    }
		});
		
		
		xcyd_help06.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydhelpActivity.this,Xyydhelp6.class);
				XcydhelpActivity.this.startActivity(intent);
		    }
		});
		
		
		
	}
}
