/*
 * Builds a tabbed screen in which each of three tabs hosts its own activity, plus a return image
 * that opens FieldActivity. The layout is set before getTabHost is called, and tabs appear in the
 * order they are added: Act11, Act22, then Act33.
 */
package com.android.drinkplus.activitys;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.android.caomeicommunity.server.R;

public class RankActivity extends TabActivity{
	/**
	 * Set in onCreate before any AddTabPage method runs, since each of them uses it.
	 */
	private TabHost _tabHost;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rank);
		ImageView returnn=(ImageView) findViewById(R.id.runk_return);
		returnn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Starts FieldActivity without finishing this one, so the rank screen stays on the
				// back stack.
				Intent intent=new Intent(RankActivity.this,FieldActivity.class);
				startActivity(intent);
			}
		});
		_tabHost=this.getTabHost();
		AddTabPage1();
		AddTabPage2();
		AddTabPage3();
	}
	private void AddTabPage1() {
        Intent internt1 = new Intent();
        internt1.setClass(this,Act11.class);//Act是Activity名称 
        // Each page uses a distinct tag, which is how the host tells its tabs apart.
        TabHost.TabSpec tabSpec = _tabHost.newTabSpec("act11");
        tabSpec.setIndicator("红包总额");
        tabSpec.setContent(internt1);
        _tabHost.addTab(tabSpec);
    }
    private void AddTabPage2() {
        Intent internt1 = new Intent();
        internt1.setClass(this,Act22.class);//Act是Activity名称 
        TabHost.TabSpec tabSpec = _tabHost.newTabSpec("act22");
        tabSpec.setIndicator("红包个数");
        tabSpec.setContent(internt1);
        _tabHost.addTab(tabSpec);
    }
    private void AddTabPage3() {
        Intent internt1 = new Intent();
        internt1.setClass(this,Act33.class);//Act是Activity名称 
        TabHost.TabSpec tabSpec = _tabHost.newTabSpec("act33");
        tabSpec.setIndicator("奖品总数");
        tabSpec.setContent(internt1);
        _tabHost.addTab(tabSpec);
    }
}
