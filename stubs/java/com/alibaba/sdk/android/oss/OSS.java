// Stand-in for the Aliyun OSS Android SDK's OSS (not served): the object-store client interface OOSManager uses.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {
    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;

    /** Uploads on a worker thread and reports on that thread. */
    void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    GetObjectResult getObject(GetObjectRequest request) throws ClientException, ServiceException;

    /** The object's address: endpoint/bucket/key. */
    String presignPublicObjectURL(String bucketName, String objectKey);
}
