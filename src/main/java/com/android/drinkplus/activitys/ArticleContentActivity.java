/*
 * Displays an article passed entirely through the intent as the TITLE, AUTHOR and CONTENT string
 * extras. Nothing is fetched, so a missing extra simply leaves its view empty.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.caomeicommunity.server.R;

/**
 * 文章正文：extras TITLE、AUTHOR、CONTENT
 */
public class ArticleContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_article_content);
		((TextView) findViewById(R.id.textView_title)).setText(getIntent().getStringExtra("TITLE"));
		((TextView) findViewById(R.id.textView_author)).setText(getIntent().getStringExtra("AUTHOR"));
		((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("CONTENT"));
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
