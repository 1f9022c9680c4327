/*
 * Shows a screen whose btn1 starts a WeChat payment. onCreate creates an IWXAPI and inflates the
 * weixingg layout. It then gives btn1 a listener that builds a WXPayUtils request from fixed app
 * ID, partner ID, prepay ID, nonce, timestamp and signature values. That request is passed to
 * toWXPayNotSign along with this activity.
 */
package com.android.caomeicommunity.server;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.drinkplus.beans.User;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WeiActivity extends Activity implements View.OnClickListener {
    private IWXAPI msgApi;
    private TextView textView;
    private Button confirmButton;
    private Button submitButton;
    private PayReq req;
    private StringBuffer sb;
    private Map<String, String> resultunifiedorder;
    User user;
    String nonceStr;
    String timeStamp;
    String orderId;
    String package1;
    String paySign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        msgApi = WXAPIFactory.createWXAPI(this, null);
        setContentView(R.layout.weixingg);
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The package value is the prepay ID with a prepay_id= prefix, so the two setters
                // must change together, and the signature is tied to all of these values.
                new WXPayUtils.WXPayBuilder()
                        .setAppId("YOUR_WECHAT_APP_ID")
                        .setPartnerId("YOUR_MCH_ID")//商户帐号ID
                        .setPrepayId("wx20180130125316912c1875690832649351")//预支付交易会话ID
                        .setPackageValue("prepay_id=wx20180130125316912c1875690832649351")
                        .setNonceStr("1416366b07b54887bc45caffef3d79db")
                        .setTimeStamp("1517287996")
                        .setSign("A7D3F8C05BB4BBFBB437FAB305375B7D")
                        .build()
                        .toWXPayNotSign(WeiActivity.this,"123");//如果是已经签过名的字符串
            }
        });

    }

    @Override
    public void onClick(View view) {

    }
}
