// Stand-in for the Aliyun OSS Android SDK's PutObjectResult (not served): what the store answered to an upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;
    private final String requestId;

    public PutObjectResult(String eTag, String requestId) {
        this.eTag = eTag;
        this.requestId = requestId;
    }

    public String getETag() {
        return String.valueOf(eTag);
    }

    public String getRequestId() {
        return String.valueOf(requestId);
    }
}
