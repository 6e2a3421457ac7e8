/*
 * Collects the inputs for confirming that sale items were used: a use time, a sale mode id, the
 * oil field, its block, the operating area, the well and its team, a bit attribute, a remark and
 * the sale item ids. Every field is set once by the constructor and can be replaced by a setter;
 * none has a default.
 */
package com.pelvonor.app.bean;

import java.util.List;

public class OrderUsedConfirmBean {

    private String useTime;
    private String saleModeId;
    private String oilField;
    private String oilFieldBlock;
    private String operatingArea;
    private String wellName;
    private String wellTeam;
    private String bitAttribute;
    private String remark;
    /**
     * Kept by reference, so getSaleItemIds returns the caller's own list object, and changes made
     * through either side are shared.
     */
    private List<String> saleItemIds;

    /**
     * The first nine parameters are all Strings, so call sites must keep this exact order; passing
     * oilFieldBlock before oilField, for example, compiles and stores each value in the other's
     * field.
     */
    public OrderUsedConfirmBean(String useTime, String saleModeId, String oilField, String oilFieldBlock, String operatingArea, String wellName, String wellTeam, String bitAttribute, String remark, List<String> saleItemIds) {
        this.useTime = useTime;
        this.saleModeId = saleModeId;
        this.oilField = oilField;
        this.oilFieldBlock = oilFieldBlock;
        this.operatingArea = operatingArea;
        this.wellName = wellName;
        this.wellTeam = wellTeam;
        this.bitAttribute = bitAttribute;
        this.remark = remark;
        this.saleItemIds = saleItemIds;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getSaleModeId() {
        return saleModeId;
    }

    public void setSaleModeId(String saleModeId) {
        this.saleModeId = saleModeId;
    }

    public String getOilField() {
        return oilField;
    }

    public void setOilField(String oilField) {
        this.oilField = oilField;
    }

    public String getOilFieldBlock() {
        return oilFieldBlock;
    }

    public void setOilFieldBlock(String oilFieldBlock) {
        this.oilFieldBlock = oilFieldBlock;
    }

    public String getOperatingArea() {
        return operatingArea;
    }

    public void setOperatingArea(String operatingArea) {
        this.operatingArea = operatingArea;
    }

    public String getWellName() {
        return wellName;
    }

    public void setWellName(String wellName) {
        this.wellName = wellName;
    }

    public String getWellTeam() {
        return wellTeam;
    }

    public void setWellTeam(String wellTeam) {
        this.wellTeam = wellTeam;
    }

    public String getBitAttribute() {
        return bitAttribute;
    }

    public void setBitAttribute(String bitAttribute) {
        this.bitAttribute = bitAttribute;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getSaleItemIds() {
        return saleItemIds;
    }

    public void setSaleItemIds(List<String> saleItemIds) {
        this.saleItemIds = saleItemIds;
    }
}
