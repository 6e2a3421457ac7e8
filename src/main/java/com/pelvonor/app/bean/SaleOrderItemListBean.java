/*
 * Holds one line of a sales order: product identity and specification, prices and tax amounts,
 * delivery time, status, storage address and repair flags, plus headerId, quotationLineId and
 * scLineId references. Each field sits behind a getter and setter that store or return the value
 * unchanged. No amount is computed from another, so unitPrice, priceTax, noTaxAmount and taxAmount
 * agree only if whoever sets them keeps them so. Text fields mostly start as empty strings, while
 * the BigDecimal fields, the two line ids and the storage address fields start as null.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable without a declared serialVersionUID, so changing the field set changes the
 * JVM-derived id and breaks reading copies serialized earlier. SaleOrderItemBean, itself
 * Serializable, holds lists of these.
 */
public class SaleOrderItemListBean implements Serializable {

    /**
     * Empty by default; setId accepts null, after which getId returns null.
     */
    private String id = "";
    private String createTime = "";
    /**
     * 订单id
     */
    private String headerId = "";
    /**
     * 序列号
     */
    private String serialNum = "";
    /**
     * 出库单号（老单号）
     */
    private String originalSerialNum = "";
    /**
     * 钻头代码
     */
    private String itemCode = "";
    /**
     * 钻头名称
     */
    private String productName = "";
    /**
     * 规格
     */
    private String specification = "";
    /**
     * 客户规格
     */
    private String customerSpecification = "";
    /**
     * 系列
     */
    private String series = "";
    /**
     * 是否是研究项目
     */
    private boolean researchProject;
    /**
     * 报价
     */
    private BigDecimal unitPrice;
    /**
     * 销售价格
     */
    private BigDecimal priceTax;
    /**
     * 不含税金额
     */
    private BigDecimal noTaxAmount;
    /**
     * 含税金额
     */
    private BigDecimal taxAmount;
    /**
     * 米耗
     */
    private BigDecimal metreWaste;
    /**
     * 税组合
     */
    private String taxComposeId = "";
    /**
     * Name and rate default to empty strings here, whereas the header bean leaves its tax fields
     * null.
     */
    private String taxComposeName = "";
    /**
     * Held as text; passing the empty default to new BigDecimal throws NumberFormatException, so a
     * blank check is needed before converting.
     */
    private String taxRate = "";
    /**
     * 交付时间
     */
    private String deliveryTime = "";
    /**
     * 审批状态
     */
    private int status;

    private String saleModeValue = "";

    /**
     * Starts empty. The symbol is stored per line as well as on the header, and nothing here keeps
     * the two equal.
     */
    private String currencySymbol = "";

    private String u9ShipmentNum = "";

    /**
     * The three flags are independent booleans, each false on a new bean; no setter touches
     * another, so any combination can be stored.
     */
    private boolean needRepair;

    private boolean customerProperty;

    private boolean freeRepair;

    /**
     * quotationLineId and scLineId have no initializer, so they are null, not empty, until set.
     */
    private String quotationLineId;

    private String scLineId;

    /**
     * The storage address trio starts null, and each setter changes only its own field.
     */
    private String storeAddressId;
    private String storeAddressName;
    private String storeAddressCode;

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

    /**
     * Nothing in this class ties headerId to a SaleOrderInfoBean; the link exists only through the
     * id text stored here.
     */
    public String getHeaderId() {
        return headerId;
    }

    public void setHeaderId(String headerId) {
        this.headerId = headerId;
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

    public boolean isResearchProject() {
        return researchProject;
    }

    public void setResearchProject(boolean researchProject) {
        this.researchProject = researchProject;
    }

    /**
     * unitPrice and priceTax are separately stored values; neither getter derives one from the
     * other or from taxRate.
     */
    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getPriceTax() {
        return priceTax;
    }

    public void setPriceTax(BigDecimal priceTax) {
        this.priceTax = priceTax;
    }

    /**
     * Returns the amount as it was set; it is not recomputed from the price and tax fields, and it
     * is null until set.
     */
    public BigDecimal getNoTaxAmount() {
        return noTaxAmount;
    }

    public void setNoTaxAmount(BigDecimal noTaxAmount) {
        this.noTaxAmount = noTaxAmount;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    /**
     * Null until set, like every BigDecimal field in this class.
     */
    public BigDecimal getMetreWaste() {
        return metreWaste;
    }

    public void setMetreWaste(BigDecimal metreWaste) {
        this.metreWaste = metreWaste;
    }

    public String getTaxComposeId() {
        return taxComposeId;
    }

    public void setTaxComposeId(String taxComposeId) {
        this.taxComposeId = taxComposeId;
    }

    public String getTaxComposeName() {
        return taxComposeName;
    }

    public void setTaxComposeName(String taxComposeName) {
        this.taxComposeName = taxComposeName;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * 0 until set; the int is stored without any range check.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSaleModeValue() {
        return saleModeValue;
    }

    public void setSaleModeValue(String saleModeValue) {
        this.saleModeValue = saleModeValue;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getU9ShipmentNum() {
        return u9ShipmentNum;
    }

    public void setU9ShipmentNum(String u9ShipmentNum) {
        this.u9ShipmentNum = u9ShipmentNum;
    }

    /**
     * The is prefix makes bean tooling name this property needRepair; it is false on a new bean.
     */
    public boolean isNeedRepair() {
        return needRepair;
    }

    public void setNeedRepair(boolean needRepair) {
        this.needRepair = needRepair;
    }

    public boolean isCustomerProperty() {
        return customerProperty;
    }

    public void setCustomerProperty(boolean customerProperty) {
        this.customerProperty = customerProperty;
    }

    public boolean isFreeRepair() {
        return freeRepair;
    }

    public void setFreeRepair(boolean freeRepair) {
        this.freeRepair = freeRepair;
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

    public String getStoreAddressId() {
        return storeAddressId;
    }

    public void setStoreAddressId(String storeAddressId) {
        this.storeAddressId = storeAddressId;
    }

    public String getStoreAddressName() {
        return storeAddressName;
    }

    public void setStoreAddressName(String storeAddressName) {
        this.storeAddressName = storeAddressName;
    }

    /**
     * Returns null on a fresh bean, since storeAddressCode has no initializer.
     */
    public String getStoreAddressCode() {
        return storeAddressCode;
    }

    public void setStoreAddressCode(String storeAddressCode) {
        this.storeAddressCode = storeAddressCode;
    }
}
