/*
 * Same player as PlayActivity, but it reads the video address from the extra1 key.
 */
package com.android.drinkplus.activitys;

/**
 * 预览页的视频播放：地址在extra "extra1"中
 */
public class Play1Activity extends PlayActivity {

	@Override
	protected String extraKey() {
		return "extra1";
	}
}
