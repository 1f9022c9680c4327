/*
 * Encrypts a string with single DES in ECB mode under a fixed key and returns Base64 text.
 */
package com.android.drinkplus.utils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密：密码以DES加密后的Base64文本发送给服务器
 */
public class DesUtil {

	private static final String KEY = "xcbshop8";
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	public static String encrypt(String data) throws Exception {
		DESKeySpec spec = new DESKeySpec(KEY.getBytes(UTF_8));
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(spec));
		// The UTF-8 bytes are padded to whole 8-byte blocks, so a 5-byte password gives one block
		// and 12 Base64 characters.
		return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(UTF_8)));
	}
}
