package com.pelvonor.app.bean;

import java.util.List;

/**
 * Body of client/startDrill/save. Without id the server creates a record; with the id of an
 * existing record it updates that record and its well segments.
 */
public class SaveSpudInfoBean {

    private String id;
    private String customerCode;
    private String areaCode;
    private String customerName;
    private String areaName;
    private String platform;
    private String wellName;
    private String remark;
    private List<NewKZItemBean> wellSegments;

    public SaveSpudInfoBean(String customerCode, String areaCode, String customerName, String areaName,
                            String platform, String wellName, String remark, List<NewKZItemBean> wellSegments) {
        this.customerCode = customerCode;
        this.areaCode = areaCode;
        this.customerName = customerName;
        this.areaName = areaName;
        this.platform = platform;
        this.wellName = wellName;
        this.remark = remark;
        this.wellSegments = wellSegments;
    }

    public void setId(String id) {
        this.id = id;
    }
}
