// Stand-in for the Aliyun OSS Android SDK's OSSClient (not served): PUTs and GETs objects over HTTP as <endpoint>/<bucket>/<key>.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        HttpURLConnection c = open(request.getBucketName(), request.getObjectKey());
        try {
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            for (Map.Entry<String, String> h : request.getMetadata().getHeaders().entrySet()) {
                c.setRequestProperty(h.getKey(), h.getValue());
            }
            InputStream in = new FileInputStream(request.getUploadFilePath());
            try {
                OutputStream out = c.getOutputStream();
                copy(in, out);
                out.close();
            } finally {
                in.close();
            }
            check(c);
            return new PutObjectResult(c.getHeaderField("ETag"), c.getHeaderField("x-oss-request-id"));
        } catch (IOException e) {
            throw new ClientException("PUT " + c.getURL() + " failed", e);
        } finally {
            c.disconnect();
        }
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(request, putObject(request));
                } catch (ClientException e) {
                    callback.onFailure(request, e, null);
                } catch (ServiceException e) {
                    callback.onFailure(request, null, e);
                }
            }
        }, "oss-put").start();
    }

    /** Reads the whole body, so the returned stream needs no open connection. */
    @Override
    public GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException {
        HttpURLConnection c = open(request.getBucketName(), request.getObjectKey());
        try {
            check(c);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = c.getInputStream();
            copy(in, body);
            in.close();
            return new GetObjectResult(new ByteArrayInputStream(body.toByteArray()));
        } catch (IOException e) {
            throw new ClientException("GET " + c.getURL() + " failed", e);
        } finally {
            c.disconnect();
        }
    }

    @Override
    /**
     * Like the real service's public URL (http://bucket.host.com/key, whose key starts after ".com/"),
     * with the bucket as a "bucket.com" path segment under the endpoint; the store serves it too.
     */
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return endpoint + "/" + bucketName + ".com/" + encodeKey(objectKey);
    }

    private HttpURLConnection open(String bucket, String key) throws ClientException {
        try {
            // This stub addresses objects path-style as endpoint/bucket/key, whereas the Aliyun
            // OSS SDK by default puts the bucket into the host name.
            HttpURLConnection c = (HttpURLConnection) new URL(endpoint + "/" + bucket + "/" + encodeKey(key)).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            // The Authorization header here carries only the access key id, with no request
            // signature. The Aliyun OSS SDK, by contrast, signs each request with the access key
            // secret.
            c.setRequestProperty("Authorization", "OSS " + credentialProvider.getAccessKeyId());
            return c;
        } catch (IOException e) {
            throw new ClientException("bad object address for " + bucket + "/" + key, e);
        }
    }

    private static void check(HttpURLConnection c) throws IOException, ServiceException {
        int status = c.getResponseCode();
        if (status >= 300) {
            InputStream err = c.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (err != null) {
                copy(err, body);
                err.close();
            }
            throw new ServiceException(status, c.getHeaderField("x-oss-request-id"), c.getURL().getHost(),
                    body.toString("UTF-8"));
        }
    }

    private static String encodeKey(String key) {
        StringBuilder sb = new StringBuilder();
        String[] parts = key.split("/", -1);
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append('/');
            }
            String part = parts[i];
            try {
                sb.append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            } catch (IOException e) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
