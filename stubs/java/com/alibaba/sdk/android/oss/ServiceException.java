// Stand-in for the Aliyun OSS Android SDK's ServiceException (not served): the store answered with an error status.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;
    private final String requestId;
    private final String hostId;
    private final String rawMessage;

    public ServiceException(int statusCode, String requestId, String hostId, String rawMessage) {
        super("HTTP " + statusCode + ": " + rawMessage);
        this.statusCode = statusCode;
        this.requestId = requestId;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    /**
     * Returns the HTTP status as text, whereas the SDK returns the store's own error code name.
     */
    public String getErrorCode() {
        return String.valueOf(statusCode);
    }

    public String getRequestId() {
        return String.valueOf(requestId);
    }

    public String getHostId() {
        return String.valueOf(hostId);
    }

    public String getRawMessage() {
        return String.valueOf(rawMessage);
    }
}
