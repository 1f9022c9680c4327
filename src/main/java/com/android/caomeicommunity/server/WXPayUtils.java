/*
 * Hands a payment request whose parameters were already signed elsewhere to the WeChat SDK. The
 * nested builder collects the seven order values through chained setters. build() wraps the
 * builder in a WXPayUtils that keeps a reference to it. toWXPayNotSign then copies those values
 * into a PayReq, adds the caller's extData and sends it. Nothing is checked or signed here, so any
 * setter left uncalled reaches the request as null.
 */
package com.android.caomeicommunity.server;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：WXPayBuilder填好服务器下单返回的参数，toWXPayNotSign把已签名的请求交给微信
 */
public class WXPayUtils {
	/**
	 * The builder itself, not a copy: a setter called after build() still changes what
	 * toWXPayNotSign sends.
	 */
	private final WXPayBuilder builder;

	private WXPayUtils(WXPayBuilder builder) {
		this.builder = builder;
	}

	/**
	 * 发起支付(参数已由服务器签名)
	 * @param extData 微信回调时原样带回的数据
	 * @return 是否已交给微信
	 */
	public boolean toWXPayNotSign(Context context, String extData) {
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(builder.appId);
		PayReq req = new PayReq();
		req.appId = builder.appId;
		req.partnerId = builder.partnerId;
		req.prepayId = builder.prepayId;
		req.packageValue = builder.packageValue;
		req.nonceStr = builder.nonceStr;
		req.timeStamp = builder.timeStamp;
		req.sign = builder.sign;
		req.extData = extData;
		return api.sendReq(req);
	}

	public static class WXPayBuilder {
		private String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;

		public WXPayBuilder setAppId(String appId) { this.appId = appId; return this; }
		public WXPayBuilder setPartnerId(String partnerId) { this.partnerId = partnerId; return this; }
		public WXPayBuilder setPrepayId(String prepayId) { this.prepayId = prepayId; return this; }
		public WXPayBuilder setPackageValue(String packageValue) { this.packageValue = packageValue; return this; }
		public WXPayBuilder setNonceStr(String nonceStr) { this.nonceStr = nonceStr; return this; }
		public WXPayBuilder setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; return this; }
		public WXPayBuilder setSign(String sign) { this.sign = sign; return this; }

		public WXPayUtils build() {
			return new WXPayUtils(this);
		}
	}
}
