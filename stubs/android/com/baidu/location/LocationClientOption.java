package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options (a device service, not rebuilt). The stand-in
 * reports Android's own coordinates, so the coordinate type and the device direction change
 * nothing.
 */
public class LocationClientOption {

    boolean openGps;
    int scanSpan;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
