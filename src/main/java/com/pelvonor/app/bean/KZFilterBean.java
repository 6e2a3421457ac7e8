/*
 * Bundles eight filter values into one Serializable object. The only constructor takes all eight
 * in a fixed order, and each value can later be replaced through its setter.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so anything that creates instances only through one cannot
 * build this class; every value must be passed in, and null is allowed for any of them.
 */
public class KZFilterBean implements Serializable {

    /**
     * startTime : 起始时间
     * endTime : 结束时间
     * customerName : 客户名称
     * areaName : 区域
     * platform : 平台
     * wellName : 井号
     * wellSegment : 井段
     * status ：状态
     */

    private String startTime;
    private String endTime;
    private String customerName;
    private String areaName;
    private String platform;
    private String wellName;
    private String wellSegment;
    /**
     * status is a String here rather than an int as in the allocation beans, so it carries
     * whatever text the caller supplies, including null.
     */
    private String status;

    /**
     * All eight parameters are Strings, so swapping two arguments, such as startTime and endTime,
     * still compiles and silently stores each in the other's field.
     */
    public KZFilterBean(String startTime, String endTime, String customerName, String areaName,
                        String platform, String wellName, String wellSegment, String status) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.customerName = customerName;
        this.areaName = areaName;
        this.platform = platform;
        this.wellName = wellName;
        this.wellSegment = wellSegment;
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getWellName() {
        return wellName;
    }

    public void setWellName(String wellName) {
        this.wellName = wellName;
    }

    public String getWellSegment() {
        return wellSegment;
    }

    public void setWellSegment(String wellSegment) {
        this.wellSegment = wellSegment;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
