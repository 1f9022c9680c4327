// Stand-in for the Baidu Location SDK's LocationClientOption (a device service): the request settings.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    /**
     * Of these settings, only needAddress has any effect in this stub.
     */
    boolean openGps;
    boolean needAddress;
    String coorType;
    int scanSpan;
    LocationMode mode;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
