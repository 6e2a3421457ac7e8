/*
 * Holds one usage confirmation record with its time, sale mode, location and well details, bit
 * attribute data, remark, status and a confirmation number. Every field is a String defaulting to
 * an empty string except status, an int defaulting to 0. Each field has a plain getter and setter
 * that performs no checks.
 */
package com.pelvonor.app.bean;

/**
 * Does not implement Serializable, unlike the sales order beans.
 */
public class UserConfirmSaleInfoBean {

    private String id = "";
    private String createTime = "";
    /**
     * 使用时间
     */
    private String useTime = "";
    /**
     * 销售模式id
     */
    private String saleModeId = "";
    /**
     * 销售模式名称
     */
    private String saleModeName = "";
    /**
     * 油田
     */
    private String oilField = "";
    /**
     * 井组
     */
    private String oilFieldBlock = "";
    /**
     * 作业区
     */
    private String operatingArea = "";
    /**
     * 井号
     * */
    private String wellName = "";
    /**
     * 井队
     */
    private String wellTeam = "";
    /**
     * 钻头属性（作废）
     */
    private String bitAttribute = "";
    /**
     * 钻头属性
     */
    private String bitAttributeCode = "";
    /**
     * Neither the code setter nor the name setter updates bitAttribute, so that field keeps
     * whatever was last stored in it.
     */
    private String bitAttributeName = "";
    /**
     * 备注
     */
    private String remark = "";

    /**
     * 0 until set; no range is enforced.
     */
    private int status;

    /**
     * Empty until set; the setter stores any text, null included.
     */
    private String u9UseConfirmationNum = "";

    public String getU9UseConfirmationNum() {
        return u9UseConfirmationNum;
    }

    public void setU9UseConfirmationNum(String u9UseConfirmationNum) {
        this.u9UseConfirmationNum = u9UseConfirmationNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUseTime() {
        return useTime;
    }

    /**
     * useTime is free text like createTime; no date format is parsed or checked.
     */
    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    public String getSaleModeId() {
        return saleModeId;
    }

    public void setSaleModeId(String saleModeId) {
        this.saleModeId = saleModeId;
    }

    public String getSaleModeName() {
        return saleModeName;
    }

    public void setSaleModeName(String saleModeName) {
        this.saleModeName = saleModeName;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored name text only; nothing here looks the name up from bitAttributeCode.
     */
    public String getBitAttributeName() {
        return bitAttributeName;
    }

    public void setBitAttributeName(String bitAttributeName) {
        this.bitAttributeName = bitAttributeName;
    }

    public String getBitAttributeCode() {
        return bitAttributeCode;
    }

    /**
     * Setting the code leaves bitAttributeName unchanged, so both must be set for the pair to
     * agree.
     */
    public void setBitAttributeCode(String bitAttributeCode) {
        this.bitAttributeCode = bitAttributeCode;
    }
}
