/*
 * Holds one quotation row as read from quoted/rowList. It has no constructor or setters, so only a
 * JSON parser fills it. Unlike QuotedPriceRowDto it has no state or unfold field, and it names the
 * price-and-tax total priceTax rather than taxPriceAmount.
 */
package com.pelvonor.app.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a quotation as answered by quoted/rowList. It is passed to the row detail screen as
 * an extra, so it is Serializable.
 */
public class QuotedRowListBean implements Serializable {

    /**
     * Row record id of this quotation row.
     */
    private String id;
    /**
     * 料号
     */
    private String itemCode;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 规格
     */
    private String specification;
    /**
     * 客户规格型号
     */
    private String customerSpecification;
    /**
     * Id and display name of the product series.
     */
    private String seriesId;
    private String seriesName;
    /**
     * An Integer, so an answer without a quantity leaves null rather than 0.
     */
    private Integer quantity;
    /**
     * 单价
     */
    private BigDecimal unitPrice;
    /**
     * Symbol only; the row carries no currency id.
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
    private BigDecimal priceTax;
    /**
     * Id and name of the tax combination whose rate is taxRate.
     */
    private String taxComposeId;
    private String taxComposeName;
    /**
     * 税率，小数形式，如 "0.13"
     */
    private String taxRate;

    public String getId() {
        return id;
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

    /**
     * Returns the same price-and-tax total that QuotedPriceRowDto calls taxPriceAmount.
     */
    public BigDecimal getPriceTax() {
        return priceTax;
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
}
