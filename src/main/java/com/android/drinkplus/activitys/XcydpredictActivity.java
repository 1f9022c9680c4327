/*
 * Plays a sound on this screen and offers a button that opens the ranking screen. onCreate builds
 * a SoundPool and loads one raw sound, keeping its ID in music. The handler plays that ID on each
 * Nou message, and onDestroy clears queued messages before releasing the pool.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;
import com.android.drinkplus.java.RoundImageView;
import com.android.drinkplus.java.WhewView;

public class XcydpredictActivity extends Activity {
	private static final int Nou =1; 
	private WhewView wv;
	private RoundImageView my_photo;
	private SoundPool sp;// 声明一个SoundPool
	private int music;// 定义一个整型用load（）；来设置suondID
	private Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what==Nou){
				
				// Another Nou is queued before playing, so once started the sound repeats until
				// onDestroy removes the pending message.
				handler.sendEmptyMessageAtTime(Nou, 5000);
				sp.play(music, 1, 1, 0, 0, 1);
			}
			
			
		}
		
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiuyixiu);
		ImageView ranking=(ImageView)findViewById(R.id.ranking);
		 sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);// 第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
		 music = sp.load(this, R.raw.hongbao_gq, 1); // 把你的声音素材放到res/raw里，第2个参数即为资源文件，第3个为音乐的优先级
		ranking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(XcydpredictActivity.this, RankActivity.class);
				XcydpredictActivity.this.startActivity(intent);
			}
		});

	}
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Removing Nou before release stops the self-requeuing loop, so no queued message can call
		// play on a released pool.
		handler.removeMessages(Nou);
		sp.release();
	}

}
