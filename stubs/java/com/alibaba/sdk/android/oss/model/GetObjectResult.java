// Stand-in for the Aliyun OSS Android SDK's GetObjectResult (not served): a downloaded object's content.
package com.alibaba.sdk.android.oss.model;

import java.io.InputStream;

public class GetObjectResult {
    private final InputStream content;

    public GetObjectResult(InputStream content) {
        this.content = content;
    }

    /** The body as it arrives; the caller closes it. */
    public InputStream getObjectContent() {
        return content;
    }
}
