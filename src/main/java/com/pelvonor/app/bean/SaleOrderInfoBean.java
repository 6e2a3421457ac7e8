/*
 * Holds the header of one sales order. It covers who created the order, the customer, the sale
 * mode and price mode, the linked quotation and contracts, the storage address, currency, tax
 * setup and totals. Every member is a private field behind a getter and setter pair that stores or
 * returns the value unchanged, with no validation, conversion or derived value. Fields with an
 * initializer start as empty strings. The other reference fields start as null, int fields as 0
 * and the boolean as false, so callers meet both empty and null text depending on the field.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Implements Serializable without a declared serialVersionUID, so the JVM derives one from the
 * class shape. Adding, removing or retyping a field changes that id, and a copy serialized before
 * the change then fails to deserialize with InvalidClassException. Every field type here (String,
 * BigDecimal, int, boolean) is itself serializable.
 */
public class SaleOrderInfoBean implements Serializable {
    /**
     * Starts as an empty string rather than null, so a new bean reports an empty id until setId is
     * called.
     */
    private String id = "";
    /**
     * Kept as plain text; nothing here parses or checks its format.
     */
    private String createTime = "";
    /**
     * 用户id
     */
    private String userId = "";
    /**
     * 用户名称
     */
    private String userName = "";
    /**
     * 订单号
     */
    private String orderNum = "";
    /**
     * U9订单号
     */
    private String u9OrderNum = "";
    /**
     * 单据类型
     */
    private int billType;
    /**
     * 客户id
     */
    private String customerId = "";
    /**
     * 客户名称
     */
    private String customerName = "";

    /**
     * 客户地区
     */
    private String customerArea = "";
    /**
     * 客户代码
     */
    private String customerCode = "";

    /**
     * 销售模式id
     */
    private String saleModeId = "";
    /**
     * 销售模式名称
     */
    private String saleModeName = "";

    /**
     * 销售模式值
     */
    private String saleModelValue = "";
    /**
     * 价格类型
     */
    private int priceMode;
    /**
     * 报价单编号
     */
    private String quotePriceNum = "";

    /**
     * Unlike quotePriceNum, this id has no initializer and is null until set, so test it for null
     * rather than for an empty string.
     */
    private String quotedPriceId;
    /**
     * 销售合同订单号
     */
    private String saleContractOrderNum = "";

    /**
     * Null until set, while the contract number fields beside it start as empty strings.
     */
    private String saleContractId;

    /**
     * 销售合同编号
     */
    private String saleContractNum = "";
    /**
     * 总包合同编号
     */
    private String totalPackageContractNum = "";

    /**
     * Null until set; the matching number and name fields default to empty strings instead.
     */
    private String totalPackageContractId;

    /**
     * 总包合同名称
     */
    private String totalPackageContractName = "";

    /**
     * The three storage address fields have no initializer and stay null until their setters run,
     * unlike most other text fields here.
     */
    private String storeAddressId;
    private String storeAddressName;
    private String storeAddressCode;

    /**
     * BigDecimal fields start null, so arithmetic on a fresh bean throws NullPointerException
     * until a value is set. Compare amounts with compareTo, since equals treats 1.0 and 1.00 as
     * different.
     */
    private BigDecimal totalPackageMoney;
    /**
     * 币种id
     */
    private String currencyId = "";
    /**
     * 币种名称
     */
    private String currencyName = "";
    /**
     * 币种符号
     */
    private String currencySymbol = "";
    /**
     * 油气田
     */
    private String besId = "";
    /**
     * U9数据id
     */
    private String u9DataId;
    /**
     * 总价是否含税
     */
    private boolean taxPrice;
    /**
     * 井名
     */
    private String wellName = "";
    /**
     * 备注
     */
    private String remark = "";
    /**
     * 总价
     */
    private BigDecimal totalPrice;
    /**
     * 审批状态
     */
    private int status;

    /**
     * Null until set; BigDecimal is immutable, so one stored instance can be shared between beans
     * without either changing it.
     */
    private BigDecimal unitPrice;

    /**
     * 税组合
     */
    private String taxComposeId;
    private String taxComposeName;
    /**
     * The rate is held as text, not a number, so any calculation must parse it first, and new
     * BigDecimal on a null or non-numeric value throws.
     */
    private String taxRate;

