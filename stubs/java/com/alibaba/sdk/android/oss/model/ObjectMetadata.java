// Stand-in for the Aliyun OSS Android SDK's ObjectMetadata (not served): the headers stored with an object.
package com.alibaba.sdk.android.oss.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class ObjectMetadata {
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void setContentType(String contentType) {
        setHeader("Content-Type", contentType);
    }

    public void setCacheControl(String cacheControl) {
        setHeader("Cache-Control", cacheControl);
    }

    public void setHeader(String name, Object value) {
        headers.put(name, String.valueOf(value));
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
