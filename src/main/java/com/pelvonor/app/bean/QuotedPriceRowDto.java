/*
 * Holds one quotation row while it is edited and sent. Every sent field is set once, through the
 * constructor. Only state and unfold can change afterwards. unfold is transient, so Java
 * serialization skips it. A row that comes back as an extra or over RxBus therefore has unfold
 * false again, while its other fields survive the round trip.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One quotation row as edited on the rows screen and sent in
 * QuotationUploadBean.quotedPriceRowDtoList. It travels between screens as an extra and over
 * RxBus, so it is Serializable. equals is not overridden: the rows screen finds a row in its
 * change list by identity.
 */
public class QuotedPriceRowDto implements Serializable {

    /**
     * "" for a new row
     */
    private String id;
    /**
     * -1 已加载未修改，0 新增，1 修改，2 删除
     */
    private int state;
    /**
     * 料号
     */
    private String itemCode;
    /**
     * Product name and standard specification of the item.
     */
    private String productName;
    private String specification;
    /**
     * 客户规格型号
     */
    private String customerSpecification;
    /**
     * Id and display name of the product series are carried as a pair.
     */
    private String seriesId;
    private String seriesName;
    /**
     * An Integer rather than an int, so a row can carry no quantity (null) instead of a silent 0.
     */
    private Integer quantity;
    /**
     * BigDecimal keeps prices exact. It is immutable, so callers cannot change the row through the
     * returned value.
     */
    private BigDecimal unitPrice;
    /**
     * Text symbol shown beside the amounts; the row holds no currency id.
     */
    private String currencySymbol;
    /**
     * 税额
     */
    private BigDecimal taxAmount;
    /**
     * 不含税金额
     */
    private BigDecimal noTaxAmount;
    /**
     * 价税合计
     */
    private BigDecimal taxPriceAmount;
    /**
     * Id and name of the tax combination whose rate is taxRate.
     */
    private String taxComposeId;
    private String taxComposeName;
    /**
     * 税率，小数形式，如 "0.13"
     */
    private String taxRate;
    /**
     * Whether the row's details are shown on screen; never sent.
     */
    private transient boolean unfold;

    /**
     * Takes every sent field, in the order they are declared. Many neighbouring parameters share
     * the type String or BigDecimal, so swapped arguments still compile. unfold is not a parameter
     * and starts false.
     */
    public QuotedPriceRowDto(String id, int state, String itemCode, String productName, String specification,
                             String customerSpecification, String seriesId, String seriesName, Integer quantity,
                             BigDecimal unitPrice, String currencySymbol, BigDecimal taxAmount, BigDecimal noTaxAmount,
                             BigDecimal taxPriceAmount, String taxComposeId, String taxComposeName, String taxRate) {
        this.id = id;
        this.state = state;
        this.itemCode = itemCode;
        this.productName = productName;
        this.specification = specification;
        this.customerSpecification = customerSpecification;
        this.seriesId = seriesId;
        this.seriesName = seriesName;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.currencySymbol = currencySymbol;
        this.taxAmount = taxAmount;
        this.noTaxAmount = noTaxAmount;
        this.taxPriceAmount = taxPriceAmount;
        this.taxComposeId = taxComposeId;
        this.taxComposeName = taxComposeName;
        this.taxRate = taxRate;
    }

    public String getId() {
        return id;
    }

    public int getState() {
        return state;
    }

    /**
     * state is the one sent field that can change after construction. The codes are those on the
     * field: for example, turning a loaded row (-1) into 2 marks it for deletion when the row list
     * is sent.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getCustomerSpecification() {
        return customerSpecification;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public BigDecimal getNoTaxAmount() {
        return noTaxAmount;
    }

    public BigDecimal getTaxPriceAmount() {
        return taxPriceAmount;
    }

    public String getTaxComposeId() {
        return taxComposeId;
    }

    public String getTaxComposeName() {
        return taxComposeName;
    }

    public String getTaxRate() {
        return taxRate;
    }

    /**
     * Screen-only flag; it is not carried across serialization because the field is transient.
     */
    public boolean isUnfold() {
        return unfold;
    }

    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }
}
