/*
 * Uploads files to and downloads objects from Alibaba Cloud OSS through its Android SDK. One
 * shared instance is built when the class loads and holds a plain-text key/secret credential
 * provider. Each transfer call builds a fresh OSSClient from the application context, the endpoint
 * and that provider. AsyncUpload reports through an AsyncUploadCallback with the object's public
 * URL, upload blocks and returns that URL or null, and downLoad blocks while it copies an object
 * into a local file and returns whether content was written. Both upload paths set the
 * Content-Type header from contentType.
 */
package com.android.drinkplus.aliyun;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.drinkplus.app.SysApplication;
import com.android.drinkplus.utils.ManageLog;
import com.android.drinkplus.utils.ProgressDialogMaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class OOSManager {
	//阿里云OSS 相关参数
	private String endpoint = System.getProperty("oss.endpoint", "http://oss-cn-hangzhou.aliyuncs.com");
	
	private String accessid = "YOUR_ACCESS_KEY_ID";
	private String accesskey = "YOUR_ACCESS_KEY_SECRET"; 
	
	private OSSCredentialProvider credentialProvider;
	/**
	 * Eager singleton: created at class load, so the credential provider already exists when
	 * getInstance returns.
	 */
	private static OOSManager instance = new OOSManager();
	
	/**
	 * Field initialisers run before this body, so accessid and accesskey are already assigned when
	 * the provider is built from them.
	 */
	private OOSManager(){
		credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessid, accesskey);

	}
	
	
	/**
	 * 上传完成回调
	 */
	public interface AsyncUploadCallback{
		/**
		 * url is the public object address that the client builds from the bucket and key after
		 * the put succeeds.
		 */
		public void onSuccess(PutObjectRequest request, PutObjectResult result,String url);
		public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                ServiceException serviceException);
	}
	
	/**
	 * 异步上传文件
	 * @param bucket Bucket 桶名
	 * @param key 文件名
	 * @param fliepath 文件路径
	 * @param type 文件类型
	 * @param listener 上传完成回调
	 */
	public void AsyncUpload(final String bucket, final String key,String fliepath,String type,final AsyncUploadCallback listener){
		// The callback below captures this same client to build the public URL, which is why it is
		// final.
		final OSS oss = new OSSClient(SysApplication.getAppContext(), endpoint, credentialProvider);
		PutObjectRequest put  = new PutObjectRequest(bucket, key,fliepath);
		ObjectMetadata metadata = new ObjectMetadata();
		// contentType dereferences type, so a null type throws here before any request is sent.
		metadata.setContentType(contentType(type));
		put.setMetadata(metadata);
		oss.asyncPutObject(put,new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				
				String objectURL = oss.presignPublicObjectURL(bucket, key);
				Log.i("", "url = " + objectURL);
				
				// listener must be non-null; it is called only after the URL has been built and
				// logged.
				listener.onSuccess(request, result,objectURL);
			}
			@Override
			public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                    ServiceException serviceException) {
				// Request exception
				if (clientExcepion != null) {
				// Local exception, such as a network exception
					clientExcepion.printStackTrace();
				}
				// Either exception may be null, so each is checked before it is logged, and the
				// listener gets both exactly as the SDK passed them.
				if (serviceException != null) {
					// Service exception
					Log.e("ErrorCode", serviceException.getErrorCode());
					Log.e("RequestId", serviceException.getRequestId());
					Log.e("HostId", serviceException.getHostId());
					Log.e("RawMessage", serviceException.getRawMessage());
				}
				listener.onFailure(request, clientExcepion, serviceException);
			}
		});
	}
	
	
	public boolean downLoad(final String bucket,String url,String fliepath) {
		//取文件名
		int index = url.indexOf(".com/");
		String key = url.substring(index + 5);
		
		OSS oss = new OSSClient(SysApplication.getAppContext(), endpoint, credentialProvider);
		// 构造下载文件请求
		GetObjectRequest get = new GetObjectRequest(bucket, key);
		InputStream is = null ;
		FileOutputStream fos = null;
		
		try {		
			// Blocking network call; any exception it raises, such as one from running on the main
			// thread, falls into the catches below and the method returns false.
			GetObjectResult result = oss.getObject(get);
			is = result.getObjectContent();
			
			// For "/sdcard/x/a.jpg" dir is "/sdcard/x"; a path with no '/' makes substring throw,
			// which is caught, and false is returned.
			String dir = fliepath.substring(0, fliepath.lastIndexOf("/"));
			ManageLog.i("dir = " + dir);
			File diretory = new File(dir);
			if(!diretory.exists()){
				diretory.mkdirs();
			}
			File file = new File(fliepath);
			if(!file.exists()){
				file.createNewFile();
			}
			fos = new FileOutputStream(fliepath);
			if(is != null){
				int c;
				// Copies one byte per read until end of stream. The return inside try still runs
				// the finally block, which flushes and closes the file.
				while((c=is.read()) != -1){
				  fos.write(c);
				}
				return true;
			}else{
				//没有下载到任何内容
				Log.e("", "is == null");
			}
		}catch (ClientException e) {
			e.printStackTrace();
		} catch (ServiceException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		} finally {
			 // Close failures are only printed and never change the returned value.
			 if(fos!=null){
				 try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			 }
		       if(is != null){
		        	try {
						is.close();
		        	}catch (IOException e) {
						e.printStackTrace();
					}
		        }
			
			}
		return false ;
	}
	/**
	 * 上传文件,阻塞的方式
	 * @return 文件的访问地址,失败时为 null
	 */
	
	public String upload(String bucket,String key,String fliepath,String type){
		// Stays null unless both putObject and the URL step succeed.
		String url = null;
		
		File file = new File(fliepath);
		
		// A missing local file returns null before any client is created.
		if(!file.exists()){
			ManageLog.e("上传的文件不存在");
			return null;
		}
		
		OSS oss = new OSSClient(SysApplication.getAppContext(), endpoint, credentialProvider);
		// 创建上传请求
		PutObjectRequest put = new PutObjectRequest(bucket, key, fliepath);
		ObjectMetadata metadata = new ObjectMetadata();
		metadata.setContentType(contentType(type));
		
		//解决缓存问题
		metadata.setCacheControl("no-cache");
		metadata.setHeader("Pragma", "no-cache");

		put.setMetadata(metadata);

		try {
			PutObjectResult putResult = oss.putObject(put);

			Log.e("PutObject", "UploadSuccess");
			url = oss.presignPublicObjectURL(bucket, key);
			Log.d("ETag", putResult.getETag());
			Log.d("RequestId", putResult.getRequestId());
		} catch (ClientException e) {
			// Only client and service failures dismiss the progress dialog; the other catches
			// leave it showing.
			ProgressDialogMaker.dismissProgressDialog();
			if(e != null){
				e.printStackTrace();
			}
			// Local exception, such as a network exception
		} catch (ServiceException e) {
			ProgressDialogMaker.dismissProgressDialog();
		} catch (NullPointerException e) {
			if (e != null) {
				Log.e(getClass().getSimpleName(), e.getMessage());
			}
		} catch (Exception e) {
			if(e != null){
				e.printStackTrace();
			}			
		}
		
		
		
		return url;
	}
	
	public static OOSManager getInstance(){
	
		return instance;
	}
	
	/**
	 * 获取文件的content-type
	 * @param type 文件扩展名
	 * @return 对应的content-type,未知类型原样返回
	 */
	public static String contentType(String type){
		// Matching is exact, so only the all-lowercase and all-uppercase forms are mapped; "Jpg"
		// or an unlisted extension is returned unchanged, and PNG is mapped to image/jpeg.
		if(type.equals("BMP") || type.equals("bmp")){
			type = "image/bmp";
		}else if(type.equals("GIF") || type.equals("gif")){
			type = "image/gif";
		}else if(type.equals("JPEG") || type.equals("jpeg") || type.equals("JPG") || type.equals("jpg") || type.equals("PNG") || type.equals("png")){
			type = "image/jpeg";
		}else if(type.equals("HTML") || type.equals("html")){
			type = "text/html";
		}else if(type.equals("TXT") || type.equals("txt")){
			type = "text/plain";
		}else if(type.equals("VSD") || type.equals("vsd")){
			type = "application/vnd.visio";
		}else if(type.equals("PPTX") || type.equals("pptx") || type.equals("PPT") || type.equals("ppt")){
			type = "application/vnd.ms-powerpoint";
		}else if(type.equals("DOCX") || type.equals("docx") || type.equals("DOC") || type.equals("doc")){
			type = "application/msword";
		}else if(type.equals("XML") || type.equals("xml")){
			type = "text/xml";
		}else if(type.equals("3GP") || type.equals("3gp")){
			type = "3gp";
		}else if(type.equals("AMR") || type.equals("amr")){
			type = "amr";
		}
		return type;
	}
	
}
