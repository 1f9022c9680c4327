/*
 * Plays one video from an intent extra in a VideoView with standard media controls. extraKey()
 * names the extra, so a subclass can read another key.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.android.caomeicommunity.server.R;

/**
 * 播放活动视频：地址在extra "extra"中
 */
public class PlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playvideo);
		String url = getIntent().getStringExtra(extraKey());
		// A null or empty address shows a toast and closes the screen before any view is touched.
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, "没有视频", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		VideoView video = (VideoView) findViewById(R.id.bbvideoview);
		video.setMediaController(new MediaController(this));
		video.setVideoURI(Uri.parse(url));
		video.start();
	}

	protected String extraKey() {
		return "extra";
	}
}
