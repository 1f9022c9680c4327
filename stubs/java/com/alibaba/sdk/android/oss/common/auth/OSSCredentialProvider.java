// Stand-in for the Aliyun OSS Android SDK's OSSCredentialProvider (not served): where the client's keys come from.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    String getAccessKeyId();
}
