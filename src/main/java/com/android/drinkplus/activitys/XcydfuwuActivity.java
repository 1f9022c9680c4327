/*
 * Shows one fixed web page in a WebView with zoom allowed and text at the largest size, plus a
 * back image that opens the login screen.
 */
package com.android.drinkplus.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.android.caomeicommunity.server.R;

public class XcydfuwuActivity extends Activity{
	private WebView webView;   		   		
    private WebSettings settings;   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fuwu);
        ImageView fanhui=(ImageView)findViewById(R.id.returnn);
        fanhui.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Starts NewLoginActivity as a new screen; this one is not finished, so it stays
				// on the back stack.
				Intent intent = new Intent(XcydfuwuActivity.this, NewLoginActivity.class);
				startActivity(intent);	
			}
		});
        
		String url = "http://www.service.example/mz/";
	    webView = (WebView) findViewById(R.id.web);   	
	    settings = webView.getSettings();  
	    settings.setSupportZoom(true);
        webView.loadUrl(url);  
        
        settings.setTextSize(WebSettings.TextSize.LARGEST);
	}   
}
