/*
 * Holds one item line of a sale document as a serializable value holder: identifiers, serial
 * numbers, product description, pricing, tax composition, delivery time, amounts, and links to a
 * quotation line and a contract line. Instances are built through the all-arguments constructor,
 * then read and changed field by field through getters and setters that store values unchanged. No
 * amount is computed here: unitPrice, taxAmount, noTaxAmount and taxPriceAmount are each set
 * independently, so keeping them consistent is the caller's job. SaleHeaderDto keeps a list of
 * these as its lines.
 */
package com.pelvonor.app.bean.Sale;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleItemDto implements Serializable {
    /**
     * 编号表身id
     */
    private String id;
    /**
     * 物料状态，默认 -1
     */
    private int state = -1;
    /**
     * 序列号
     */
    private String serialNum;
    /**
     * 原始序列号
     */
    private String originalSerialNum;
    /**
     * 产品编号
     */
    private String itemCode;
    /**
     * 米废占比
     */
    private Float metreWaste;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 规格
     */
    private String specification;
    //当前物品再编辑的客户规格
    private String customerSpecification;
    /**
     * 系列
     */
    private String series;
    /**
     * 是否为科研项目
     */
    private Boolean researchProject;
    /**
     * 单位价格
     */
    private BigDecimal unitPrice;
    /**
     * 税组成ID
     */
    private String taxComposeId;
    /**
     * 溯源税组成值
     */
    private String taxComposeValue;
    /**
     * 溯源税组成名称
     */
    private String taxComposeName;
    /**
     * 交货时限
     */
    private String deliveryTime;
    /**
     * 是否展开
     */
    private boolean unfold;
    /**
     * 含税合价
     */
    private BigDecimal taxAmount;
    /**
     * 不含税金额
     */
    private BigDecimal noTaxAmount;
    /**
     * 含税金额
     */
    private BigDecimal taxPriceAmount;
    /**
     * 报价单表身id
     */
    private String quotationLineId;
    /**
     * 合同表身id
     */
    private String scLineId;

    /**
     * The only constructor, taking 21 values in positional order. Its state argument always
     * overwrites the -1 from the field initializer, so a line has state -1 only when the caller
     * passes -1. unfold is not a parameter and starts as false.
     */
    public SaleItemDto(String id, int state, String serialNum,
                       String originalSerialNum, String itemCode, Float metreWaste,
                       String productName, String specification, String customerSpecification,
                       String series, Boolean researchProject, BigDecimal unitPrice,
                       String taxComposeId, String taxComposeValue, String taxComposeName,
                       String deliveryTime, BigDecimal taxAmount, BigDecimal noTaxAmount,
                       BigDecimal taxPriceAmount, String quotationLineId, String scLineId) {
        this.id = id;
        this.state = state;
        this.serialNum = serialNum;
        this.originalSerialNum = originalSerialNum;
        this.itemCode = itemCode;
        // metreWaste and researchProject are boxed types, so null is kept as given. Code that
        // unboxes them, for example in arithmetic or a condition, must check for null first.
        this.metreWaste = metreWaste;
        this.productName = productName;
        this.specification = specification;
        this.customerSpecification = customerSpecification;
        this.series = series;
        this.researchProject = researchProject;
        this.unitPrice = unitPrice;
        this.taxComposeId = taxComposeId;
        this.taxComposeValue = taxComposeValue;
        this.taxComposeName = taxComposeName;
        this.deliveryTime = deliveryTime;
        this.taxAmount = taxAmount;
        this.noTaxAmount = noTaxAmount;
        this.taxPriceAmount = taxPriceAmount;
        this.quotationLineId = quotationLineId;
        this.scLineId = scLineId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getOriginalSerialNum() {
        return originalSerialNum;
    }

    public void setOriginalSerialNum(String originalSerialNum) {
        this.originalSerialNum = originalSerialNum;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Float getMetreWaste() {
        return metreWaste;
    }

    public void setMetreWaste(Float metreWaste) {
        this.metreWaste = metreWaste;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getCustomerSpecification() {
        return customerSpecification;
    }

    public void setCustomerSpecification(String customerSpecification) {
        this.customerSpecification = customerSpecification;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public Boolean getResearchProject() {
        return researchProject;
    }

    public void setResearchProject(Boolean researchProject) {
        this.researchProject = researchProject;
    }

    /**
     * The BigDecimal is kept at whatever scale the caller supplied. equals compares scale too, so
     * 1.0 and 1.00 differ, while compareTo treats them as equal.
     */
    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTaxComposeId() {
        return taxComposeId;
    }

    public void setTaxComposeId(String taxComposeId) {
        this.taxComposeId = taxComposeId;
    }

    public String getTaxComposeValue() {
        return taxComposeValue;
    }

    public void setTaxComposeValue(String taxComposeValue) {
        this.taxComposeValue = taxComposeValue;
    }

    public String getTaxComposeName() {
        return taxComposeName;
    }

    public void setTaxComposeName(String taxComposeName) {
        this.taxComposeName = taxComposeName;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * unfold changes only through setUnfold and is part of neither the constructor nor toString.
     */
    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getNoTaxAmount() {
        return noTaxAmount;
    }

    public void setNoTaxAmount(BigDecimal noTaxAmount) {
        this.noTaxAmount = noTaxAmount;
    }

    public BigDecimal getTaxPriceAmount() {
        return taxPriceAmount;
    }

    public void setTaxPriceAmount(BigDecimal taxPriceAmount) {
        this.taxPriceAmount = taxPriceAmount;
    }

    public String getQuotationLineId() {
        return quotationLineId;
    }

    public void setQuotationLineId(String quotationLineId) {
        this.quotationLineId = quotationLineId;
    }

    public String getScLineId() {
        return scLineId;
    }

    public void setScLineId(String scLineId) {
        this.scLineId = scLineId;
    }

    @Override
    public String toString() {
        // Prints part of the line. taxComposeValue, taxComposeName, unfold, taxAmount,
        // noTaxAmount, taxPriceAmount, quotationLineId and scLineId are not included. deliveryTime
        // is a String but is printed without quotes, unlike the other String fields, and nulls
        // print as null. SaleHeaderDto.toString produces its item list text through this method.
        return "SaleItemDto{" +
                "id='" + id + '\'' +
                ", state=" + state +
                ", serialNum='" + serialNum + '\'' +
                ", originalSerialNum='" + originalSerialNum + '\'' +
                ", itemCode='" + itemCode + '\'' +
                ", metreWaste=" + metreWaste +
                ", productName='" + productName + '\'' +
                ", specification='" + specification + '\'' +
                ", customerSpecification='" + customerSpecification + '\'' +
                ", series='" + series + '\'' +
                ", researchProject=" + researchProject +
                ", unitPrice=" + unitPrice +
                ", taxComposeId='" + taxComposeId + '\'' +
                ", deliveryTime=" + deliveryTime +
                '}';
    }
}
