/*
 * Lets the user pick one of five shop categories and returns the choice to the caller. Each
 * category image puts its label under "result" in one shared Intent, sets RESULT_OK with it, and
 * finishes. The back icon instead starts XcydRenzhengActivity and sets no result.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class DianpuOptionjActivity extends Activity implements View.OnClickListener {
	/**
	 * Created once in onCreate and reused by every category click; each click writes the same
	 * "result" key.
	 */
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianpu_option);
		   //获取控件
        	ImageView iv_back=(ImageView) findViewById(R.id.iv_back);
		ImageView food=(ImageView) findViewById(R.id.food);
		ImageView Entertainment=(ImageView) findViewById(R.id.Entertainment);
		ImageView service=(ImageView) findViewById(R.id.service);
		ImageView study_peixun=(ImageView) findViewById(R.id.study_peixun);
		ImageView other=(ImageView) findViewById(R.id.other);
		food.setOnClickListener(this);
		Entertainment.setOnClickListener(this);
		service.setOnClickListener(this);
		study_peixun.setOnClickListener(this);
		other.setOnClickListener(this);
	
		// Starts a new XcydRenzhengActivity instead of finishing, so no result is set from this
		// path.
		iv_back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(DianpuOptionjActivity.this,XcydRenzhengActivity.class);
				startActivity(intent);
			}
			});
	
		
		intent=new Intent();
		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{

		// The caller receives the Chinese label text itself, not a view id or index.
		case	R.id.food:
			
			//设置result，在结束当前activity时，直接向上传。
			intent.putExtra("result","美食");
			//设置要传递的Activity的值。Activity.RESULT_OK, RESULT_CANCEL代表你传递得结果为"OK"或"CANCEL"。
			this.setResult(Activity.RESULT_OK,intent);   

			this.finish();
			
		break;
	
	case R.id.Entertainment:
		intent.putExtra("result","休闲娱乐");
		//设置要传递的Activity的值。Activity.RESULT_OK, RESULT_CANCEL代表你传递得结果为"OK"或"CANCEL"。
		this.setResult(Activity.RESULT_OK,intent);  
		this.finish();
		break;
	case R.id.service:
		intent.putExtra("result", "家居生活");
		//设置要传递的Activity的值。Activity.RESULT_OK, RESULT_CANCEL代表你传递得结果为"OK"或"CANCEL"。
		this.setResult(Activity.RESULT_OK,intent); 
		this.finish();
		break;
		
	case R.id.study_peixun:
		intent.putExtra("result", "学习培训");
		//设置要传递的Activity的值。Activity.RESULT_OK, RESULT_CANCEL代表你传递得结果为"OK"或"CANCEL"。
		this.setResult(Activity.RESULT_OK,intent); 
		this.finish();
		break;
	case R.id.other:
		
		intent.putExtra("result", "商务服饰");
		//设置要传递的Activity的值。Activity.RESULT_OK, RESULT_CANCEL代表你传递得结果为"OK"或"CANCEL"。
		this.setResult(Activity.RESULT_OK,intent); 
		this.finish();
		break;
		
	
	}
	}

	

}