    /**
     * The tax compose id, name and rate all default to null here, whereas the same three fields in
     * SaleOrderItemListBean default to empty strings.
     */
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

    public String getId() {
        return id;
    }

    /**
     * No check is made, so passing null replaces the empty-string default and later getId calls
     * return null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getU9OrderNum() {
        return u9OrderNum;
    }

    public void setU9OrderNum(String u9OrderNum) {
        this.u9OrderNum = u9OrderNum;
    }

    /**
     * Returns 0 until setBillType is called; this class attaches no meaning to any value.
     */
    public int getBillType() {
        return billType;
    }

    public void setBillType(int billType) {
        this.billType = billType;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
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

    public String getSaleModelValue() {
        return saleModelValue;
    }

    /**
     * The property is spelled saleModelValue here but saleModeValue in SaleOrderItemListBean, so
     * code that copies values by property name does not carry it between the two.
     */
    public void setSaleModelValue(String saleModelValue) {
        this.saleModelValue = saleModelValue;
    }

    /**
     * Returns 0 on a fresh bean; the setter accepts any int.
     */
    public int getPriceMode() {
        return priceMode;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public String getQuotePriceNum() {
        return quotePriceNum;
    }

    public void setQuotePriceNum(String quotePriceNum) {
        this.quotePriceNum = quotePriceNum;
    }

    public String getSaleContractOrderNum() {
        return saleContractOrderNum;
    }

    public void setSaleContractOrderNum(String saleContractOrderNum) {
        this.saleContractOrderNum = saleContractOrderNum;
    }

    public String getSaleContractNum() {
        return saleContractNum;
    }

    public void setSaleContractNum(String saleContractNum) {
        this.saleContractNum = saleContractNum;
    }

    public String getTotalPackageContractNum() {
        return totalPackageContractNum;
    }

    public void setTotalPackageContractNum(String totalPackageContractNum) {
        this.totalPackageContractNum = totalPackageContractNum;
    }

    public BigDecimal getTotalPackageMoney() {
        return totalPackageMoney;
    }

    public void setTotalPackageMoney(BigDecimal totalPackageMoney) {
        this.totalPackageMoney = totalPackageMoney;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public String getBesId() {
        return besId;
    }

    public void setBesId(String besId) {
        this.besId = besId;
    }

    /**
     * The boolean getter uses the is prefix, so bean tooling sees the property as taxPrice; it is
     * false until set.
     */
    public boolean isTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(boolean taxPrice) {
        this.taxPrice = taxPrice;
    }

    public String getWellName() {
        return wellName;
    }

    public void setWellName(String wellName) {
        this.wellName = wellName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored reference, which is null unless setTotalPrice has run.
     */
    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * 0 until set; setStatus takes any int without a range check.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCustomerArea() {
        return customerArea;
    }

    public void setCustomerArea(String customerArea) {
        this.customerArea = customerArea;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPackageContractId() {
        return totalPackageContractId;
    }

    public void setTotalPackageContractId(String totalPackageContractId) {
        this.totalPackageContractId = totalPackageContractId;
    }

    public String getSaleContractId() {
        return saleContractId;
    }

    public void setSaleContractId(String saleContractId) {
        this.saleContractId = saleContractId;
    }

    public String getQuotedPriceId() {
        return quotedPriceId;
    }

    /**
     * Stores the id as given; quotePriceNum is a separate field and this setter does not update
     * it.
     */
    public void setQuotedPriceId(String quotedPriceId) {
        this.quotedPriceId = quotedPriceId;
    }

    /**
     * u9DataId has no initializer, so this returns null until set, while u9OrderNum starts empty.
     */
    public String getU9DataId() {
        return u9DataId;
    }

    public void setU9DataId(String u9DataId) {
        this.u9DataId = u9DataId;
    }

    public String getTotalPackageContractName() {
        return totalPackageContractName;
    }

    public void setTotalPackageContractName(String totalPackageContractName) {
        this.totalPackageContractName = totalPackageContractName;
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

    public String getStoreAddressCode() {
        return storeAddressCode;
    }

    /**
     * Each storage address setter changes only its own field, so setting the code leaves the id
     * and name as they were.
     */
    public void setStoreAddressCode(String storeAddressCode) {
        this.storeAddressCode = storeAddressCode;
    }
}
