/*
 * Plain record with public fields; only playData has a getter and setter, the rest are read and
 * written directly.
 */
package com.android.drinkplus.beans;

/**
 * 每日推荐语音；存在FinalDb中，playData记下播放的日期(yyyy-MM-dd)
 */
public class VoiceBean {
	public int id;
	public String url;
	public String createDate;
	public String playData;

	public String getPlayData() { return playData; }
	public void setPlayData(String playData) { this.playData = playData; }
}
