/*
 * Carries a signing request: the bill type, the signatory, an attached file id, the sign time and
 * place, and the ids of the sale items being signed. All six values are set through one
 * constructor and can be read or replaced through accessors.
 */
package com.pelvonor.app.bean;

import java.util.List;

/**
 * Does not implement Serializable, unlike the order beans, and has no no-argument constructor, so
 * building one takes all six values at once.
 */
public class SignRequestBean {
    /**
     * 单据类型
     */
    private int type;
    /**
     * 签字人
     */
    private String signatory;
    /**
     * 附件 id
     */
    private String fileId;
    /**
     * 签字时间
     */
    private String signTime;
    /**
     * 签字地址
     */
    private String signAddress;
    /**
     * 单据id
     */
    private List<String> saleItemIds;

    /**
     * Stores the saleItemIds list reference as given, so later changes to the caller's list show
     * through getSaleItemIds; null arguments are accepted.
     */
    public SignRequestBean(int type, String signatory, String fileId, String signTime, String signAddress, List<String> saleItemIds) {
        this.type = type;
        this.signatory = signatory;
        this.fileId = fileId;
        this.signTime = signTime;
        this.signAddress = signAddress;
        this.saleItemIds = saleItemIds;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSignatory() {
        return signatory;
    }

    public void setSignatory(String signatory) {
        this.signatory = signatory;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getSignAddress() {
        return signAddress;
    }

    public void setSignAddress(String signAddress) {
        this.signAddress = signAddress;
    }

    public List<String> getSaleItemIds() {
        return saleItemIds;
    }

    public void setSaleItemIds(List<String> saleItemIds) {
        this.saleItemIds = saleItemIds;
    }
}
