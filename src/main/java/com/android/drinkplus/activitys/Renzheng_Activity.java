/*
 * Shows a two-tab screen whose tabs host the activities Act1 and Act2 through a TabHost. onCreate
 * wires the back arrow to finish(), adds both tabs and then recolours every tab indicator view.
 * The tags "act1" and "act2" identify the tabs within the host.
 */
package com.android.drinkplus.activitys;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;

import com.android.caomeicommunity.server.R;

public class Renzheng_Activity extends TabActivity {
	private TabHost _tabHost;
	private ImageView iv_back;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.renzheng_main);
		
		iv_back=(ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		_tabHost = getTabHost();
		AddTabPage1();
		AddTabPage2();
		
		// 调整Tab背景
		TabWidget tabWidget = _tabHost.getTabWidget();
		// This runs after both tabs are added, because the widget only has child views for tabs
		// already in the host.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			View view = tabWidget.getChildAt(i);
			view.setBackgroundResource(R.color.bg_topbar);
		}
		
	}
	private void AddTabPage1() {
		Intent internt1 = new Intent();
		internt1.setClass(this, Act1.class);
		 TabSpec tabSpec = _tabHost.newTabSpec("act1");
		 // With an empty label, the drawable is the tab's only visible indicator.
		 tabSpec.setIndicator("", getResources().getDrawable(R.drawable.selector_persion));
		 tabSpec.setContent(internt1);
	    _tabHost.addTab(tabSpec);
	}

	private void AddTabPage2() {
		Intent internt1 = new Intent();
		internt1.setClass(this, Act2.class);
		TabSpec tabSpec = _tabHost.newTabSpec("act2");
		tabSpec.setIndicator("",getResources().getDrawable(R.drawable.selector_shop));
		tabSpec.setContent(internt1);
		_tabHost.addTab(tabSpec);
	}
	
}
