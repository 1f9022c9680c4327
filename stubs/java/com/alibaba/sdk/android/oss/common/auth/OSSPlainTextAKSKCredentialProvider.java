// Stand-in for the Aliyun OSS Android SDK's OSSPlainTextAKSKCredentialProvider (not served): a fixed access key pair.
package com.alibaba.sdk.android.oss.common.auth;

/** The secret is not used: the stand-in store does not check signatures. */
public class OSSPlainTextAKSKCredentialProvider implements OSSCredentialProvider {
    private final String accessKeyId;

    public OSSPlainTextAKSKCredentialProvider(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
    }

    @Override
    public String getAccessKeyId() {
        return accessKeyId;
    }
}
